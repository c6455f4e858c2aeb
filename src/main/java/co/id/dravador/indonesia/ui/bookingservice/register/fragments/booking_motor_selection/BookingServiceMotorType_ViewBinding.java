/*
 * Binds the motor type step's back button and back row to the fragment's onClick, and releases
 * both on unbind.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_motor_selection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class BookingServiceMotorType_ViewBinding implements Unbinder {
  private BookingServiceMotorType target;

  private View btnBackView;

  private View llBackView;

  public BookingServiceMotorType_ViewBinding(final BookingServiceMotorType target, View source) {
    this.target = target;

    View view;
    // Both views feed one handler, so the fragment receives the clicked view and has to branch on
    // it itself.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works only once: a null target marks a spent binding, and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
