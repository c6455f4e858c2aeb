/*
 * Prepares and submits a user's motorbike, either as a new entry or as an edit of an existing one,
 * for the bike-add view. handleArguments reads the edit flag and any existing detail from the
 * bundle. It then loads motor models and motors from the local repositories in the background and
 * hides the view's loading state once both loads finish. The model and motor lists feed the name
 * lookups that fill the view's choices, so those lookups depend on loading having completed. Add
 * and update calls send the access token through the remote use case and pass the server message
 * or error back to the view.
 */
package co.id.dravador.indonesia.ui.profile.profile_bike_add

import android.os.Bundle
import co.id.dravador.indonesia.data.local.motor.MotorRepository
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepository
import app.data.request.ApiBody
import app.data.request.RequestProfileBikeAdd
import app.data.model.BaseResponse
import app.data.model.ProfileMotorDetail as ProfileMotorDetailResponse
import app.apparel.model.MotorBasicData
import app.apparel.model.MotorModelData
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ProfileBikeAddPresenter(
    private val preferenceUtils: PreferenceStore,
    private val remoteUseCase: RemoteUseCase,
    iMotorModelRepo: MotorModelRepository,
    iMotorListRepo: MotorRepository,
    private val commonFunction: AppUtils
) : BasePresenter<BikeAddView>() {

    /**
     * Last parsed response from either the add or the edit call; both listeners share it, and each
     * success overwrites it.
     */
    private lateinit var baseModel: BaseResponse
    lateinit var motorModelData: List<MotorModelData?>
        private set
    lateinit var motorListData: MutableList<MotorBasicData>
        private set
    lateinit var profileMotorDetailData: ProfileMotorDetailResponse.ProfileMotorDetailData
        private set
    /**
     * Starts as false and is set only from the argument bundle, so it stays false when the flag is
     * absent.
     */
    var isEdit = false
        private set
    private val motorModelRepo = iMotorModelRepo
    private val motorListRepo = iMotorListRepo

    //region Override Functions - Lifecycle / Processes ------------------------------------------------------------------------------------
    ///////////////////////////////////////////////////////////////////////////
    // Override Functions
    ///////////////////////////////////////////////////////////////////////////

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)

        // The bundle is required here; a missing key means add mode.
        isEdit = bundle!!.getBoolean("extras_profile_bike_edit", false)
        if (isEdit)
            // In edit mode the detail parcel must be present, since it is asserted non-null.
            profileMotorDetailData = bundle.getParcelable("extras_profile_bike_edit_data")!!

        //load motor models and motor list in the background
        GlobalScope.launch {
            setupMotorData()
        }
    }

    //endregion (OVERRIDE) Lifecycle / Processes // ENDREGION

    ///////////////////////////////////////////////////////////////////////////
    // API Calls
    ///////////////////////////////////////////////////////////////////////////

    fun addMotorBike(bikeDataData: List<ApiBody>) {
        // Wraps the whole list of bodies in one request; the result goes to addListener.
        remoteUseCase.postAddBike(preferenceUtils.getAccessToken(), RequestProfileBikeAdd(bikeDataData), addListener)
    }

    fun updateMotorBike(user_motor_id: String, bikeDataData: ApiBody) {
        // Updates a single existing motor, identified by its id, and reports through its own
        // listener.
        remoteUseCase.updateMotorBikeData(preferenceUtils.getAccessToken(), user_motor_id, bikeDataData, editListener)
    }

    //endregion Endpoint Calls / Processes // ENDREGION

    //region API Calls - Listener /  Callback ---------------------------------------------------------------------------------------------

    private val addListener: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(o: Any?) {
            // Parses the payload's string form into the shared response; the view is null-checked
            // because it may be null.
            baseModel = Gson().fromJson(o.toString(), BaseResponse::class.java)
            view?.showSuccess(baseModel.message!!)
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }

    private val editListener: ResponseCallback = object : ResponseCallback {
        override fun onSuccess(o: Any?) {
            baseModel = Gson().fromJson(o.toString(), BaseResponse::class.java)
            view?.showSuccess(baseModel.message!!)
        }

        override fun onError(code: Int, message: String) {
            view?.showError(message)
        }
    }

    //endregion (API Calls) Listener // ENDREGION

    //region Functions / Processes ---------------------------------------------------------------------------------------------

    fun getMotorNamesForModel(motorModelId: String): List<String> {

        val bikeNames = mutableListOf<String>()
        //motor list
        for (m: MotorBasicData in motorListData)
        //if others
            if (m.motorModelId == motorModelId || m.motorModelId == "9999")
                bikeNames.add(m.motorName!!)

        return bikeNames
    }

    fun getMotorModelNames(): List<String?> {

        val modelNames = mutableListOf<String>()
        // Produces one name per model, in the repository's order.
        for (m: MotorModelData? in motorModelData)
            modelNames.add(m?.motorModelName!!)

        return modelNames
    }


    ///////////////////////////////////////////////////////////////////////////
    // Dynamic / Functions
    ///////////////////////////////////////////////////////////////////////////

    suspend fun setupMotorData(){
        // Both loads start concurrently and neither waits on the other.
        val resOne = GlobalScope.async {
            Timber.d("RES ONE")
            motorModelData = motorModelRepo.getMotorModels()
        }

        val resTwo = GlobalScope.async {
            Timber.d("RES TWO")
            // The cast lets the extra item be appended to the list the repository returned.
            motorListData = motorListRepo.getMotors() as MutableList<MotorBasicData>
            // The item from AppUtils is appended last, so it ends the motor list.
            motorListData.add(commonFunction.getOthersItem())
        }

        // Awaits both loads on the main thread, so hideLoading runs on main only after both lists
        // are assigned.
        withContext(Dispatchers.Main) {
            resOne.await()
            resTwo.await()

            view?.hideLoading()
        }
    }


    //endregion Functions / Processes // ENDREGION
}
