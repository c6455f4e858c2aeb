/*
 * Connects the apparel popup's root view and close image to the dialog's onClick, and releases
 * them on unbind, after which the binding cannot be used again.
 */
package co.id.dravador.indonesia.ui.dialog.apparelpopup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class ApparelPopupDialogFragment_ViewBinding implements Unbinder {
  private ApparelPopupDialogFragment target;

  private View rootView;

  private View imgCloseView;

  public ApparelPopupDialogFragment_ViewBinding(final ApparelPopupDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Root is wired before the close image, so if the layout lacks img_close the constructor
    // throws with root's listener already attached.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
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

    // Removing the listeners cuts the path from the views back to the dialog, which each listener
    // captured.
    rootView.setOnClickListener(null);
    rootView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
