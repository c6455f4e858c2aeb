/*
 * Wires the promotion list screen's back view to the activity's onClick handler through a
 * debounced listener. Unbind removes that wiring and throws if the bindings were already cleared.
 */
package co.id.dravador.indonesia.ui.promotion.promo_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class PromotionListActivity_ViewBinding implements Unbinder {
  private PromotionListActivity target;

  private View btnBack;

  public PromotionListActivity_ViewBinding(PromotionListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.btn_back, so the problem shows up at bind time rather than
    // on a later click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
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

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
