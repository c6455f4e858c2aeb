/*
 * Injector for BookingServiceMotorType; the nested Factory's create takes one instance and returns
 * the injector that fills its dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_motor_selection.BookingServiceMotorType;
import dagger.android.AndroidInjector;

public interface BookingServiceMotorTypeSubcomponent extends AndroidInjector<BookingServiceMotorType>{


    interface Factory extends AndroidInjector.Factory<BookingServiceMotorType> {}

}
