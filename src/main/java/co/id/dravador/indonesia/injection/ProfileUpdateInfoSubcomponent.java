/*
 * Dagger Android injector for ProfileUpdateInfoActivity, created through the nested Builder
 * factory interface.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.profile.update.profile_update_info.ProfileUpdateInfoActivity;

import dagger.android.AndroidInjector;

public interface ProfileUpdateInfoSubcomponent extends AndroidInjector<ProfileUpdateInfoActivity> {

    interface Builder extends AndroidInjector.Factory<ProfileUpdateInfoActivity> {
    }
}
