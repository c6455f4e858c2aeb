/*
 * Dagger Android subcomponent that injects LoginActivity; its factory builds the injector from the
 * activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.login.LoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LoginSubcomponent extends AndroidInjector<LoginActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {

    }
}
