/*
 * Dagger Android subcomponent that injects members into BookingServiceHistoryIntegrationActivity.
 * Its factory takes the activity instance and builds the injector that fills its fields.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.integration.history.BookingServiceHistoryIntegrationActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BookingServiceHistoryIntegrationSubcomponent extends AndroidInjector<BookingServiceHistoryIntegrationActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BookingServiceHistoryIntegrationActivity> {

    }
}
