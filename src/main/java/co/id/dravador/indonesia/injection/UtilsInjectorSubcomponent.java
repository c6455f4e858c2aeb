/*
 * Injector for LocaleManager; the nested Factory creates one per instance for inject.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.utils.i.LocaleManager;
import dagger.android.AndroidInjector;

public interface UtilsInjectorSubcomponent extends AndroidInjector<LocaleManager> {

    interface Factory extends AndroidInjector.Factory<LocaleManager> {}
}
