/*
 * Wires the sparepart catalog screen's controls to its activity. Three required views route
 * debounced clicks to onClick. A search text field reports each finished edit to afterTextChanged
 * with the field's current text. Listeners and the text watcher are held in fields so unbind can
 * detach the exact instances it attached, after which the binding cannot be reused.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class CatalogSparepartActivity_ViewBinding implements Unbinder {
  private CatalogSparepartActivity target;

  private View btnBackView;

  private View llMotorDialogView;

  /**
   * Held so unbind can pass the same watcher instance to removeTextChangedListener. A new instance
   * would not match and would leave the old watcher attached.
   */
  private TextWatcher sparepartSearchTextWatcher;

  private View edtSparepartSearchView;

  private View imgSearchSparepartView;

  public CatalogSparepartActivity_ViewBinding(final CatalogSparepartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_motor_dialog, "method 'onClick'");
    llMotorDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_sparepart, "method 'onClick'");
    imgSearchSparepartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view is cast to TextView when the watcher is added, so edt_sparepart_search must be a
    // TextView or subclass, or binding fails with ClassCastException.
    view = Utils.findRequiredView(source, R.id.edt_sparepart_search, "method 'afterTextChanged'");
    edtSparepartSearchView = view;
    sparepartSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards, and it fires once per edit after the text has changed.
        // castParam turns the Editable into a CharSequence, which always succeeds because Editable
        // extends CharSequence.
        target.afterTextChanged(Utils.castParam(s, "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(sparepartSearchTextWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llMotorDialogView.setOnClickListener(null);
    llMotorDialogView = null;
    imgSearchSparepartView.setOnClickListener(null);
    imgSearchSparepartView = null;
    ((TextView) edtSparepartSearchView).removeTextChangedListener(sparepartSearchTextWatcher);
    sparepartSearchTextWatcher = null;
    edtSparepartSearchView = null;
  }
}
