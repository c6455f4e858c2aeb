/*
 * Injector for SuccessDialogFragment; its nested Factory builds one per fragment, whose inject
 * supplies its dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.successdialog.SuccessDialogFragment;
import dagger.android.AndroidInjector;

public interface SuccessDialogFragmentSubcomponent extends AndroidInjector<SuccessDialogFragment> {

    interface Factory extends AndroidInjector.Factory<SuccessDialogFragment> {}
}
