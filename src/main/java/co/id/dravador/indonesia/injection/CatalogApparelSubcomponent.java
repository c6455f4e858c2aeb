/*
 * Dagger Android subcomponent that injects members into CatalogApparelActivity, with a factory
 * that builds one injector from each activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.catalog.catalog_apparel.CatalogApparelActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CatalogApparelSubcomponent extends AndroidInjector<CatalogApparelActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogApparelActivity> {

    }
}
