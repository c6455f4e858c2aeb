/*
 * Binds the back, change-location and motor-model views of a motor list screen to the activity's
 * shared onClick, and releases them on unbind. The constructor finds each view by id, keeps it,
 * and attaches a debouncing listener. unbind throws if the binding was already cleared, then
 * detaches all three listeners.
 */
package co.id.dravador.indonesia.ui.motor.motor_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class MotorListActivity_ViewBinding implements Unbinder {
  private MotorListActivity target;

  private View btnBack;

  private View btnChangeLocation;

  private View llMotorModel;

  public MotorListActivity_ViewBinding(final MotorListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_location, "method 'onClick'");
    btnChangeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound like the two buttons, so its clicks also reach the shared onClick.
    view = Utils.findRequiredView(source, R.id.ll_motor_model, "method 'onClick'");
    llMotorModel = view;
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

    // Each listener is removed before its field is nulled, because reversing that order would
    // dereference null.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnChangeLocation.setOnClickListener(null);
    btnChangeLocation = null;
    llMotorModel.setOnClickListener(null);
    llMotorModel = null;
  }
}
