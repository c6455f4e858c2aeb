/*
 * Fragment where the user types a phone number and picks a country code. It injects PhonePresenter
 * on attach, registers itself as the presenter's view in initData, and keeps countryCode matched
 * to the picker through onCountrySelected. The next button sends the code and the formatted number
 * to the presenter. The reply comes back through showPhoneCheckSuccess, which hands tag, number
 * and code to the host's RegisterNavigator, or through showError, which stops the button's loading
 * and shows the message in orange.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import app.data.model.CountryResponse
import butterknife.OnClick
import co.id.dravador.indonesia.R
import co.id.dravador.indonesia.ui.base.BaseFragment
import co.id.dravador.indonesia.ui.register.RegisterNavigator
import co.id.dravador.indonesia.utils.extensions.getColorCompat
import com.hbb20.CountryCodePicker
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.register_phone_frag.*

class RegisterPhone (

) : BaseFragment(), PhoneView, CountryCodePicker.OnCountryChangeListener {
	@Inject
	lateinit var registerPhonePresenter : PhonePresenter
	private var registerListener : RegisterNavigator? = null
	val fragmentTag : String = "REGISTER_PHONE"
	// Kept matched to the picker by onCountrySelected and used both for validation and in the
	// bundle for the next step.
	private var countryCode : String = "62"

	override fun onAttach(context: Context) {
		// Injection runs before super.onAttach so the presenter is set before any lifecycle code
		// uses it.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
		// If the host is not a RegisterNavigator, back, next and a successful check navigate
		// nowhere.
		if (context is RegisterNavigator){
			registerListener = context
		}
	}

	override fun getLayoutResId(): Int {
		return R.layout.register_phone_frag
	}

	override fun initViews() {
		setupUI(register_phone_root_layout)
		setAdjustResizeInput()
		country_code_picker.setOnCountryChangeListener(this)
		country_code_picker.setSearchAllowed(false)
		country_code_picker.setDefaultCountryUsingNameCode("id")
	}

	override fun initData() {
		setUserVisibleHint(true)
		registerPhonePresenter.attachView(this)
		super.setPresenter(registerPhonePresenter)
	}

	@OnClick(R.id.btn_back, R.id.btn_next)
	fun onClick(view: View){
		when(view.id){
			R.id.btn_back -> {
				registerListener?.navigateBack(
					bundleOf(
						"fragment_tag" to fragmentTag
					)
				)
			}
			R.id.btn_next -> {
				// An empty field never reaches the presenter; the error text is shown and loading
				// never starts.
				if(edt_phone_number.text.isNotEmpty()) {
					btn_next.startLoading()
					val fullPhoneNumber = commonFunction.stripPlusPrefix(countryCode)
					registerPhonePresenter.validatePhone(
						fullPhoneNumber,
						commonFunction.formatPhoneNumber(
							countryCode, edt_phone_number.text.toString()
						)
					)
				}else{
					showError(getString(R.string.please_input_phone_number))
				}
			}
		}
	}

	override fun showPhoneCheckSuccess(message: String) {
		tv_desc.text = context?.getString(R.string.harap_mengisi_nomor_telepon_tanpa_menggunakan_angka_0_di_awal_nomor_telepon_anda)
		tv_desc.setTextColor(context?.getColorCompat(R.color.white)!!)
		btn_next.stopLoading()
		registerListener?.navigateNext(
			bundleOf(
				"fragment_tag" to fragmentTag,
				"phone" to edt_phone_number.text.toString(),
				"phone_country" to countryCode
			)
		)
	}

	override fun showCountry(country: CountryResponse) {

	}

	override fun showCountryListError(message: String) {

	}

	// The argument is ignored and true is always passed on.
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(true)
	}

	override fun showError(message: String) {
		btn_next.stopLoading()
		tv_desc.text = message
		tv_desc.setTextColor(context?.getColorCompat(R.color.orange)!!)
	}

	override fun onCountrySelected() {
		countryCode = country_code_picker.selectedCountryCode
	}
}
