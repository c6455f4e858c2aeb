/*
 * Injector for ProfileActivity; the nested Factory creates one per activity for inject.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.profile.ProfileActivity;
import dagger.android.AndroidInjector;

public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {

    interface Factory extends AndroidInjector.Factory<ProfileActivity> {}
}
