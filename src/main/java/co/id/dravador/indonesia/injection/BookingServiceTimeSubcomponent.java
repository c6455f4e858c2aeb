/*
 * Injector for BookingServiceTime; its nested Factory builds one per instance, and inject fills
 * that instance's dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time.BookingServiceTime;
import dagger.android.AndroidInjector;

public interface BookingServiceTimeSubcomponent extends AndroidInjector<BookingServiceTime>{

    interface Factory extends AndroidInjector.Factory<BookingServiceTime> {}
}
