package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type.BookingServiceType;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for BookingServiceType, created through the nested Builder factory
 * interface.
 */
public interface BookingServiceTypeSubcomponent extends AndroidInjector<BookingServiceType> {

    interface Builder extends AndroidInjector.Factory<BookingServiceType> {
    }
}
