/*
 * Dagger Android injector for ProfileBikeDetailActivity, created through the nested Builder
 * factory interface.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.profile.profile_bike_detail.ProfileBikeDetailActivity;

import dagger.android.AndroidInjector;

public interface ProfileBikeDetailSubcomponent extends AndroidInjector<ProfileBikeDetailActivity> {

    interface Builder extends AndroidInjector.Factory<ProfileBikeDetailActivity> {
    }
}
