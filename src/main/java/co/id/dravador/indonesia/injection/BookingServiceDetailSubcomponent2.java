/*
 * Injector for BookingServiceDetail: the nested Factory creates one bound to a given instance, and
 * inject supplies its dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_detail.BookingServiceDetail;
import dagger.android.AndroidInjector;

public interface BookingServiceDetailSubcomponent2 extends AndroidInjector<BookingServiceDetail> {

    interface Factory extends AndroidInjector.Factory<BookingServiceDetail> {}
}
