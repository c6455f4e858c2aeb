/*
 * Hands a news list activity its presenter through a direct field assignment.
 */
package co.id.dravador.indonesia.ui.news.news_list;

public final class NewsListActivityInjector {
  public static void inject(NewsListActivity activity, NewsListPresenter newsListPresenter) {
    activity.newsListPresenter = newsListPresenter;
  }
}
