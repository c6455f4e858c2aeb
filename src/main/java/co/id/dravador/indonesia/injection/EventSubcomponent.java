/*
 * Dagger Android subcomponent that injects EventActivity; its factory builds the injector from the
 * activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.event.EventActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EventSubcomponent extends AndroidInjector<EventActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EventActivity> {

    }
}
