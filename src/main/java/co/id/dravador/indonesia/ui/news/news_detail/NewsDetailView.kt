/*
 * Declares what the news detail screen must do: show a loaded detail, show loading progress and
 * show an error message.
 */
package co.id.dravador.indonesia.ui.news.news_detail

import app.data.model.NewsPromoDetail
import co.id.dravador.indonesia.ui.base.BaseView

interface NewsDetailView : BaseView{

    fun showNewsDetail(newsPromoDetail: NewsPromoDetail)
    fun showLoading()
    fun showError (message: String)
}
