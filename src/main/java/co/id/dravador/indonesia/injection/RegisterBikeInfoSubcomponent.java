/*
 * Dagger Android injector for RegisterBikeInfo, created through its nested Builder factory
 * interface.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.register.fragments.bike_information.RegisterBikeInfo;

import dagger.android.AndroidInjector;

public interface RegisterBikeInfoSubcomponent extends AndroidInjector<RegisterBikeInfo> {

    interface Builder extends AndroidInjector.Factory<RegisterBikeInfo> {
    }
}
