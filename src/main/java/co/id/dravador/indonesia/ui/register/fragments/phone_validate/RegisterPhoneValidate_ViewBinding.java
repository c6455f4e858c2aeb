/*
 * Binds the phone-validation fragment's next, back and request-code views to the fragment's
 * onClick handler through debounced listeners, and releases them on unbind. Each view is looked up
 * by id, kept for teardown and given a listener. Unbind reverses this for all three views and
 * throws if it is called twice.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone_validate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public class RegisterPhoneValidate_ViewBinding implements Unbinder {
  private RegisterPhoneValidate target;

  private View btnNext;

  private View btnBack;

  private View llRequestCode;

  public RegisterPhoneValidate_ViewBinding(RegisterPhoneValidate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the two buttons, this view calls the shared onClick, so the fragment must branch on the
    // view it receives to tell it apart from next and back.
    view = Utils.findRequiredView(source, R.id.ll_request_code, "method 'onClick'");
    llRequestCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The check runs before anything is cleared, so a repeated call fails with this message rather
    // than with a NullPointerException from the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNext.setOnClickListener(null);
    btnNext = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    llRequestCode.setOnClickListener(null);
    llRequestCode = null;
  }
}
