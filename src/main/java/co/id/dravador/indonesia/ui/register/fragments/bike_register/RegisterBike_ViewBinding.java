/*
 * Connects the bike registration fragment's next and back views to its onClick handler through
 * debounced listeners. Unbind disconnects them and may be called only once.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class RegisterBike_ViewBinding implements Unbinder {
  private RegisterBike target;

  private View btnNext;

  private View btnBack;

  public RegisterBike_ViewBinding(RegisterBike target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without btn_next
    // fails during binding, not on the first tap.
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
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNext.setOnClickListener(null);
    btnNext = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
