/*
 * Injector for ProductSubCategoryDialogFragment; the nested Factory's create takes one fragment
 * and returns the injector that fills its dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.productfilter.subcategory.ProductSubCategoryDialogFragment;
import dagger.android.AndroidInjector;

public interface ProductSubCategoryDialogFragmentSubcomponent extends AndroidInjector<ProductSubCategoryDialogFragment> {

    interface Factory extends AndroidInjector.Factory<ProductSubCategoryDialogFragment> {}
}
