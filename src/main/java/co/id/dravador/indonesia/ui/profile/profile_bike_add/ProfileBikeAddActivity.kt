/*
 * Lets the user register bikes by frame number, or edit one existing bike, and sends them through
 * ProfileBikeAddPresenter. The presenter is attached in initViews2. Once hideLoading runs, the
 * list adapter is built and seeded with one row: empty when adding, or holding the stored frame
 * number when editing. Submitting validates every row, asks for confirmation, then calls
 * addMotorBike with all rows or updateMotorBike with the first row. showSuccess and showError both
 * stop the button spinner, and success leads back through onBackPressed, which returns RESULT_OK
 * to the caller.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_add

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.request.ApiBody
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.android.synthetic.main.profile_bike_add_act.*
import logging.util.log
import ui.barcode.dialog.BarcodeScanDialog

class ProfileBikeAddActivity : BaseActivity(), BikeAddView {

    //region attributes

    @Inject
    lateinit var profileBikeAddPresenter: ProfileBikeAddPresenter

    override fun getLayoutResId(): Int {
        return R.layout.profile_bike_add_act
    }

    /**
     * Always finishes with RESULT_OK. In edit mode the edited bike's userMotorId is also returned
     * under "extras_product_id" so the caller can tell which bike changed.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        if (profileBikeAddPresenter.isEdit){
            returnIntent.putExtra("extras_product_id", profileBikeAddPresenter.profileMotorDetailData.userMotorId)
        }

        returnIntent.putExtra("name", "value")
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Assigned only in hideLoading. Reading it earlier, for example by submitting before that
     * call, throws UninitializedPropertyAccessException.
     */
    lateinit var profileBikeAdapter: BikeAddAdapter

    //endregion

    //region listeners

    @OnClick(R.id.btn_back, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> {
                onBackPressed()
            }

            R.id.btn_submit ->{

                // Stops at the first invalid row; validateBikes has already shown the matching
                // snackbar, so nothing more is reported here.
                if(!validateBikes()){
                    return
                }

                val fragment = ConfirmSelectionDialogFragment(
                    getString(R.string.are_you_sure_the_data_entered_is_correct),
                    getDrawableCompat(R.drawable.ic_notification_black_without_bg)!!,
                    object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback{
                        override fun onConfirm() {
                            // The spinner keeps running until the presenter answers with
                            // showSuccess or showError, both of which call stopLoading.
                            btn_submit.startLoading()
                            if(profileBikeAddPresenter.isEdit){
                                val motor_id = profileBikeAddPresenter.profileMotorDetailData.userMotorId!!
                                // Edit mode seeds exactly one row, so only index 0 is sent,
                                // together with the stored motor id.
                                profileBikeAddPresenter.updateMotorBike(motor_id, getBikeItems()[0])
                            }else{
                                profileBikeAddPresenter.addMotorBike(
                                    getBikeItems()
                                )
                            }

                        }
                    })
                fragment.show(supportFragmentManager, fragment.tag)

            }

        }
    }

    //endregion

    //region private methods

     private fun getBikeItems() : List<ApiBody>{
        return profileBikeAdapter.bikes
    }

    /**
     * Fills a row from a barcode scan. The code is written both into the ApiBody the adapter holds
     * and into the visible EditText, so the submitted data and the screen show the same value.
     */
    private fun showVerificationCodeDialog(bike:ApiBody,edtText: EditText){
        val fragment = BarcodeScanDialog(getString(R.string.there_was_a_problem_within_our_server_please_wait_and_press_resend_code_button_if_the_problems_is_persistent_please_reach_out_to_our_call_center),
            object : BarcodeScanDialog.ResultCallback{
                override fun onResult(code: String) {
                    bike.frameNumber = code
                    edtText.setText(code)
                    profileBikeAdapter.notifyDataSetChanged()
                }
            })
        fragment.show(supportFragmentManager, "code")
    }

    /**
     * Attaches this activity as the presenter's view, then registers the same presenter with the
     * base activity.
     */
    override fun initViews2() {

        profileBikeAddPresenter.attachView(this)
        setPresenter(profileBikeAddPresenter)


    }


    override fun showError(message: String) {
        btn_submit.stopLoading()
        Snackbar.make(profile_bike_add_root_layout,message, Snackbar.LENGTH_SHORT).show()
    }


    /**
     * Reads isEdit and the stored bike detail from the presenter, so both must be set before this
     * runs. The adapter's callback routes a row's scan request to showVerificationCodeDialog.
     */
    override fun hideLoading() {
        "RES THREE".log()
        rv_profile_bike_add.layoutManager = LinearLayoutManager(this)
        profileBikeAdapter = BikeAddAdapter(this, profileBikeAddPresenter.isEdit, profileBikeAddPresenter) { data, edtText ->
            this@ProfileBikeAddActivity.showVerificationCodeDialog(data, edtText)
        }
        rv_profile_bike_add.adapter = profileBikeAdapter
        if(profileBikeAddPresenter.isEdit){
            tv_title.text = getString(R.string.update_bike)
            btn_submit.findViewById<TextView>(R.id.tvText).text = getString(R.string.update)
            addBikeFromProfile()

        }else{
            tv_title.text = getString(R.string.add_bike)
            btn_submit.findViewById<TextView>(R.id.tvText).text = getString(R.string.add)
            addEmptyBike()
        }
    }

    /**
     * Dismissing the thank-you dialog reuses onBackPressed, so the caller gets the same result
     * intent as after a manual back press.
     */
    override fun showSuccess(message: String) {
        btn_submit.stopLoading()
        val fragment = ConfirmDialogFragment(
            getString(R.string.thank_you_for_registering_your_bike_nwe_will_notify_you_after_we_check_the_frame_number),
            getDrawableCompat(R.drawable.ic_checked_green)!!,
            object : ConfirmDialogFragment.ConfirmCallback{
                override fun onConfirm() {
                    onBackPressed()

                }
            })
        fragment.show(supportFragmentManager, "fragTerms")
    }

    private fun addEmptyBike(){
        profileBikeAdapter.addBike(ApiBody())
    }

    private fun addBikeFromProfile() {
        // Seeds the single edit row with the stored frame number so the user starts from the
        // current value.
        profileBikeAdapter.addBike(ApiBody(profileBikeAddPresenter.profileMotorDetailData.frmNum))
    }

    /**
     * Checks rows in order and reports only the first problem: an empty frame number, or one
     * shorter than 15 characters (14 characters fail, 15 pass).
     */
    private fun validateBikes() : Boolean{
        val bikesList = getBikeItems()
        bikesList.forEach {
            if(it.frameNumber == ""){
                Snackbar.make(profile_bike_add_root_layout,getString(R.string.frm_number_cant_empty),Snackbar.LENGTH_SHORT).show()
                return false
            }else{
                if(it.frameNumber!!.length < 15){
                    Snackbar.make(profile_bike_add_root_layout, getString(R.string.minimum_input_18_char), Snackbar.LENGTH_SHORT).show()
                    return false
                }
            }
        }
        return true
    }


    //endregion

}
