/*
 * Injector for ProductCategoryDialogFragment; the nested Factory's create takes one fragment and
 * returns the injector that fills its dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dialog.productfilter.category.ProductCategoryDialogFragment;
import dagger.android.AndroidInjector;

public interface ProductCategoryDialogFragmentSubcomponent extends AndroidInjector<ProductCategoryDialogFragment> {

    interface Factory extends AndroidInjector.Factory<ProductCategoryDialogFragment> {}
}
