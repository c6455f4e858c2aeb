/*
 * Shows the membership screen: the member's points and status, a progress bar toward the next
 * grade, and a list of coupons. The activity creates no data itself; MembershipPresenter calls
 * back through MembershipView to fill each part, and taps come back in as coupon selections or
 * button clicks. The presenter must be assigned before initViews2 runs, and setupCouponList must
 * run before showCoupons, since both touch lateinit fields. Opening a coupon uses request code 10
 * so that returning from it reloads the profile.
 */
package co.id.dravador.indonesia.ui.membership.membership_detail

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.membership.coupon_detail.CouponDetailActivity
import co.id.dravador.indonesia.ui.point.history.PointHistoryActivity
import co.id.dravador.indonesia.ui.promotion.promo_scanner.PromotionScanActivity
import co.id.dravador.indonesia.utils.extensions.start as launchActivity
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import app.data.model.CouponList
import app.data.model.PointGradeType
import app.apparel.model.ProfileData
import kotlinx.android.synthetic.main.membership_act.*
import timber.log.Timber

class MembershipActivity : BaseActivity(), MembershipView, MembershipCouponListener {

    /**
     * Created in setupCouponList; reading it before that throws because it is lateinit.
     */
    private lateinit var membershipCouponAdapter: MembershipCouponAdapter

    lateinit var membershipPresenter: MembershipPresenter

    override fun initViews2() {
        membershipPresenter.attachView(this)
        super.setPresenter(membershipPresenter)
    }

    override fun showPointThreshold(pointThreshold: String, typeThreshold: String, progress: Int) {
        // A "-" in either argument is how calculatePointStatus marks a grade already reached; then
        // the bar is filled to 100 instead of using progress.
        if (pointThreshold != "-" && typeThreshold != "-") {
            tv_point_threshold.text = getString(R.string.earn_50_point_for_rewards)
            progressBar.progress = progress
        } else {
            tv_point_threshold.text = getString(R.string.earn_50_point_for_rewards)
            progressBar.progress = 100
        }

    }

    override fun setupCouponList() {
        membershipCouponAdapter = MembershipCouponAdapter(this, this)
        rv_membership_coupon.layoutManager = LinearLayoutManager(this)
        rv_membership_coupon.adapter = membershipCouponAdapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.membership_act
    }

    override fun showError(message: String) {
    }


    override fun showPointGrade(pointGradeType: PointGradeType) {
    }

    override fun onCouponSelected(couponId: String) {
        val intent = Intent(this, CouponDetailActivity::class.java)
        intent.putExtra("extras_coupon_data", couponId)
        // Request code 10 is matched in onActivityResult to refresh the profile after the coupon
        // screen closes.
        startActivityForResult(intent, 10)
    }

    override fun showCoupons(couponList: CouponList) {
        // A null data list counts as empty; in that case the adapter is left untouched and only
        // the no-data layout is shown.
        if (couponList.data.orEmpty().isNotEmpty()) {
            ll_membership_coupon.makeVisible()
            ll_membership_reward_nodata.makeGone()
            membershipCouponAdapter.updateCoupons(couponList.data.orEmpty())
        } else {
            ll_membership_coupon.makeGone()
            ll_membership_reward_nodata.makeVisible()
        }
    }

    // profileData must be non-null or this throws. The bar shows the grade progress the presenter
    // works out (showPointThreshold), not the raw point count.
    override fun showProfile(profileData: ProfileData?) {
        tv_membership_point.text = profileData!!.point
        tv_membership_status.text = profileData.memberStatus
    }


    @OnClick(R.id.btn_membership_scan_code, R.id.btn_point_history, R.id.btn_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_membership_scan_code -> {
                launchActivity<PromotionScanActivity>()
            }
            R.id.btn_point_history -> {
                launchActivity<PointHistoryActivity>()
            }
            R.id.btn_back -> {
                onBackPressed()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The profile is reloaded whatever resultCode the coupon screen returned.
        if (requestCode == 10) {
            membershipPresenter.apiGetProfileData()
        }
        Timber.d("ONACTIVTY RESULT $requestCode : $resultCode : $data")
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller always
        // receives RESULT_OK on back.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
