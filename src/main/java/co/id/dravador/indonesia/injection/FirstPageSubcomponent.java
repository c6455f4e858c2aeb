/*
 * Dagger Android subcomponent that injects FirstPageActivity; its factory builds the injector from
 * the activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.firstpage.FirstPageActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FirstPageSubcomponent extends AndroidInjector<FirstPageActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FirstPageActivity> {

    }
}
