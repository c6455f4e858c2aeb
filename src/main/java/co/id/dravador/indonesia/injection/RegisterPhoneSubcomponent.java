/*
 * Dagger Android injector for RegisterPhone, created through its nested Builder factory.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.register.fragments.phone.RegisterPhone;

import dagger.android.AndroidInjector;

public interface RegisterPhoneSubcomponent extends AndroidInjector<RegisterPhone> {

    interface Builder extends AndroidInjector.Factory<RegisterPhone> {
    }
}
