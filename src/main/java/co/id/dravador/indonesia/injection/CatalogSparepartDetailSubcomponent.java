/*
 * Dagger Android subcomponent that injects members into CatalogSparepartDetailActivity, with a
 * factory that builds the injector from the activity instance it receives.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail.CatalogSparepartDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CatalogSparepartDetailSubcomponent extends AndroidInjector<CatalogSparepartDetailActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogSparepartDetailActivity> {

    }
}
