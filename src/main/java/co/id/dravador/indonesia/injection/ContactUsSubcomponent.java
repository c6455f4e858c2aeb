package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.contactus.ContactUsActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for ContactUsActivity, built through the nested Builder factory.
 */
public interface ContactUsSubcomponent extends AndroidInjector<ContactUsActivity> {

    interface Builder extends AndroidInjector.Factory<ContactUsActivity> {
    }
}
