/*
 * Gives the booking type fragment its presenter by assigning the fragment's field directly.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_type;

public final class BookingServiceTypeInjector {

  public static void injectPresenter(BookingServiceType fragment, BookingServiceTypePresenter presenter) {
    fragment.presenter = presenter;
  }
}
