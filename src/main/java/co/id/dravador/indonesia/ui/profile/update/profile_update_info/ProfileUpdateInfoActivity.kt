/*
 * Edits a user's profile fields and links or unlinks a Facebook account, acting as the view for
 * ProfileUpdateInfoPresenter. The presenter is attached in initViews2 and drives the screen
 * through the view callbacks, which fill the spinners and, through showProfileData, load saved
 * values. The save button reads every field back and hands the values to updateProfile. Each real
 * change in the three birthdate spinners resets income and occupation and rebuilds the occupation
 * adapter with the isUnder17 result, which in turn limits which income items can be picked. The
 * day, month, year and occupation spinners keep the last handled position in their tag, so
 * programmatic selections do not rerun that logic.
 */
package co.id.dravador.indonesia.ui.profile.update.profile_update_info

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import butterknife.OnClick

import app.apparel.model.ProfileData

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseActivity
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible
import co.id.dravador.indonesia.utils.uiutils.SocialLinks

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.profile_update_info_act.*
import timber.log.Timber

class ProfileUpdateInfoActivity : BaseActivity(), ProfileUpdateInfoView {

    /**
     * Hides the keyboard before running any of the three button actions.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(
        R.id.socialFacebook,
        R.id.btn_back,
        R.id.btn_save
    )
    fun onClick(view: View) {
        commonFunction.hideKeyboard(this)
        when (view.id) {
            R.id.socialFacebook -> {
                // With no Facebook id on the presenter's profile model, a login starts and the
                // presenter receives the callback manager to register on; the login result comes
                // back later through onActivityResult. With an id, a confirmation dialog appears
                // and only onConfirm clears the id. callbackManager is null until initViews2 runs,
                // and in that case let skips the registration.
                if (profileUpdateInfoPresenter.profileModelData.facebookId.isNullOrEmpty()) {
                    LoginManager.getInstance().logInWithReadPermissions(this, SocialLinks.loginPermissions)
                    callbackManager?.let { profileUpdateInfoPresenter.loginWithFacebook(it) }
                } else {
                    val description = getString(R.string.are_you_sure_delete)
                    val icon = getDrawableCompat(this, R.drawable.ic_notification_black_without_bg)!!
                    val dialog = ConfirmSelectionDialogFragment(
                        description,
                        icon,
                        object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback {
                            override fun onConfirm() {
                                profileUpdateInfoPresenter.resetFacebookId()
                            }
                        }
                    )
                    dialog.show(supportFragmentManager, dialog.tag)
                }
            }
            R.id.btn_back -> onBackPressed()
            // Save passes false as the hasSocialMedia flag, and setFacebookLoginEnabled does the
            // validation and the update.
            R.id.btn_save -> {
                setFacebookLoginEnabled(false)
            }
        }
    }

    @Inject
    lateinit var profileUpdateInfoPresenter: ProfileUpdateInfoPresenter

    private var calendar: Calendar = Calendar.getInstance()

    /**
     * Created in initViews2 and fed every activity result, which is how the Facebook login result
     * reaches the callback registered in onClick.
     */
    private var callbackManager: CallbackManager? = null

    override fun getLayoutResId(): Int {
        return R.layout.profile_update_info_act
    }

    /**
     * Attaches the view before handing the presenter to the base class, so that presenter
     * callbacks have a view to reach.
     */
    override fun initViews2() {
        profileUpdateInfoPresenter.attachView(this)
        setPresenter(profileUpdateInfoPresenter)

        callbackManager = CallbackManager.Factory.create()
    }

    /**
     * Builds a space-separated "year month day" from the three birthdate spinners; day and year
     * use the item text. For example, day item "7", month position 5 and year "1990" give "1990 5
     * 7", and an unset day gives "1990 5 00".
     */
    private fun buildBirthdate(): String {
        val day: String = if (spinner_day.selectedItemPosition == 0) "00" else spinner_day.selectedItem.toString()
        // Month is the position (index 0 is the placeholder), with no zero padding: position 5
        // gives "5", so a full date reads like "1990 5 12". Position 0 on any of the three spinners
        // gives "00" or "0000".
        val month: String = if (spinner_month.selectedItemPosition == 0) "00" else spinner_month.selectedItemPosition.toString()
        val year: String = if (spinner_year.selectedItemPosition == 0) "0000" else spinner_year.selectedItem.toString()
        return "$year $month $day"
    }

    /**
     * Acts only when day, month and year are all chosen: it hides and zeroes income, then shows
     * occupation with its selection and tag reset to 0. The returned flag becomes the first
     * argument to commonFunction.isUnder17 in the date listeners.
     */
    private fun clearIncomeOccupationIfDateSet(): Boolean {
        if (spinner_day.selectedItemPosition != 0
            && spinner_month.selectedItemPosition != 0
            && spinner_year.selectedItemPosition != 0
        ) {
            ll_income.makeGone()
            spinner_income.setSelection(0)
            ll_occupation.makeVisible()
            spinner_occupation.tag = 0
            spinner_occupation.setSelection(0)
            return true
        }
        return false
    }

    /**
     * Reads the form and sends it to the presenter's updateProfile, with the flag passed through
     * unchanged. Occupation is sent as item text but income as its position, so income position 3
     * goes out as "3", the same number showProfileData later reads back as a position.
     */
    override fun setFacebookLoginEnabled(hasSocialMedia: Boolean) {
        // Address position 0 is not an area, so the list index is position − 1. Without an area
        // the rider is asked to choose one.
        if (spinner_address.selectedItemPosition < 1) {
            showError(getString(R.string.please_select_your_domicile))
            return
        }
        profileUpdateInfoPresenter.updateProfile(
            edt_fname.text.toString(),
            commonFunction.formatBirthDate(buildBirthdate()),
            spinner_occupation.selectedItem.toString(),
            profileUpdateInfoPresenter.getAreaList()[spinner_address.selectedItemPosition - 1].provinceId,
            spinner_income.selectedItemPosition.toString(),
            spinner_gender.selectedItem.toString(),
            edt_email.text.toString(),
            hasSocialMedia
        )
    }

    override fun showLoading() {
        setupUI(profile_update_root_layout)
    }

    /**
     * Builds a fresh income adapter whose enabled items follow the occupation spinner at the time
     * of each drawing. The occupation listener calls this whenever a nonzero occupation is chosen.
     * The no-op listener replaces any listener set before.
     */
    override fun hideLoading() {
        spinner_income.adapter = IncomeSpinnerAdapter(
            spinner_income,
            spinner_income.context,
            R.layout.spinner_drop_down_item_black,
            profileUpdateInfoPresenter.getIncomeList(),
            this@ProfileUpdateInfoActivity
        )

        (spinner_income.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        (spinner_income.adapter as ArrayAdapter<*>).setNotifyOnChange(true)

        spinner_income.setOnItemSelectedListener(EmptyItemSelectedListener())
    }

    override fun showError(message: String) {
        Snackbar.make(profile_update_root_layout, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Shows the message as a toast, then leaves through onBackPressed, so the caller receives
     * RESULT_OK.
     */
    override fun showFullName(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        onBackPressed()
    }

    /**
     * Fills the month spinner from commonFunction.months. Its listener, like those for day and
     * year, returns when the position equals the tag, stores the new position, clears income and
     * occupation if the date is complete and rebuilds the occupation adapter with the isUnder17
     * result. The first callback after the adapter is set still runs, because the tag starts null
     * and null never equals a position.
     */
    override fun showGenderOptions() {
        spinner_month.adapter =
            ArrayAdapter(spinner_month.context,
                R.layout.spinner_drop_down_item_black,
                commonFunction.months)

        (spinner_month.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)

        spinner_month.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (spinner_month.tag == position) return;
                spinner_month.tag = position;
                // clearIncomeOccupationIfDateSet runs before buildBirthdate because Kotlin
                // evaluates arguments left to right, so the reset comes before setFormEnabled
                // rebuilds the occupation adapter.
                setFormEnabled(commonFunction.isUnder17(clearIncomeOccupationIfDateSet(), buildBirthdate()))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        })
    }

    /**
     * Fills the day spinner from commonFunction.days, with the same tag-guarded listener as the
     * month spinner.
     */
    override fun showIncomeOptions() {
        spinner_day.adapter =
            ArrayAdapter(spinner_day.context,
                R.layout.spinner_drop_down_item_black,
                commonFunction.days)

        (spinner_day.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        spinner_day.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (spinner_day.tag == position) return;
                spinner_day.tag = position;
                setFormEnabled(commonFunction.isUnder17(clearIncomeOccupationIfDateSet(), buildBirthdate()))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        })
    }

    /**
     * Fills the year spinner from commonFunction.yearList, with the same tag-guarded listener.
     */
    override fun showProvinceOptions() {
        spinner_year.adapter =
            ArrayAdapter(spinner_year.context,
                R.layout.spinner_drop_down_item_black,
                commonFunction.yearList)

        (spinner_year.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        spinner_year.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (spinner_year.tag == position) return;
                spinner_year.tag = position;
                setFormEnabled(commonFunction.isUnder17(clearIncomeOccupationIfDateSet(), buildBirthdate()))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        })
    }

    /**
     * Fills the gender spinner; showProfileData later matches the saved gender against the same
     * commonFunction.genders list.
     */
    override fun showAreaOptions() {
        spinner_gender.adapter =
            ArrayAdapter(this, R.layout.spinner_drop_down_item_black, commonFunction.genders)
        (spinner_gender.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
    }

    /**
     * Area names come from the presenter, and both saving and showProfileData offset getAreaList
     * indexes by one against these positions.
     */
    override fun showAreaSpinner() {
        spinner_address.adapter = ArrayAdapter<String>(
            this,
            R.layout.spinner_drop_down_item_black,
            profileUpdateInfoPresenter.getAreaNames(this)
        )

        (spinner_address.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
    }

    /**
     * Resets occupation to position 0 with tag 0, then installs a new adapter over the presenter's
     * getGenderList items, with enabled as the restrictItems flag. When enabled is true, only
     * position 4 can be picked. Because the tag is already 0, the listener ignores the automatic
     * callback for position 0.
     */
    override fun setFormEnabled(enabled: Boolean) {
        spinner_occupation.setSelection(0)
        spinner_occupation.tag = 0
        spinner_occupation.adapter = OccupationSpinnerAdapter(
            spinner_occupation,
            spinner_occupation.context,
            R.layout.spinner_drop_down_item_black,
            profileUpdateInfoPresenter.getGenderList(),
            this,
            enabled,
        )
        (spinner_occupation.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        (spinner_occupation.adapter as ArrayAdapter<*>).setNotifyOnChange(true)

        spinner_occupation.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Same guard as the date spinners, so a selection made by showProfileData, which
                // sets the tag first, leaves the income panel as it is.
                if (spinner_occupation.tag == position) return;
                spinner_occupation.tag = position;

                // Income is only asked once an occupation has been chosen
                if (spinner_occupation.selectedItemPosition != 0) {
                    ll_income.makeVisible()
                    spinner_income.setSelection(0)
                    // Rebuilding the income adapter lets its enabled rows follow the occupation
                    // just chosen; for example, picking occupation 4 leaves only income position 1
                    // selectable.
                    hideLoading()
                }else{
                    ll_income.makeGone()
                    spinner_income.setSelection(0)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

    }

    /**
     * Passes results to the Facebook callback manager once it exists; before initViews2 only super
     * handles them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (callbackManager != null) {
            callbackManager!!.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Always returns RESULT_OK with a fixed extra and finishes without calling super, so the
     * system back action, the back button and showFullName all end the screen the same way.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("name", "value")
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Loads a saved profile into the form; a null profile leaves everything untouched. birthdate
     * and provinceId must be non-null here, and income must be too once the income loop runs.
     * Order matters: setFormEnabled resets occupation to 0, so the saved occupation is restored
     * only after it.
     */
    override fun showProfileData(profileData: ProfileData?) {
        if (profileData != null) {
            edt_fname.setText(profileData.firstName)
            edt_lname.setText(profileData.lastName)
            tv_birthdate.setText(profileData.birthdate)
            edt_email.setText(profileData.email)

            if (!profileData.facebookId.isNullOrEmpty()) {
                linkedFacebook.setText(getString(R.string.linked))
                // The presenter keeps the linked id as well.
                profileUpdateInfoPresenter.facebookId = profileData.facebookId!!
            } else {
                linkedFacebook.setText(getString(R.string.not_linked))
            }

            val birthdate = profileData.birthdate!!
            // Converting to "yyyy-M-d" drops leading zeros so the parts match the spinner items.
            // For example, "1990-05-07" becomes day "7", month 5 (position 5) and year "1990".
            val formattedDate = commonFunction.convertDate(birthdate, "yyyy-MM-dd", "yyyy-M-d")
            // The split parts are year, month and day at indexes 0, 1 and 2.
            val dateSplit = formattedDate.split("-")

            // Each date spinner gets its tag before setSelection, so its listener sees an
            // unchanged position and does not reset income and occupation.
            for (i in 0 until commonFunction.days.size) {
                if (commonFunction.days[i] == dateSplit.get(2)) {
                    spinner_day.tag = i
                    spinner_day.setSelection(i)
                }
            }

            // Month matches by position, not by text, the same way buildBirthdate writes it, so
            // "1990-5-7" selects month position 5.
            for (i in 0 until commonFunction.months.size) {
                if (i == dateSplit.get(1).toInt()) {
                    spinner_month.tag = i
                    spinner_month.setSelection(i)
                }
            }

            for (i in 0 until commonFunction.yearList.size) {
                if (commonFunction.yearList.get(i) == dateSplit.get(0)) {
                    spinner_year.tag = i
                    spinner_year.setSelection(i)
                }
            }

            // Passing true and the birthdate in "yyyy MM dd" form rebuilds the occupation adapter,
            // which also puts occupation back to position 0 until the loop below restores it.
            setFormEnabled(commonFunction.isUnder17(true, commonFunction.convertDate(profileData.birthdate!!, "yyyy-MM-dd", "yyyy MM dd")))

            for (i in 0 until profileUpdateInfoPresenter.getAreaList().size) {
                // Both ids go through toInt before comparing; a match at list index 2 selects
                // spinner position 3.
                if (profileUpdateInfoPresenter.getAreaList()[i].provinceId.toInt() == profileData.provinceId!!.toInt()) {
                    // Position 0 of the address spinner is not an area
                    spinner_address.setSelection(i + 1)
                }
            }

            for (i in 0 until commonFunction.occupations.size) {
                // The tag is set before the selection so the occupation listener skips it, and the
                // income adapter is not rebuilt here.
                if (commonFunction.occupations[i] == profileData.occupation) {
                    Timber.d("SPINNER OCCUATION VISIBLE. " + profileData.occupation);
                    spinner_occupation.tag = i;
                    spinner_occupation.setSelection(i)

                    spinner_occupation.makeVisible()
                }
            }

            for (i in 0 until commonFunction.incomeRanges.size) {
                // The stored income is a position number, so a saved "3" selects position 3 and
                // shows spinner_income.
                if (i == profileData.income!!.toInt()) {
                    Timber.d("SPINNER OCCUATION VISIBLE. " + profileData.income);
                    spinner_income.setSelection(i)
                    spinner_income.makeVisible()
                }
            }

            for (i in 0 until commonFunction.genders.size) {
                if (commonFunction.genders[i] == profileData.gender) {
                    spinner_gender.setSelection(i)
                }
            }
        }
    }

    /**
     * Income drop-down whose enabled rows depend on the owning activity's occupation spinner each
     * time a row is drawn or checked. With occupation position 4 or 5, only income position 1 is
     * enabled and drawn black in bold, and the other rows are gray3 and cannot be picked. Any
     * other occupation leaves every row enabled and black.
     */
    class IncomeSpinnerAdapter(
        spinner: Spinner?,
        context: Context,
        resource: Int,
        objects: List<String?>,
        private val activity: ProfileUpdateInfoActivity
    ) :
        ArrayAdapter<String?>(context, resource, objects) {
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent) as TextView
            val selected: Int = activity.spinner_occupation.selectedItemPosition
            if (selected != 4 && selected != 5) {
                view.setTextColor(getColorCompat(activity, R.color.black))
            } else {
                // For these occupations only the item at position 1 can be picked
                if (position != 1) {
                    view.setTextColor(getColorCompat(activity, R.color.gray3))
                } else {
                    view.setTextColor(getColorCompat(activity, R.color.black))
                    view.typeface = ResourcesCompat.getFont(context, R.font.proximanova_bold)
                }
            }
            return view
        }

        /**
         * Follows the same rule as getDropDownView, so the greyed rows are exactly the ones the
         * drop-down list refuses.
         */
        override fun isEnabled(position: Int): Boolean {
            val selected: Int = activity.spinner_occupation.selectedItemPosition
            return if (selected != 4 && selected != 5) {
                true
            } else position == 1
        }
    }

    /**
     * No-op listener set on the income spinner, so income selections trigger nothing on this
     * screen.
     */
    class EmptyItemSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {}
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Occupation drop-down: with restrictItems false every row is enabled and black. With it true,
     * only position 4 is enabled and drawn black in bold, and every other row is gray3 and cannot
     * be picked. restrictItems comes from the isUnder17 result passed to setFormEnabled.
     */
    class OccupationSpinnerAdapter(
        view2: Spinner,
        context: Context,
        resource: Int,
        objects: List<String?>,
        private val activity: ProfileUpdateInfoActivity,
        private val restrictItems: Boolean
    ) :
        ArrayAdapter<String?>(context, resource, objects) {
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: TextView = super.getDropDownView(position, convertView, parent) as TextView
            if (!restrictItems || restrictItems && position == 4) {
                view.setTextColor(getColorCompat(activity, R.color.black))
                if (restrictItems && position == 4) view.typeface =
                    ResourcesCompat.getFont(context, R.font.proximanova_bold)
            } else {
                view.setTextColor(getColorCompat(activity, R.color.gray3))
            }
            return view
        }

        /**
         * Follows the same rule as getDropDownView, so the bold row is the only one that can be
         * chosen when restricted.
         */
        override fun isEnabled(position: Int): Boolean {
            return if (restrictItems) {
                restrictItems && position == 4
            } else true
        }
    }

}
