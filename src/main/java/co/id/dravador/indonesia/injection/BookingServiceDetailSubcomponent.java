package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.detail.BookingServiceDetailActivity;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for BookingServiceDetailActivity, created through the nested Builder
 * factory interface.
 */
public interface BookingServiceDetailSubcomponent extends AndroidInjector<BookingServiceDetailActivity> {

    interface Builder extends AndroidInjector.Factory<BookingServiceDetailActivity> {
    }
}
