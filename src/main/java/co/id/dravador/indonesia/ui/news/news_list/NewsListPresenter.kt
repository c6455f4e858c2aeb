/*
 * Fetches news promotions through RemoteUseCase and hands them to the attached NewsListView.
 * handleArguments first asks the view to build its widgets, then starts loadNews. The shared
 * callback parses the raw result with Gson and calls showNews, or reports failures through
 * showError.
 */
package co.id.dravador.indonesia.ui.news.news_list

import android.os.Bundle
import app.data.model.NewsPromotion
import app.data.model.NewsPromotion.NewsPromotionData as NewsData
import app.network.api.ResponseCallback
import app.remote.usecase.RemoteUseCase
import co.id.dravador.indonesia.ui.base.BasePresenter
import co.id.dravador.indonesia.utils.preferences.PreferenceStore
import com.google.gson.Gson
import javax.inject.Inject

class NewsListPresenter @Inject constructor(preferenceUtils: PreferenceStore,
                                            private val remoteUseCase: RemoteUseCase)
    : BasePresenter<NewsListView>()
{
    private var newsList: MutableList<NewsData?>? = null

    private val callback = object : ResponseCallback
    {
        override fun onSuccess(result: Any?)
        {
            // The string form of the result is parsed as a NewsPromotion JSON body, and only its
            // data list is kept.
            newsList = Gson().fromJson(result.toString(), NewsPromotion::class.java).data as MutableList<NewsData?>?

            view?.showNews(newsList)
        }

        override fun onError(code: Int, message: String)
        {
            // A 401 also calls the view's onError before the message is shown.
            if (code == 401) {
                view?.onError("")
            }

            view?.showError(message)
        }
    }

    override fun handleArguments(data: Bundle?)
    {
        super.handleArguments(data)

        view?.initViews()
        loadNews()
    }

    fun loadNews()
    {
        remoteUseCase.searchNews("", "1", callback)
    }
}
