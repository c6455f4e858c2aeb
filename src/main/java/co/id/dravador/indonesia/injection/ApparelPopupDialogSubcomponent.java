/*
 * Dagger Android subcomponent that injects members into an ApparelPopupDialogFragment.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.apparelpopup.ApparelPopupDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ApparelPopupDialogSubcomponent extends AndroidInjector<ApparelPopupDialogFragment> {

    /**
     * The factory receives the fragment instance and returns the injector that fills its injected
     * fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ApparelPopupDialogFragment> {

    }
}
