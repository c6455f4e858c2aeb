/*
 * Loads motor models and the motor list from two repositories in parallel background coroutines
 * once arguments arrive, then calls the view's onSetupFinished on the main dispatcher after both
 * finish. The two lateinit lists are the shared state: setupMotorData fills them and the getters
 * read them. Calling any getter before onSetupFinished throws, because the lateinit lists are not
 * yet set. The motor list ends with one extra item from AppUtils.getOthersItem.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_register

import android.os.Bundle
import co.id.dravador.indonesia.data.local.motor.MotorRepository
import co.id.dravador.indonesia.data.local.motormodel.MotorModelRepository
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.AppUtils
import app.apparel.model.MotorBasicData
import app.apparel.model.MotorModelData
import app.remote.usecase.RemoteUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RegisterBikePresenter :
  BasePresenter<BikeRegisterView> {
  private val modelRepository: MotorModelRepository
  private val motorListRepository: MotorRepository
  private val commonUtils: AppUtils
  private lateinit var motorListData: MutableList<MotorBasicData>
  private lateinit var motorModelData: List<MotorModelData?>

  constructor(
    remoteUseCase: RemoteUseCase,
    iMotorModelRepo: MotorModelRepository,
    iMotorListRepo: MotorRepository,
    commonFunction: AppUtils
  ) : super() {
    this.modelRepository = iMotorModelRepo
    this.motorListRepository = iMotorListRepo
    this.commonUtils = commonFunction
  }

  override fun handleArguments(args: Bundle?) {
    super.handleArguments(args)
    // Loading runs in the background so handleArguments returns at once; the view learns of
    // completion only through onSetupFinished.
    GlobalScope.launch {
      setupMotorData()

    }
  }

  fun getMotorListData(): List<MotorBasicData> {
    return motorListData
  }

  /**
   * Keeps repository order, and throws if a matching entry's motorName is null.
   */
  fun getMotorNamesByModelId(motorModelId: String): List<String> {
    var motorNames = mutableListOf<String>()
    // entries with model id "9999" are listed for every model
    getMotorListData().forEach {
      if (it.motorModelId == motorModelId || it.motorModelId == "9999") {
        motorNames.add((it.motorName!!))
      }
    }
    return motorNames
  }

  fun getMotorModelData(): List<MotorModelData?> {
    return motorModelData
  }

  fun getMotorModelNames(): List<String> {
    var list = mutableListOf<String>()
    getMotorModelData().forEach {
      // Throws if any entry or its motorModelName is null.
      list.add(it?.motorModelName!!)
    }
    return list
  }

  suspend fun setupMotorData() {

    val one = GlobalScope.async {
      Timber.d("RES ONE")
      motorModelData = (modelRepository.getMotorModels())

    }
    val two = GlobalScope.async {
      Timber.d("RES TWO")
      // The result is cast to a mutable list so the extra item can be appended on the next line.
      motorListData = (motorListRepository.getMotors() as MutableList<MotorBasicData>)

      motorListData.add(commonUtils.getOthersItem())
    }

    // Both loads must finish before the callback, so the view sees both lists set; if no view is
    // attached, nothing is called.
    withContext(Dispatchers.Main) {
      one.await()
      two.await()
      view?.onSetupFinished()
    }
  }
}
