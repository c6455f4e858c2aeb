/*
 * Dagger Android injector for RegisterBike, created through its nested Builder factory.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.register.fragments.bike_register.RegisterBike;

import dagger.android.AndroidInjector;

public interface RegisterBikeSubcomponent extends AndroidInjector<RegisterBike> {

    interface Builder extends AndroidInjector.Factory<RegisterBike> {
    }
}
