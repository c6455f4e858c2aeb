/*
 * Dagger Android subcomponent that injects RegisterActivity; its factory builds the injector from
 * the activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.register.RegisterActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RegisterSubcomponent extends AndroidInjector<RegisterActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterActivity> {

    }
}
