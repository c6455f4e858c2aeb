/*
 * Dagger Android subcomponent that injects members into RegisterPhoneValidate, with a factory that
 * builds one injector from each instance it receives.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.register.fragments.phone_validate.RegisterPhoneValidate;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RegisterPhoneValidateSubcomponent extends AndroidInjector<RegisterPhoneValidate> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterPhoneValidate> {

    }
}
