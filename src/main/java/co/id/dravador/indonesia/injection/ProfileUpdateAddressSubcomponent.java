/*
 * Dagger Android injector for ProfileUpdateAddressActivity, created through the nested Builder
 * factory interface.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.profile.update.profile_update_address.ProfileUpdateAddressActivity;

import dagger.android.AndroidInjector;

public interface ProfileUpdateAddressSubcomponent extends AndroidInjector<ProfileUpdateAddressActivity> {

    interface Builder extends AndroidInjector.Factory<ProfileUpdateAddressActivity> {
    }
}
