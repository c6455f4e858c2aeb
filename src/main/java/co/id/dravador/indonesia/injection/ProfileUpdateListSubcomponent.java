/*
 * Dagger Android injector for ProfileUpdateListActivity, created through the nested Builder
 * factory interface.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.profile.update.profile_update_list.ProfileUpdateListActivity;

import dagger.android.AndroidInjector;

public interface ProfileUpdateListSubcomponent extends AndroidInjector<ProfileUpdateListActivity> {

    interface Builder extends AndroidInjector.Factory<ProfileUpdateListActivity> {
    }
}
