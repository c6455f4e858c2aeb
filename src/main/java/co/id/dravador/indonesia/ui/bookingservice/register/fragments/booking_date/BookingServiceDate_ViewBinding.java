/*
 * Binds five clickable views of the booking date step to the fragment's single onClick: the back
 * button, the back row, next, next month and previous month. The fragment must tell these views
 * apart by the view it receives. The constructor finds and wires them in a fixed order, and unbind
 * detaches and releases them, after which the binding cannot be used again.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_date;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class BookingServiceDate_ViewBinding implements Unbinder {
  private BookingServiceDate target;

  private View btnBackView;

  private View llBackView;

  private View btnNextView;

  private View btnNextMonthView;

  private View btnPrevMonthView;

  public BookingServiceDate_ViewBinding(final BookingServiceDate target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source, so the first missing view stops the
    // constructor before the views after it are wired.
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
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Month paging goes through the same shared debounce as the other buttons. If two taps on any
    // of these views land before the main thread's next cycle, only the first is delivered.
    view = Utils.findRequiredView(source, R.id.btnNextMonth, "method 'onClick'");
    btnNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevMonth, "method 'onClick'");
    btnPrevMonthView = view;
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

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnNextMonthView.setOnClickListener(null);
    btnNextMonthView = null;
    btnPrevMonthView.setOnClickListener(null);
    btnPrevMonthView = null;
  }
}
