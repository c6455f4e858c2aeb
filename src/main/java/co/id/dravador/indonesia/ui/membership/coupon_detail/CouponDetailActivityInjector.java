/*
 * Gives a coupon detail activity its presenter by writing straight into the activity's field.
 */
package co.id.dravador.indonesia.ui.membership.coupon_detail;

public final class CouponDetailActivityInjector {
  public static void inject(CouponDetailActivity activity, CouponDetailPresenter couponDetailPresenter) {
    activity.couponDetailPresenter = couponDetailPresenter;
  }
}
