/*
 * Loads the data for the membership screen and pushes it to MembershipView. handleArguments starts
 * three loads: a profile stream from the local ProfileRepository delivered on the main thread, and
 * remote requests for point grades and coupons answered through ResponseCallback objects parsed
 * with Gson. The grade progress needs both profile and grades, so whichever arrives second runs
 * calculatePointStatus. Each result is cached in a lateinit field before the view is told.
 */
package co.id.dravador.indonesia.ui.membership.membership_detail

import android.os.Bundle
import app.data.model.CouponList
import app.data.model.PointGradeType
import app.apparel.model.ProfileData
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.data.local.dao.profile.ProfileRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class MembershipPresenter(
    private val profileDataHelper: ProfileRepository,
    private val remoteUseCase: RemoteUseCase,
    private val commonFunction: AppUtils
) : BasePresenter<MembershipView>() {

    private lateinit var profileData: ProfileData
    private lateinit var pointGradeType: PointGradeType
    private lateinit var couponList: CouponList

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        apiGetProfileData()
        subscribePointGrades()
        subscribeCoupons()
        getView()?.setupCouponList()
    }

    fun apiGetProfileData() {
        // runBlocking waits only for the launched block, which just sets up the subscription; the
        // profile itself comes later on the main thread, and every call adds a new subscription.
        runBlocking {
            launch {
                profileDataHelper.observeProfile()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        object : io.reactivex.functions.Consumer<ProfileData> {
                            override fun accept(profileModelData: ProfileData) {
                                profileData = profileModelData
                                getView()?.showProfile(profileModelData)
                                // Mirrors the check in gradeCallback: the grade list may not have
                                // arrived yet, and calculatePointStatus would throw on the unset
                                // field.
                                if (this@MembershipPresenter::pointGradeType.isInitialized) {
                                    calculatePointStatus()
                                }
                                Timber.d("PROFILE MODEL DATA $profileModelData")
                            }
                        }, RxErrorConsumer
                    )
            }
        }
    }

    fun subscribeCoupons() {
        remoteUseCase.getCouponList(couponListCallback)
    }

    private val couponListCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // The raw response is turned to text with toString and parsed as JSON into CouponList.
            val couponList = Gson().fromJson(response.toString(), CouponList::class.java)
            this@MembershipPresenter.couponList = couponList
            getView()?.showCoupons(this@MembershipPresenter.couponList)
        }

        override fun onError(code: Int, message: String) {
            getView()?.showError(message)
        }

    }


    fun subscribePointGrades() {
        remoteUseCase.getPointGrade(gradeCallback)
    }

    private val gradeCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            val data = Gson().fromJson(response.toString(), PointGradeType::class.java)
            pointGradeType = data
            getView()?.showPointGrade(pointGradeType)
            // calculatePointStatus reads profileData, so it runs here only once the profile has
            // arrived; otherwise the profile stream runs it when the profile comes in.
            if (this@MembershipPresenter::profileData.isInitialized) {
                calculatePointStatus()
            }
        }

        override fun onError(code: Int, message: String) {
            getView()?.showError(message)
        }
    }

    /**
     * Walks the grades in list order and stops at the first whose requirePoint is above
     * totalPoint, showing totalPoint as a percentage of it; each grade already reached sends "-"
     * values, which fill the bar. For example, with grades needing 100 and 500 and totalPoint 250,
     * the first sends "-" and the second sends calculatePercentage(250, 500). If every grade is
     * reached the bar stays full. The list must be non-empty and the points non-null, or data[0]
     * and the !! throw.
     */
    fun calculatePointStatus() {
        Timber.d("YOUR POINT = " + profileData.point!!.toLong() + " \n SERVER POINT " + pointGradeType.data[0].requirePoint!!.toLong())
        for (grade in pointGradeType.data) {
            if (profileData.totalPoint!!.toLong() >= grade.requirePoint!!.toLong()) {
                getView()?.showPointThreshold("-", "-", 0)
            } else {
                Timber.d("YOUR POINT NOW EXECUTED= " + profileData.totalPoint!!.toLong() + " \n SERVER POINT " + grade.requirePoint.toLong() + " \n RESULT = " + commonFunction.calculatePercentage(grade.requirePoint.toFloat(), grade.requirePoint.toFloat()))
                getView()?.showPointThreshold(grade.requirePoint, grade.gtName!!, commonFunction.calculatePercentage(profileData.totalPoint!!.toFloat(), grade.requirePoint.toFloat()))
                break
            }
        }
    }
}
