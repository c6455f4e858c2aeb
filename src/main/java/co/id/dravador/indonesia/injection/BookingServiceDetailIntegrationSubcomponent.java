package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.integration.detail.BookingServiceDetailIntegrationActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for BookingServiceDetailIntegrationActivity; its Builder is the factory
 * Dagger uses to create it.
 */
public interface BookingServiceDetailIntegrationSubcomponent extends AndroidInjector<BookingServiceDetailIntegrationActivity> {

    interface Builder extends AndroidInjector.Factory<BookingServiceDetailIntegrationActivity> {
    }
}
