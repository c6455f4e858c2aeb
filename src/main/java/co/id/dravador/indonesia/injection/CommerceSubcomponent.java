/*
 * Dagger Android subcomponent that injects CommerceActivity; its factory builds the injector from
 * the activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.commerce.CommerceActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CommerceSubcomponent extends AndroidInjector<CommerceActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommerceActivity> {

    }
}
