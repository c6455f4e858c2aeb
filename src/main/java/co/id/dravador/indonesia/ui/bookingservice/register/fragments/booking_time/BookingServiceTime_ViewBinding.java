/*
 * Connects three required views in the booking time layout to the fragment's single onClick
 * method, and later disconnects them. The constructor looks up each view by id, keeps it in a
 * field and attaches a debounced click listener. unbind removes every listener and clears every
 * field. It can run only once, because the cleared target field marks the binding as finished.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class BookingServiceTime_ViewBinding implements Unbinder {
  private BookingServiceTime target;

  private View btnNextView;

  private View llBackView;

  private View btnBackView;

  public BookingServiceTime_ViewBinding(final BookingServiceTime target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the id is absent from the layout. All three views
    // call the same onClick, so the fragment must tell them apart by the id of v.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    btnNextView = view;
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
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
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
    // A null target means unbind already ran, so a second call fails here rather than
    // dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
