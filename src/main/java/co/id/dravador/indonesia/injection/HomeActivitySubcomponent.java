/*
 * Injector for HomeActivity; the nested Factory creates one per activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.home.HomeActivity;
import dagger.android.AndroidInjector;

public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {

    interface Factory extends AndroidInjector.Factory<HomeActivity> {}
}
