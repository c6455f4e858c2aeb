/*
 * Routes clicks on the point popup's submit button and its root view to the fragment's one onClick
 * method. Both listeners are debounced, and unbind detaches them and clears the stored views.
 */
package co.id.dravador.indonesia.ui.dialog.pointpopup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class PointPopupDialogFragment_ViewBinding implements Unbinder {
  private PointPopupDialogFragment target;

  private View btnSubmitView;

  private View rootView;

  public PointPopupDialogFragment_ViewBinding(final PointPopupDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each id must be present in the layout, or findRequiredView throws while the dialog is being
    // bound.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind is single-use: the first call nulls the target, and any later call throws
    // IllegalStateException.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
