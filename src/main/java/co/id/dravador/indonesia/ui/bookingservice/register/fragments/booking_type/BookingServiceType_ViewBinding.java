/*
 * Connects six required views in the booking type layout to one onClick method on the fragment,
 * and tears that down on unbind. The constructor finds each view, stores it and gives it its own
 * debounced listener. unbind must later remove each listener through these stored references.
 * Every listener forwards the clicked view unchanged, so the fragment's onClick picks the action,
 * such as one of three type rows or navigation, by the view's id.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class BookingServiceType_ViewBinding implements Unbinder {
  private BookingServiceType target;

  private View btnNextView;

  private View btnBackView;

  private View llBackView;

  /**
   * llType1View through llType3View hold the three selectable type rows, kept only so unbind can
   * detach their listeners.
   */
  private View llType1View;

  private View llType2View;

  private View llType3View;

  public BookingServiceType_ViewBinding(final BookingServiceType target, View source) {
    this.target = target;

    View view;
    // A layout without any one of these ids makes findRequiredView throw, so the constructor
    // either binds all six views or fails with an exception.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor parameter, not the field. It would keep reaching
        // the fragment after the field is nulled, which is why unbind must detach each listener as
        // well.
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
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llType1, "method 'onClick'");
    llType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llType2, "method 'onClick'");
    llType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llType3, "method 'onClick'");
    llType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a double unbind. The first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llType1View.setOnClickListener(null);
    llType1View = null;
    llType2View.setOnClickListener(null);
    llType2View = null;
    llType3View.setOnClickListener(null);
    llType3View = null;
  }
}
