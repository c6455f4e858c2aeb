/*
 * Declares the callbacks NewsListPresenter uses to build, fill and report errors on the news list
 * screen.
 */
package co.id.dravador.indonesia.ui.news.news_list

import app.data.model.NewsPromotion.NewsPromotionData as NewsData
import co.id.dravador.indonesia.ui.base.BaseView

interface NewsListView : BaseView
{
    fun initViews()

    fun showError(message: String)

    fun showNews(list: MutableList<NewsData?>?)
}
