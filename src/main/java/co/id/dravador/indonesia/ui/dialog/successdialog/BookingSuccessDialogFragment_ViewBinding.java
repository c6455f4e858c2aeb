/*
 * Sends clicks on the booking success dialog's submit button and root view to the fragment's
 * onClick, through debounced listeners. unbind removes both listeners and clears the stored views;
 * it works once only.
 */
package co.id.dravador.indonesia.ui.dialog.successdialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class BookingSuccessDialogFragment_ViewBinding implements Unbinder {
  private BookingSuccessDialogFragment target;

  private View btnSubmitView;

  private View rootView;

  public BookingSuccessDialogFragment_ViewBinding(final BookingSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so both btn_submit and root must be
    // present.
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
    // Nulling the target first means a second unbind call throws here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
