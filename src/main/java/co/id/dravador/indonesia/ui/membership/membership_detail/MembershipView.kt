/*
 * Callbacks the presenter uses to draw the membership screen: profile, grade list, progress toward
 * the next grade, coupons and errors, plus a call that prepares the coupon list.
 */
package co.id.dravador.indonesia.ui.membership.membership_detail

import app.data.model.CouponList
import app.data.model.PointGradeType
import app.apparel.model.ProfileData
import co.id.dravador.indonesia.ui.base.BaseView

interface MembershipView : BaseView {

    fun showPointGrade(pointGradeType: PointGradeType)

    fun showPointThreshold(pointThreshold: String, typeThreshold: String, progress: Int)

    fun setupCouponList()

    fun showCoupons(couponList: CouponList)

    fun showProfile(profileData: ProfileData?)

    fun showError(message: String)


}
