package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.history.BookingServiceHistoryActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for BookingServiceHistoryActivity, created through the nested Builder
 * factory interface.
 */
public interface BookingServiceHistorySubcomponent extends AndroidInjector<BookingServiceHistoryActivity> {

    interface Builder extends AndroidInjector.Factory<BookingServiceHistoryActivity> {
    }
}
