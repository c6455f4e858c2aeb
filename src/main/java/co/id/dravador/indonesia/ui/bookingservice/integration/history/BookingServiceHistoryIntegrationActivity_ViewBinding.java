/*
 * Forwards clicks on the integration history screen's back row to its onClick. The constructor
 * makes the link and unbind undoes it.
 */
package co.id.dravador.indonesia.ui.bookingservice.integration.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class BookingServiceHistoryIntegrationActivity_ViewBinding implements Unbinder {
  private BookingServiceHistoryIntegrationActivity target;

  private View llBackView;

  public BookingServiceHistoryIntegrationActivity_ViewBinding(final BookingServiceHistoryIntegrationActivity target, View source) {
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
  }

  @Override
  public void unbind() {
    // Nulling target first marks the binding as spent, so any later unbind throws instead of
    // reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captured the constructor's target parameter, so removing it, not nulling the
    // field, is what stops the view from leading back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
