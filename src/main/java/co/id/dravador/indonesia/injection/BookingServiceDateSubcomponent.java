/*
 * Injector for BookingServiceDate; its nested Factory builds one per instance, whose inject fills
 * that instance's dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_date.BookingServiceDate;
import dagger.android.AndroidInjector;

public interface BookingServiceDateSubcomponent extends AndroidInjector<BookingServiceDate> {

    interface Factory extends AndroidInjector.Factory<BookingServiceDate> {}
}
