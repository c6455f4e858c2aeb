/*
 * Loads one spare-part category for the view. handleArguments reads the id from the launch bundle,
 * asks the view to set itself up and then requests the detail through the remote use case. The
 * callback passes on either the parsed data or the error message.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail

import android.os.Bundle

import app.data.model.SparePartCategoryDetail
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter

import com.google.gson.Gson

import javax.inject.Inject

class CatalogSparepartDetailPresenter @Inject constructor(private val remoteUseCase: RemoteUseCase) : BasePresenter<CatalogSparepartDetailView>() {

    private lateinit var sparepartId: String

    override fun handleArguments(bundle: Bundle?) {
        super.handleArguments(bundle)
        // The bundle must carry "extras_sparepart_id"; a missing bundle or key throws here.
        this.sparepartId = bundle?.getString("extras_sparepart_id")!!
        view?.initViews()
        this.loadDetail(sparepartId)
    }

    private val callback = object : ResponseCallback {
        override fun onSuccess(data: Any?) {
            view?.showDetail(Gson().fromJson(data.toString(), SparePartCategoryDetail::class.java).data)
        }

        override fun onError(code: Int, message: String) {
            view?.showMessage(message)
        }
    }

    fun loadDetail(detail_id: String) {
        remoteUseCase.getMotorSparepartDetail(detail_id, callback)
    }
}
