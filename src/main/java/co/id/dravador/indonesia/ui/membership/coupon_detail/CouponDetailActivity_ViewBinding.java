/*
 * Binds the back, add-address and claim-coupon views of a coupon detail screen to the activity's
 * onClick, and releases them on unbind. Each view is found by id, stored in a field, and given a
 * listener that forwards the click. unbind may be called only once.
 */
package co.id.dravador.indonesia.ui.membership.coupon_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.id.dravador.indonesia.R;

public final class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  private View btnBack;

  private View btnAddAddress;

  private View btnClaimCoupon;

  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout, so a layout without this view fails during
    // binding rather than on a click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'onClick'");
    btnAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_claim_coupon, "method 'onClick'");
    btnClaimCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnAddAddress.setOnClickListener(null);
    btnAddAddress = null;
    btnClaimCoupon.setOnClickListener(null);
    btnClaimCoupon = null;
  }
}
