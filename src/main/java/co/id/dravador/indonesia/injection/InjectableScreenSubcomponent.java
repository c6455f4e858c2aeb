/*
 * Dagger Android subcomponent that injects members into MessageDialog; its factory builds the
 * injector from each dialog instance.
 */
package co.id.dravador.indonesia.injection;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import ui.message.dialog.MessageDialog;

@Subcomponent
public interface InjectableScreenSubcomponent extends AndroidInjector<MessageDialog> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MessageDialog> {

    }
}
