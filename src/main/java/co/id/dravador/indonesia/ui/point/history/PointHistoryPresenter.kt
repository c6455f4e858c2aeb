/*
 * Fetches point history using the stored access token. It pushes the parsed entries, or the error
 * message, to the attached PointHistoryView.
 */
package co.id.dravador.indonesia.ui.point.history

import android.os.Bundle
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import app.data.model.PointHistory
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson

class PointHistoryPresenter(
  private val preferenceUtils: PreferenceStore,
  private val remoteUseCase: RemoteUseCase
) : BasePresenter<PointHistoryView>() {
  private var pointHistory: List<PointHistory.PointHistoryData>? = null

  override fun handleArguments(bundle: Bundle?) {
    super.handleArguments(bundle)
    // The view's list must exist before loading starts, because a successful response goes
    // straight to showPointHistory.
    view?.initRecyclerView()
    loadPointHistory()
  }

  private val historyCallback = object : ResponseCallback {
    override fun onSuccess(data: Any?) {
      // The response is turned back into text and parsed with Gson into PointHistory, keeping only
      // its data list. With no view attached, the list is still cached in pointHistory but nothing
      // is shown.
      pointHistory = Gson().fromJson(data.toString(), PointHistory::class.java).data
      view?.showPointHistory(pointHistory!!)
    }

    override fun onError(code: Int, message: String) {
      view?.showError(message)
    }
  }

  fun loadPointHistory() {
    remoteUseCase.getPointHistory(preferenceUtils.getAccessToken(), historyCallback)
  }
}
