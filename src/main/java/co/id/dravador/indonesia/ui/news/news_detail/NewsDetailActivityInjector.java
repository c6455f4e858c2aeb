/*
 * Hands a news detail activity its presenter through a direct field assignment.
 */
package co.id.dravador.indonesia.ui.news.news_detail;

public final class NewsDetailActivityInjector {
  public static void inject(NewsDetailActivity activity, NewsDetailPresenter newsDetailPresenter) {
    activity.newsDetailPresenter = newsDetailPresenter;
  }
}
