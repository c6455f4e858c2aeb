/*
 * Hooks the back and find-sparepart views of a motor detail screen to the activity's onClick, and
 * unhooks them on unbind. Each view is looked up by id, which fails fast if the id is missing,
 * then stored and given a forwarding listener.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class MotorDetailActivity_ViewBinding implements Unbinder {
  private MotorDetailActivity target;

  private View btnBack;

  private View btnFindSparepart;

  public MotorDetailActivity_ViewBinding(final MotorDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    // The same onClick receives clicks from both views, so it must branch on the View it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_sparepart, "method 'onClick'");
    btnFindSparepart = view;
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
    // Nulling target marks the binding as released, so a repeat unbind hits the check above.
    target = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnFindSparepart.setOnClickListener(null);
    btnFindSparepart = null;
  }
}
