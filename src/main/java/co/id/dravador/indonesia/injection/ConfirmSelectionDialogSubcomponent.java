/*
 * Dagger Android subcomponent that injects members into ConfirmSelectionDialogFragment, with a
 * factory that builds the injector from the fragment instance it is given.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.confirmselectiondialog.ConfirmSelectionDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ConfirmSelectionDialogSubcomponent extends AndroidInjector<ConfirmSelectionDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfirmSelectionDialogFragment> {

    }
}
