/*
 * Routes clicks on the phone registration fragment's next and back views to the fragment's onClick
 * handler, and undoes that on unbind. The bindings last from construction until a single unbind
 * call; a second call throws.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class RegisterPhone_ViewBinding implements Unbinder {
  private RegisterPhone target;

  private View btnNext;

  private View btnBack;

  public RegisterPhone_ViewBinding(RegisterPhone target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNext = view;
    // The debounced listener may drop closely spaced repeat taps before they reach onClick.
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
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener before dropping its reference stops the views from calling the
    // fragment after teardown.
    btnNext.setOnClickListener(null);
    btnNext = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
