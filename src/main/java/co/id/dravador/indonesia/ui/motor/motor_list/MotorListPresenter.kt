/*
 * Fetches the motor model list and a dealer price search from a remote use case, parses each JSON
 * response with Gson and passes the result to a MotorListView. The search parameters are private
 * string fields that start empty. handleArguments may fill in the model and coordinates from the
 * bundle, then resets the view and starts both requests. The two callbacks store the parsed model
 * and price objects, and the getters read them later, so those getters depend on the model request
 * having succeeded.
 */
package co.id.dravador.indonesia.ui.motor.motor_list

import android.os.Bundle
import app.data.model.MotorModel
import app.data.model.MotorPrice as MotorPriceResponse
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson

class MotorListPresenter(private val remoteUseCase : RemoteUseCase) : BasePresenter<MotorListView>() {

    /**
     * Set only by modelCallback on success, so reading it earlier through getMotorModel or
     * getModelNames throws.
     */
    private lateinit var motorModel: MotorModel
    private lateinit var motorPrice: MotorPriceResponse

    /**
     * These are the search filters that loadMotorPrice sends. Any filter never set is sent as an
     * empty string.
     */
    private var productModel = ""
    private var latitude = ""
    private var longitude = ""
    private var variant: String = ""
    private var series: String = ""
    private var category: String = ""

    private val priceCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // The raw response is turned into a string and read as MotorPrice JSON before the view
            // receives it.
            motorPrice = Gson().fromJson(response.toString(),MotorPriceResponse::class.java)
            view?.showPriceList(motorPrice)
        }

        override fun onError(code: Int, message: String) {
            view?.showMessage(message)
        }
    }

    private val modelCallback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            motorModel = Gson().fromJson(response.toString(), MotorModel::class.java)
            view?.showMotorModels(motorModel)

        }

        override fun onError(code: Int, message: String) {
            // A 401 code first calls view.onError with an empty string; the message is then shown
            // for every error code.
            if (code == 401) view?.onError("")
            view?.showMessage(message)
        }
    }

    override fun handleArguments(savedInstanceState: Bundle?) {
        super.handleArguments(savedInstanceState)
        // All three extras must be present. If any is missing, the filters keep their current
        // values, but the view is still reset and both loads still run.
        if(savedInstanceState?.getString("extras_model") != null &&
                savedInstanceState.getString("extras_param_lat") != null &&
                savedInstanceState.getString("extras_param_lng") != null) {
            // Variant, category and series are cleared to empty strings here, so the price search
            // carries only the model and the coordinates from the bundle.
            setParameters(
                    savedInstanceState.getString("extras_model")!!,
                    savedInstanceState.getString("extras_param_lat")!!,
                    savedInstanceState.getString("extras_param_lng")!!,
                    "",
                    "",
                    ""
            )
        }
        view?.onEmpty()
        view?.setupRecyclerView()
        // Both loads start after the view has been prepared, so their callbacks find the recycler
        // view already set up.
        loadMotorModel()
        loadMotorPrice()
    }

    fun loadMotorModel() {
        remoteUseCase.getMotorModel(modelCallback)
    }

    fun loadMotorPrice() {
        remoteUseCase.searchMotorDealer("", "", series, category, variant, productModel,latitude, longitude, priceCallback)
    }

    fun getMotorModel(): MotorModel = motorModel

    /**
     * Collects motorModelName from each entry of the loaded model data, in order. It needs a
     * successful model load, and a null data list, entry or name throws.
     */
    fun getModelNames(): MutableList<String> {
        val listOfModelName = mutableListOf<String>()
        for (n in motorModel.data!!) {
            listOfModelName.add(n?.motorModelName!!)
        }
        return listOfModelName
    }

    fun getProductModel(): String = productModel

    fun setProductModel(productModel: String) {
        this.productModel = productModel
    }

    fun setLatitude(latitude: String) { this.latitude = latitude }

    fun setLongitude(longitude: String) { this.longitude = longitude}

    fun setVariant(variant: String) { this.variant = variant }

    fun setCategory(category: String) { this.category = category }

    private fun setParameters(model: String, lat: String, lng: String, variant: String, category: String, series: String) {
        this.series = series
        this.variant = variant
        productModel = model
        latitude = lat
        this.category = category
        longitude = lng
    }
}
