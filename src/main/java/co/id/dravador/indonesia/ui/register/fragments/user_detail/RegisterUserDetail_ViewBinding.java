/*
 * Connects the next and back buttons and the birth-date row to RegisterUserDetail's onClick, each
 * through a debouncing listener that forwards the tapped view. source must contain all three ids.
 * unbind clears the target first, then each listener and field, and throws if it is called again.
 */
package co.id.dravador.indonesia.ui.register.fragments.user_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class RegisterUserDetail_ViewBinding implements Unbinder {
  private RegisterUserDetail target;

  private View btnNextView;

  private View llBirthdateDayView;

  private View btnBackView;

  public RegisterUserDetail_ViewBinding(final RegisterUserDetail target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The listener sits on the whole row, so a tap anywhere on it reaches onClick with the row's
    // view rather than a child's.
    view = Utils.findRequiredView(source, R.id.ll_birthdate_day, "method 'onClick'");
    llBirthdateDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llBirthdateDayView.setOnClickListener(null);
    llBirthdateDayView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
