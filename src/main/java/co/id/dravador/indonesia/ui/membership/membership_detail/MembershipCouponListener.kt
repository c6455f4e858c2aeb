/*
 * Lets a coupon row report the id of the tapped coupon.
 */
package co.id.dravador.indonesia.ui.membership.membership_detail

interface MembershipCouponListener {
    fun onCouponSelected(couponId : String)
}
