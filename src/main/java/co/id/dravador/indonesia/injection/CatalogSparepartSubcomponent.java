/*
 * Dagger Android subcomponent that injects members into CatalogSparepartActivity, with a factory
 * that builds one injector from each activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.catalog.catalog_sparepart.CatalogSparepartActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CatalogSparepartSubcomponent extends AndroidInjector<CatalogSparepartActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogSparepartActivity> {

    }
}
