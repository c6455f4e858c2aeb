/*
 * Dagger Android subcomponent that injects EmergencyActivity; its factory builds the injector from
 * the activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.emergency.EmergencyActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface EmergencySubcomponent extends AndroidInjector<EmergencyActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmergencyActivity> {

    }
}
