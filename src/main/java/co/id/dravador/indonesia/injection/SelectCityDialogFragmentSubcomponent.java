/*
 * Injector for SelectCityDialogFragment; its nested Factory builds one per fragment, whose inject
 * supplies its dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.cityselection.SelectCityDialogFragment;
import dagger.android.AndroidInjector;

public interface SelectCityDialogFragmentSubcomponent  extends AndroidInjector<SelectCityDialogFragment> {

    interface Factory extends AndroidInjector.Factory<SelectCityDialogFragment> {}
}
