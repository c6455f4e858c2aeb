/*
 * Dagger Android subcomponent that injects members into ProfileUpdatePasswordActivity, with a
 * factory that builds the injector from the activity instance it receives.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.profile.update.profile_update_password.ProfileUpdatePasswordActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ProfileUpdatePasswordSubcomponent extends AndroidInjector<ProfileUpdatePasswordActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileUpdatePasswordActivity> {

    }
}
