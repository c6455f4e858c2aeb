/*
 * Dagger Android subcomponent that injects members into an AddressDialogFragment.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.addresspopup.AddressDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AddressDialogSubcomponent extends AndroidInjector<AddressDialogFragment> {

    /**
     * The factory takes the fragment instance and builds the injector used for that fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddressDialogFragment> {

    }
}
