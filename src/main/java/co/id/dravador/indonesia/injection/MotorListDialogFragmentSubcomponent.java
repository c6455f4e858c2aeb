/*
 * Injector for MotorListDialogFragment; the nested Factory creates one per fragment, whose inject
 * fills its dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.motorselection.MotorListDialogFragment;
import dagger.android.AndroidInjector;

public interface MotorListDialogFragmentSubcomponent extends AndroidInjector<MotorListDialogFragment>  {

    interface Factory extends AndroidInjector.Factory<MotorListDialogFragment> {}
}
