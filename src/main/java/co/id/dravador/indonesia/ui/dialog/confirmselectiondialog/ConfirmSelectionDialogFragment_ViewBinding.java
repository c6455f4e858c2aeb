/*
 * Wires the confirm-selection dialog's submit button, root view and cancel button to the
 * fragment's single onClick method, and detaches them again in unbind. The constructor finds each
 * view inside the given source view and gives it a debounced click listener. unbind works only
 * once; it clears the target and the stored views.
 */
package co.id.dravador.indonesia.ui.dialog.confirmselectiondialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ConfirmSelectionDialogFragment_ViewBinding implements Unbinder {
  private ConfirmSelectionDialogFragment target;

  private View btnSubmitView;

  private View rootView;

  private View btnCancelView;

  public ConfirmSelectionDialogFragment_ViewBinding(
      final ConfirmSelectionDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so all three ids must exist
    // in the inflated layout. The string names the bound method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same onClick, so the fragment has to tell the views apart by
        // the View it receives, for example by its id.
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
    // The target is cleared first, so a second unbind call fails here instead of detaching
    // listeners twice.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
