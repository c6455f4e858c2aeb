/*
 * Dagger Android subcomponent that injects members into ConfirmDialogFragment, with a factory that
 * builds the injector from each fragment instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.confirmdialog.ConfirmDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ConfirmDialogSubcomponent extends AndroidInjector<ConfirmDialogFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ConfirmDialogFragment> {

    }
}
