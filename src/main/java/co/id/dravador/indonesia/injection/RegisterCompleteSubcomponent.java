/*
 * Dagger Android injector for RegisterComplete, created through its nested Builder factory.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.register.fragments.complete.RegisterComplete;

import dagger.android.AndroidInjector;

public interface RegisterCompleteSubcomponent extends AndroidInjector<RegisterComplete> {

    interface Builder extends AndroidInjector.Factory<RegisterComplete> {
    }
}
