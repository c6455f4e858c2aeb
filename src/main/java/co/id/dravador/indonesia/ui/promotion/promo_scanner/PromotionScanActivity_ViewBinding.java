/*
 * Wires the promotion scanner screen's back view to the activity's onClick handler and removes it
 * on unbind. The listener is debounced, so closely spaced repeat taps can be dropped before they
 * reach the handler.
 */
package co.id.dravador.indonesia.ui.promotion.promo_scanner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class PromotionScanActivity_ViewBinding implements Unbinder {
  private PromotionScanActivity target;

  private View btnBack;

  public PromotionScanActivity_ViewBinding(PromotionScanActivity target, View source) {
    this.target = target;

    View view;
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

    // Detaching the listener keeps the view from calling into the activity after teardown.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
