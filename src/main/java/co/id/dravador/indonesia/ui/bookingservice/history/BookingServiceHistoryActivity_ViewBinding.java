/*
 * Binds the history screen's back row to the screen's onClick. The constructor finds the view
 * under source and attaches a debounced listener, and unbind removes the listener and nulls both
 * the view and the target.
 */
package co.id.dravador.indonesia.ui.bookingservice.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class BookingServiceHistoryActivity_ViewBinding implements Unbinder {
  private BookingServiceHistoryActivity target;

  private View llBackView;

  public BookingServiceHistoryActivity_ViewBinding(final BookingServiceHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout under source has no llBack view, so a missing view fails at bind time
    // rather than on the first click.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
