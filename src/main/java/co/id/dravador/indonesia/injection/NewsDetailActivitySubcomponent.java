/*
 * Injector for NewsDetailActivity; its nested Factory builds one per activity to supply its
 * dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.news.news_detail.NewsDetailActivity;
import dagger.android.AndroidInjector;

public interface NewsDetailActivitySubcomponent extends AndroidInjector<NewsDetailActivity>{

    interface Factory extends AndroidInjector.Factory<NewsDetailActivity> {}
}
