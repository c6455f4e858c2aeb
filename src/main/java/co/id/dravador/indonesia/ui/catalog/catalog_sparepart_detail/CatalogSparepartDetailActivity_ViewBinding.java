/*
 * Connects the sparepart detail activity's back button to onClick and its search field to
 * afterTextChanged. It reverses both in unbind. The constructor finds each required view and
 * attaches a debounced click listener or a text watcher. The watcher is kept in a field so the
 * same instance can be removed later. unbind runs at most once.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class CatalogSparepartDetailActivity_ViewBinding implements Unbinder {
  private CatalogSparepartDetailActivity target;

  private View btnBackView;

  private TextWatcher edtSearchTextWatcher;

  private View edtSearchView;

  public CatalogSparepartDetailActivity_ViewBinding(final CatalogSparepartDetailActivity target, View source) {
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
    // A missing edt_search id makes findRequiredView throw. The cast further down also requires
    // this view to be a TextView.
    view = Utils.findRequiredView(source, R.id.edt_search, "method 'afterTextChanged'");
    edtSearchView = view;
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // beforeTextChanged and onTextChanged do nothing, so the activity sees the text only once
        // an edit is complete, passed as a CharSequence.
        target.afterTextChanged(Utils.castParam(s, "afterTextChanged", 0, "afterTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    edtSearchView = null;
  }
}
