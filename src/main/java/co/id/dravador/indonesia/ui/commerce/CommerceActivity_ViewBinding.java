/*
 * Binds the commerce activity's back button and two menu rows to its onClick method, and clears
 * them on unbind. The constructor looks up each required view, keeps it and sets a debounced
 * listener that hands the clicked view to onClick. unbind removes the listeners and references. A
 * second unbind throws because target is already null.
 */
package co.id.dravador.indonesia.ui.commerce;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class CommerceActivity_ViewBinding implements Unbinder {
  private CommerceActivity target;

  private View btnBackView;

  private View llMenuTokopediaView;

  private View llMenuShopeeView;

  public CommerceActivity_ViewBinding(final CommerceActivity target, View source) {
    this.target = target;

    View view;
    // If btn_back, ll_menu_tokopedia or ll_menu_shopee is missing from the layout,
    // findRequiredView throws and no binding object is created.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_tokopedia, "method 'onClick'");
    llMenuTokopediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu_shopee, "method 'onClick'");
    llMenuShopeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes this check reject every later call, even though the listener
    // fields are cleared afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llMenuTokopediaView.setOnClickListener(null);
    llMenuTokopediaView = null;
    llMenuShopeeView.setOnClickListener(null);
    llMenuShopeeView = null;
  }
}
