/*
 * Collects a new user's registration details (names, birth date, domicile, occupation, income,
 * gender and, for email sign-up, email and password) and hands them to the host's
 * RegisterNavigator as a bundle. The RegisterUserDetailView methods fill each spinner with its
 * adapter and listener. The birth-date spinners drive a chain: a complete date resets the
 * occupation and income choices and rebuilds the occupation list, which is restricted when
 * commonFunction.isUnder17 returns true. Picking an occupation reveals and rebuilds the income
 * list, whose choices narrow for occupations 4 and 5. The next button validates the form in a
 * fixed order, shows a confirmation dialog and, on confirmation, sends every field with this
 * fragment's tag. The button's loading state is shared by several paths and is cleared on a
 * validation error, one second after the dialog opens, and on view or fragment destruction.
 */
package co.id.dravador.indonesia.ui.register.fragments.user_detail

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf

import butterknife.OnClick

import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment
import co.id.dravador.indonesia.ui.register.RegisterNavigator
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import co.id.dravador.indonesia.utils.extensions.getDrawableCompat
import co.id.dravador.indonesia.utils.extensions.makeGone
import co.id.dravador.indonesia.utils.extensions.makeVisible

import dagger.android.support.AndroidSupportInjection

import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.register_detail_frag.*

class RegisterUserDetail : BaseFragment(),
    RegisterUserDetailView {

    // Set in onAttach only when the hosting context implements RegisterNavigator. Otherwise it
    // stays null, and the back and confirm actions do nothing because they are called through a
    // safe call.
    var registerListener: RegisterNavigator? = null

    // Injected in onAttach. It must be set before setupView, initData, validateInput or any
    // spinner rebuild reads it, or the lateinit access throws.
    @Inject lateinit var registerUserDetailPresenter : RegisterUserDetailPresenter

    override fun getLayoutResId(): Int = R.layout.register_detail_frag
    // Sent as "fragment_tag" in both the back bundle and the next bundle, so the navigator can
    // tell which step the request came from.
    val fragmentTag: String = "REGISTER_USER_DETAIL"
    private val calendar: Calendar = Calendar.getInstance()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, as dagger-android requires for fragments, so the
        // presenter exists before any later lifecycle callback uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        (context as? RegisterNavigator)?.let {
            registerListener = it
        }
    }

    override fun onDestroyView() {
        // Resets the next button's loading and enabled state before the view is torn down. The
        // null check covers a button that can no longer be found.
        if (btn_next != null) {
            btn_next.hideLoading()
            btn_next.isEnabled = true
        }
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun setupView() {
        ll_birthdate
        setupUI(register_user_detail_root_layout)

        // Only the email sign-up type, read from the presenter's bundle, shows the email and both
        // password rows. validateInput compares the same value, so hidden fields are never
        // required.
        if (registerUserDetailPresenter.getBundle().getString("register_type") == "extras_register_type_email") {
            ll_signup_email.visibility = View.VISIBLE
            ll_signup_password.visibility = View.VISIBLE
            ll_signup_confirm_password.visibility = View.VISIBLE
        } else {
            ll_signup_email.visibility = View.GONE
            ll_signup_password.visibility = View.GONE
            ll_signup_confirm_password.visibility = View.GONE
        }

    }

    override fun initData() {
        // The view is attached to the presenter before the presenter is handed to setPresenter.
        registerUserDetailPresenter.attachView(this)
        setPresenter(registerUserDetailPresenter)
    }

    override fun setupSpinners() {
        // Month spinner. Its listener reruns the birth-date chain on every selection, the same as
        // the day and year spinners.
        spinner_month.adapter =
                ArrayAdapter(spinner_month.context!!, R.layout.spinner_drop_down_item_black, commonFunction.months)
        (spinner_month.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        spinner_month.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // updateIncomeAndOccupation runs before isUnder17 is called. With all three date
                // parts chosen, occupation and income are reset, and setLoading then rebuilds the
                // occupation list, restricted or not according to the result.
                setLoading(commonFunction.isUnder17(updateIncomeAndOccupation(), getBirthdate()))
            }
        }
    }

    fun getBirthdate(): String{
        val year = spinner_year.selectedItem.toString()
        // Index 0 of the months is the placeholder, so the position is the month's number. Year and
        // day are sent as their displayed text.
        val month = spinner_month.selectedItemPosition
        val day = spinner_day.selectedItem

        // Example: year item "1990", month position 5 and day item "12" give "1990 5 12".
        return "$year $month $day"
    }

    private fun updateIncomeAndOccupation(): Boolean{
        // Position 0 of each date spinner counts as unset, so any missing part returns false and
        // changes nothing. With a complete date, income is hidden and occupation shown, both back
        // at position 0, so changing the birth date makes the user pick them again.
        return if (spinner_day.selectedItemPosition != 0 && spinner_month.selectedItemPosition != 0 && spinner_year.selectedItemPosition != 0){
            ll_income.makeGone()
            spinner_income.setSelection(0)

            ll_occupation.makeVisible()
            spinner_occupation.setSelection(0)

            true
        } else {
            false
        }
    }

    // ButterKnife binds this one method to all three views, and the keyboard is hidden whichever
    // of them was tapped.
    @OnClick(R.id.btn_next, R.id.ll_birthdate_day, R.id.btn_back)
    fun onClick(view: View) {
        commonFunction.hideKeyboard(activity)
        when (view.id) {
            R.id.btn_next -> showConfirmationDialog()
            // Tapping the day row opens the day spinner's drop-down as if the spinner itself had
            // been tapped.
            R.id.ll_birthdate_day -> spinner_day.performClick()
            R.id.btn_back -> registerListener?.navigateBack(bundleOf("fragment_tag" to fragmentTag))
        }
    }

    private fun showConfirmationDialog() {
        // When validation fails, only the alert from showErrorMessage appears, and that call has
        // already cleared the loading state.
        if (validateInput()) {

            btn_next.showLoading()

            val icon = context?.getDrawableCompat(R.drawable.ic_notification_black_without_bg)!!
            val message = getString(R.string.are_you_sure_the_data_entered_is_correct)

            val confirmSelectionDialogFragment = ConfirmSelectionDialogFragment(message, icon, object : ConfirmSelectionDialogFragment.ConfirmSelectionCallback{
                override fun onConfirm() {
                    // Occupation and gender are sent as their labels, but income is sent as its
                    // position number. The province index is the address position minus one
                    // because position 0 is the placeholder. validateInput has already rejected
                    // position 0, so the index into the presenter's province list is at least
                    // zero.
                    registerListener?.navigateNext(bundleOf(
                        "fname" to edt_fname.text.toString(),
                        "lname" to edt_lname.text.toString(),
                        "birthdate" to commonFunction.formatBirthDate(getBirthdate()),
                        "occupation" to spinner_occupation.selectedItem.toString(),
                        "province_id" to registerUserDetailPresenter.getProvinceUserData()[spinner_address.selectedItemPosition - 1].provinceId,
                        "income" to spinner_income.selectedItemPosition.toString(),
                        "gender" to spinner_gender.selectedItem.toString(),
                        "email" to edt_email.text.toString(),
                        "password" to edt_password.text.toString(),
                        "fragment_tag" to fragmentTag
                    ))
                }
            })

            confirmSelectionDialogFragment.show(requireFragmentManager(), confirmSelectionDialogFragment.tag)

            // The loading state is cleared one second after the dialog is shown, whether or not
            // the user has answered. The null check covers a view destroyed within that second.
            // Handler() with no argument posts to the current thread's looper, which is the main
            // thread here.
            Handler().postDelayed({
                if (btn_next != null) {
                    btn_next.hideLoading()
                }
            }, 1000)
        }
    }

    private fun validateInput(): Boolean {
        // Checks run top to bottom and stop at the first failure, so only one alert appears at a
        // time. For example, a valid name with no day chosen reports the birth-date message even
        // if income is also unset. Text fields also get an error marker, but spinners only get the
        // alert.
        if (edt_fname.text.isNullOrEmpty()) {
            showErrorMessage(getString(R.string.first_name_cant_be_empty))
            edt_fname.error = getString(R.string.first_name_cant_be_empty)
            return false
        } else if (edt_fname.text.length < 2){
            showErrorMessage(getString(R.string.minium_2_character_for_name))
            edt_fname.error = getString(R.string.minium_2_character_for_name)
            return false
        } else if (spinner_day.selectedItemPosition == 0 ) {
            showErrorMessage(getString(R.string.please_select_birthdate))
            return false
        } else if (spinner_month.selectedItemPosition == 0 ) {
            showErrorMessage(getString(R.string.please_select_birthdate))
            return false
        } else if (spinner_year.selectedItemPosition == 0 ) {
            showErrorMessage(getString(R.string.please_select_birthdate))
            return false
        } else if (spinner_address.selectedItemPosition == 0) {
            showErrorMessage(getString(R.string.please_select_your_domicile))
            return false
        } else if (spinner_occupation.selectedItemPosition == 0) {
            showErrorMessage(getString(R.string.please_select_occupation))
            return false
        } else if (spinner_income.selectedItemPosition == 0) {
            showErrorMessage(getString(R.string.please_select_income))
            return false
        } else if (registerUserDetailPresenter.getBundle().getString("register_type") == "extras_register_type_email") {
            if (edt_email.text.isNullOrEmpty()) {
                showErrorMessage(getString(R.string.email_cant_be_empty))
                edt_email.error = getString(R.string.email_cant_be_empty)
                return false
            } else if (edt_password.text.isNullOrEmpty()) {
                showErrorMessage(getString(R.string.password_cant_be_empty))
                edt_password.error = getString(R.string.password_cant_be_empty)
                return false
            } else if (edt_confirm_password.text.isNullOrEmpty()){
                showErrorMessage(getString(R.string.confirm_password_cant_be_empty))
                edt_confirm_password.error = getString(R.string.confirm_password_cant_be_empty)
                return false
            } else if (edt_password.text.toString() != edt_confirm_password.text.toString()){
                showErrorMessage(getString(R.string.password_isnt_the_same))
                edt_confirm_password.error = getString(R.string.password_isnt_the_same)
                edt_password.error = getString(R.string.password_isnt_the_same)
                return false
            }
            return true
        } else return true
    }

    // Every validation failure passes through here, so the next button's loading state is cleared
    // before the alert appears.
    private fun showErrorMessage(message: String){
        btn_next.hideLoading()
        commonFunction.showAlert(context!!, message)
    }

    override fun onDestroy() {
        // The same null-guarded loading reset as onDestroyView, but without re-enabling the
        // button.
        if (btn_next != null) {
            btn_next.hideLoading()
        }
        super.onDestroy()
    }

    override fun setLoading(isLoading: Boolean) {
        // A new adapter is built on every call because IncomeSpinnerAdapter fixes isLoading at
        // construction. Passing true leaves only occupation position 4 selectable, and replacing
        // the adapter also puts the occupation selection back at its start.
        spinner_occupation.adapter = IncomeSpinnerAdapter(spinner_occupation, spinner_occupation.context!!,
            R.layout.spinner_drop_down_item_black, registerUserDetailPresenter.getFirstStrings(), this, isLoading)
        (spinner_occupation.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        (spinner_occupation.adapter as ArrayAdapter<*>).setNotifyOnChange(true)
        spinner_occupation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Any real occupation reveals the income row and rebuilds its adapter through
                // showDomicileOptions, so the income restriction follows the new occupation. The
                // placeholder hides income again. Both paths reset income to position 0.
                if (spinner_occupation.selectedItemPosition != 0) {
                    ll_income.makeVisible()
                    spinner_income.setSelection(0)
                    showDomicileOptions()
                } else {
                    ll_income.makeGone()
                    spinner_income.setSelection(0)
                }
            }
        }
    }

    // For occupations 4 and 5 only the first real option of this list can be picked
    class OccupationSpinnerAdapter(spinner: Spinner, context: Context, layout: Int, mData: List<String>, private val detail: RegisterUserDetail) :
        ArrayAdapter<String>(context, layout, mData) {

        /**
         * The occupation spinner's selection is read each time a row is drawn, so the styling
         * tracks the current occupation. Under occupation 4 or 5, row 1 is drawn black and bold
         * and every other row gray3, matching isEnabled. Otherwise every row is drawn black.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = super.getDropDownView(position, convertView, parent)
            val tv = view as TextView
            if (detail.spinner_occupation.selectedItemPosition == 4 || detail.spinner_occupation.selectedItemPosition == 5) {
                if (position == 1) {
                    tv.setTextColor(context.getColorCompat(R.color.black))
                    tv.typeface = ResourcesCompat.getFont(context, R.font.proximanova_bold)
                } else {
                    tv.setTextColor(context.getColorCompat(R.color.gray3))
                }
            } else {
                tv.setTextColor(context.getColorCompat(R.color.black))
            }
            return view
        }

        /**
         * Under occupation 4 or 5, only position 1 is selectable, so the placeholder is disabled
         * too. For any other occupation, every row is enabled.
         */
        override fun isEnabled(position: Int): Boolean {
            return if (detail.spinner_occupation.selectedItemPosition == 4 || detail.spinner_occupation.selectedItemPosition == 5) {
                position == 1
            } else {
                true
            }
        }
    }

    // Gender spinner. Its no-op listener replaces any earlier one, and the gender is read only
    // when the user confirms.
    override fun showFirstStrings() {
        spinner_gender.adapter =
                ArrayAdapter(spinner_gender.context!!, R.layout.spinner_drop_down_item_black, commonFunction.genders)
        (spinner_gender.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        spinner_gender.onItemSelectedListener = EmptyItemSelectedListener()
    }

    override fun showProvinceUserOptions() {
        // Year spinner. It reruns the same birth-date chain as the month and day spinners.
        spinner_year.adapter =
                ArrayAdapter(spinner_year.context!!, R.layout.spinner_drop_down_item_black, commonFunction.yearList)
        (spinner_year.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        spinner_year.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                setLoading(commonFunction.isUnder17(updateIncomeAndOccupation(), getBirthdate()))
            }
        }
    }

    override fun showDomicileOptions() {
        // Income spinner, filled from the presenter's getSecondStrings. It is rebuilt on each real
        // occupation choice, so the OccupationSpinnerAdapter starts fresh with the income
        // selection at position 0.
        spinner_income.adapter = OccupationSpinnerAdapter(spinner_income, spinner_income.context!!,
            R.layout.spinner_drop_down_item_black, registerUserDetailPresenter.getSecondStrings(), this)
        (spinner_income.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        (spinner_income.adapter as ArrayAdapter<*>).setNotifyOnChange(true)
        // Income selections trigger nothing. The value is read only in validateInput and at
        // confirmation.
        spinner_income.onItemSelectedListener = EmptyItemSelectedListener2()
    }

    override fun showSecondStrings() {
        // Day spinner. It reruns the same birth-date chain as the month and year spinners.
        spinner_day.adapter =
                ArrayAdapter(spinner_day.context!!, R.layout.spinner_drop_down_item_black, commonFunction.days)
        (spinner_day.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
        spinner_day.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                setLoading(commonFunction.isUnder17(updateIncomeAndOccupation(), getBirthdate()))
            }
        }
    }

    override fun refreshSpinners() {
        // Address spinner, filled from the presenter's domicile options for this context. The
        // confirm bundle treats position 0 as a placeholder and maps every other position to the
        // province list by subtracting one.
        spinner_address.adapter =
            ArrayAdapter(spinner_address.context!!, R.layout.spinner_drop_down_item_black, registerUserDetailPresenter.getDomicileOptions(spinner_address.context))
        (spinner_address.adapter as ArrayAdapter<*>).setDropDownViewResource(R.layout.spinner_drop_down_black)
    }

    // When restricted, only the entry at position 4 can be picked
    class IncomeSpinnerAdapter(
        spinner: Spinner, context: Context, layout: Int, mData: List<String>, detail: RegisterUserDetail,
        private val isLoading: Boolean = false
    ) : ArrayAdapter<String>(context, layout, mData) {
        /**
         * When isLoading is true, row 4 is drawn black and bold and every other row gray3,
         * mirroring isEnabled. When it is false, all rows are drawn black.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = super.getDropDownView(position, convertView, parent)
            val tv = view as TextView
            if (isLoading) {
                if (position == 4){
                    tv.setTextColor(context.getColorCompat(R.color.black))
                    if (isLoading && position == 4){
                        tv.typeface = ResourcesCompat.getFont(context, R.font.proximanova_bold)
                    }
                } else tv.setTextColor(context.getColorCompat(R.color.gray3))
            } else {
                tv.setTextColor(context.getColorCompat(R.color.black))
            }
            return view
        }

        override fun isEnabled(position: Int): Boolean {
            // Example: when isLoading is true, positions 0 to 3 and 5 onward are disabled and only
            // 4 can be picked. When it is false, every position can be picked.
            return if (isLoading) position == 4 else true
        }
    }

    // A listener that ignores all selection events, used so that gender changes trigger nothing.
    internal class EmptyItemSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    // A listener that behaves the same as EmptyItemSelectedListener, set on the income spinner.
    internal class EmptyItemSelectedListener2 : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
