/*
 * Injector for NewsListActivity; the nested Factory creates one per activity for inject.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.news.news_list.NewsListActivity;
import dagger.android.AndroidInjector;

public interface NewsListActivitySubcomponent extends AndroidInjector<NewsListActivity> {

    interface Factory extends AndroidInjector.Factory<NewsListActivity> {}
}
