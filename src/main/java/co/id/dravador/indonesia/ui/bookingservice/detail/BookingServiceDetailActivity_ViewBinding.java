/*
 * Wires the detail screen's back row and cancel button to its onClick through Butter Knife. The
 * constructor looks both views up under source and attaches listeners that forward each click.
 * unbind detaches those listeners and drops every reference. Build the binding once the layout is
 * in place, and call unbind once; after that the target gets no more clicks from these views.
 */
package co.id.dravador.indonesia.ui.bookingservice.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class BookingServiceDetailActivity_ViewBinding implements Unbinder {
  private BookingServiceDetailActivity target;

  private View llBackView;

  private View btnCancelView;

  public BookingServiceDetailActivity_ViewBinding(final BookingServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llBack, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before it would reach views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
