/*
 * Binds the back button and the category and sub-category rows of the apparel catalog activity to
 * its onClick method. It undoes this in unbind. Each view is required, stored in a field and given
 * a debounced listener. unbind detaches these listeners and drops the references, and the null
 * target marks the binding as spent.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_apparel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class CatalogApparelActivity_ViewBinding implements Unbinder {
  private CatalogApparelActivity target;

  private View btnBackView;

  private View llSubCategoryView;

  private View llCategoryView;

  public CatalogApparelActivity_ViewBinding(final CatalogApparelActivity target, View source) {
    this.target = target;

    View view;
    // The views use underscore ids, so the layout must define btn_back, ll_sub_category and
    // ll_category, or the constructor throws.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener forwards a click to doClick only when no other click was just
        // handled, so a quick double tap reaches onClick once.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sub_category, "method 'onClick'");
    llSubCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onClick'");
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeat call. Nulling target first makes the guard hold even if a later line in
    // this method fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llSubCategoryView.setOnClickListener(null);
    llSubCategoryView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
  }
}
