/*
 * Dagger Android injector for ProfileBikeAddActivity, created through the nested Builder factory
 * interface.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.profile.profile_bike_add.ProfileBikeAddActivity;

import dagger.android.AndroidInjector;

public interface ProfileBikeAddSubcomponent extends AndroidInjector<ProfileBikeAddActivity> {

    interface Builder extends AndroidInjector.Factory<ProfileBikeAddActivity> {
    }
}
