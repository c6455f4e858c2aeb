/*
 * Binds the point history screen's back button to the activity's onClick, and drops the link again
 * on unbind so the view no longer forwards clicks.
 */
package co.id.dravador.indonesia.ui.point.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class PointHistoryActivity_ViewBinding implements Unbinder {
  private PointHistoryActivity target;

  private View btnBackView;

  public PointHistoryActivity_ViewBinding(final PointHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The listener captures the activity directly, so the view keeps a reference to it until
    // unbind removes the listener.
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
  }
}
