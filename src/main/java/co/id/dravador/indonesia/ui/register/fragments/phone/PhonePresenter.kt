/*
 * Drives the phone-entry screen: once arguments arrive it has the view set up its widgets and then
 * requests the country list, and validatePhone sends a country code and number for verification.
 * Both requests go through RemoteUseCase. Each callback parses response.toString() with Gson,
 * keeps the result in a public field and hands it to the view, while errors pass only their
 * message on.
 */
package co.id.dravador.indonesia.ui.register.fragments.phone

import android.os.Bundle
import app.data.request.RequestPhoneNumberVerify
import app.data.model.BaseResponse as BaseModel
import app.data.model.CountryResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson
import timber.log.Timber

class PhonePresenter(
	private val remoteUseCase: RemoteUseCase
) : BasePresenter<PhoneView>() {
	/**
	 * Null until a country reply is parsed, then holds the latest one.
	 */
	var countryList : CountryResponse? = null
	/**
	 * Assigned only in baseModelCallback.onSuccess; reading it before a verification reply throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var baseModel : BaseModel

	override fun handleArguments(bundle: Bundle?) {
		super.handleArguments(bundle)
		// The view is initialised before the country request starts.
		getView()?.initViews()
		loadCountryList()
	}

	private fun loadCountryList(){
		remoteUseCase.getCountry(countryCallback)
	}

	fun validatePhone(phone_country : String, phone: String){
		remoteUseCase.postPhoneNumberVerify(RequestPhoneNumberVerify(phone_country, phone),baseModelCallback)
	}

	private val baseModelCallback = object : ResponseCallback {
		override fun onSuccess(response: Any?) {
			baseModel = Gson().fromJson(response.toString(), BaseModel::class.java)
			getView()?.showPhoneCheckSuccess(baseModel.message.toString())
		}

		override fun onError(code: Int, message: String) {
			getView()?.showError(message)
		}
	}

	private val countryCallback = object : ResponseCallback {
		override fun onSuccess(response: Any?) {
			countryList = Gson().fromJson(response.toString(), CountryResponse::class.java)
			Timber.d("COUNTRY LIST $countryList")
			getView()?.showCountry(countryList!!)
		}

		override fun onError(code: Int, message: String) {
			getView()?.showCountryListError(message)
		}
	}
}
