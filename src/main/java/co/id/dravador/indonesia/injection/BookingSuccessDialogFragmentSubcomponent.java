/*
 * Injector for BookingSuccessDialogFragment; the nested Factory creates one for a given fragment,
 * whose inject supplies its dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.successdialog.BookingSuccessDialogFragment;
import dagger.android.AndroidInjector;

public interface BookingSuccessDialogFragmentSubcomponent  extends AndroidInjector<BookingSuccessDialogFragment> {

    interface Factory extends AndroidInjector.Factory<BookingSuccessDialogFragment> {}
}
