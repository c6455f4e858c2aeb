/*
 * Loads one news or promotion detail by id from the remote use case and passes the parsed result
 * to NewsDetailView. handleArguments starts the loading display first, then the request.
 */
package co.id.dravador.indonesia.ui.news.news_detail

import android.os.Bundle
import app.data.model.NewsPromoDetail
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import com.google.gson.Gson

class NewsDetailPresenter(private val remoteUseCase: RemoteUseCase) : BasePresenter<NewsDetailView>() {
    private lateinit var newsPromoDetail: NewsPromoDetail

    private val callback = object : ResponseCallback {
        override fun onSuccess(response: Any?) {
            // The response string is read as NewsPromoDetail JSON. On error, a 401 code also calls
            // view.onError with an empty string before showError.
            newsPromoDetail = Gson().fromJson(response.toString(), NewsPromoDetail::class.java)
            view?.showNewsDetail(newsPromoDetail)
        }

        override fun onError(code: Int, message: String) {
            if (code == 401) view?.onError("")
            view?.showError(message)
        }
    }

    override fun handleArguments(savedInstanceState: Bundle?) {
        super.handleArguments(savedInstanceState)
        view?.showLoading()
        // The bundle must hold extras_news_promo_detail_id; a null bundle or a missing id throws
        // here.
        loadNewsDetail(savedInstanceState?.getString("extras_news_promo_detail_id")!!)
    }

    fun loadNewsDetail(detail_id: String) {
        remoteUseCase.getNewsPromotionDetail(detail_id, callback)
    }
}
