package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.register.BookingServiceActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for BookingServiceActivity, whose nested Builder serves as its creating
 * factory.
 */
public interface BookingServiceSubcomponent extends AndroidInjector<BookingServiceActivity> {

    interface Builder extends AndroidInjector.Factory<BookingServiceActivity> {
    }
}
