/*
 * Dagger Android subcomponent that injects members into RegisterUserPhoto, with a factory that
 * builds one injector from each instance it receives.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.register.fragments.user_photo.RegisterUserPhoto;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface RegisterUserPhotoSubcomponent extends AndroidInjector<RegisterUserPhoto> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterUserPhoto> {

    }
}
