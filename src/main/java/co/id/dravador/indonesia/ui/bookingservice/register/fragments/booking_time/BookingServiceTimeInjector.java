/*
 * Hands a presenter to the booking time fragment by writing it straight into the fragment's
 * package-visible field.
 */
package co.id.dravador.indonesia.ui.bookingservice.register.fragments.booking_time;

public final class BookingServiceTimeInjector {

  public static void injectPresenter(BookingServiceTime fragment, BookingServiceTimePresenter bookingServiceDatePresenter) {
    fragment.bookingServiceDatePresenter = bookingServiceDatePresenter;
  }
}
