/*
 * Dagger Android subcomponent that injects members into RegisterUserDetail, with a factory that
 * builds one injector from each instance it receives.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.register.fragments.user_detail.RegisterUserDetail;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RegisterUserDetailSubcomponent extends AndroidInjector<RegisterUserDetail> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterUserDetail> {

    }
}
