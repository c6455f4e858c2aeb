/*
 * Shows one motorbike's details and lets the user edit or delete it. ProfileBikeDetailPresenter
 * does the loading and deleting, and reports back through the ProfileBikeDetailView methods.
 * showMotorDetail fills three text views and loads the picture with Glide, showing a placeholder
 * until it arrives. Edit opens ProfileBikeAddActivity for a result, and any RESULT_OK that comes
 * back triggers a fresh load. Delete runs only after the user confirms in a dialog. Leaving
 * through onBackPressed always hands the caller RESULT_OK.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ResourceIds
import app.data.model.BaseResponse
import app.data.model.ProfileMotorDetail as ProfileMotorDetailResponse
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.injection.GlideApp
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.ui.profile.profile_bike_add.ProfileBikeAddActivity
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import timber.log.Timber

public class ProfileBikeDetailActivity : BaseActivity(), ProfileBikeDetailView {

    @Inject
    lateinit var profileBikeDetailPresenter: ProfileBikeDetailPresenter

    override fun getLayoutResId(): Int = R.layout.profile_bike_detail_act

    /**
     * The view is attached before setPresenter. The presenter reaches the screen through view?.
     * calls, so anything it reports while no view is attached, such as the reloadDetail from
     * handleArguments, is dropped.
     */
    override fun initViews2() {
        profileBikeDetailPresenter.attachView(this)
        setPresenter(profileBikeDetailPresenter)
    }

    override fun showMessage(message: String) {
        Snackbar.make(findViewById<View>(ResourceIds.profile_bike_detail_root_layout) as ConstraintLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Uses the productId the presenter took from the launch bundle, so this only loads the right
     * bike after handleArguments has run.
     */
    override fun reloadDetail() {
        profileBikeDetailPresenter.loadMotorDetail(profileBikeDetailPresenter.productId)
    }

    /**
     * The presenter's detail callback applies !! to the parsed data before calling this, so a
     * reply with null data throws there and never reaches this screen.
     */
    override fun showMotorDetail(motorDetail: ProfileMotorDetailResponse.ProfileMotorDetailData?) {

        val tv_motor_detail = findViewById<View>(ResourceIds.tv_motor_detail) as TextView
        tv_motor_detail.text = motorDetail!!.motorName

        val tv_motor_frm_number = findViewById<View>(ResourceIds.tv_motor_frm_number) as TextView
        tv_motor_frm_number.text = motorDetail.frmNum

        val tv_motor_year = findViewById<View>(ResourceIds.tv_motor_year) as TextView
        tv_motor_year.text = motorDetail.date

        GlideApp.with(this)
                .load(motorDetail.path)
                .placeholder(R.drawable.placeholder_kawasaki)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(findViewById<View>(ResourceIds.img_motor_detail) as ImageView)
    }


    /**
     * The request code is not checked, so any RESULT_OK reloads the detail. The id comes from the
     * launching intent and falls back to "1" when that extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("resultCode " + resultCode)

        if(resultCode == Activity.RESULT_OK) {

            profileBikeDetailPresenter.loadMotorDetail(
                    intent?.getStringExtra("extras_product_id") ?: "1")
        }
    }



    /**
     * super is not called. The screen sets RESULT_OK with a fixed extra and finishes itself, and
     * btn_back ends up here as well.
     */
    override fun onBackPressed() {

        val intent = Intent()
        intent.putExtra("name", "value")
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    @OnClick(R.id.btn_back, R.id.btn_edit, R.id.btn_delete_motor)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> onBackPressed()
            // Starts the add screen in edit mode with the current detail object, using request
            // code 10.
            R.id.btn_edit -> {

                val intent = Intent(this, ProfileBikeAddActivity::class.java)
                intent.putExtra("extras_profile_bike_edit", true)
                // Before the first successful load there is no detail to edit, so the tap does
                // nothing.
                intent.putExtra("extras_profile_bike_edit_data", profileBikeDetailPresenter.profileMotorDetail ?: return)
                startActivityForResult(intent, 10)
            }

            R.id.btn_delete_motor -> {

                // Deletion runs only from onConfirm, so closing the dialog any other way leaves
                // the bike untouched.
                val myCustomFontDialogFragment = ConfirmSelectionDialogFragment(
                        getString(R.string.are_you_sure_delete),
                        getDrawableCompat(this, R.drawable.ic_notification_black_without_bg)!!,
                        object: ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
                            override fun onConfirm() {
                                profileBikeDetailPresenter.deleteMotor(profileBikeDetailPresenter.productId)
                            }

                        })
                myCustomFontDialogFragment.show(supportFragmentManager, myCustomFontDialogFragment.tag)

            }
            else -> {
            }
        }
    }

    /**
     * The response and its message must both be non-null, because the !! throws otherwise.
     */
    override fun showDeleteResult(baseResponse: BaseResponse?) {
        val rootLayout = findViewById<View>(ResourceIds.profile_bike_detail_root_layout) as ConstraintLayout
        Snackbar.make(rootLayout, baseResponse?.message!!, Snackbar.LENGTH_SHORT).show()
    }

}
