/*
 * Puts the presenter into the sparepart catalog activity's catalogSparepartPresenter field.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_sparepart;

public final class CatalogSparepartActivityInjector {

  public static void injectDataSource(CatalogSparepartActivity activity, CatalogSparepartPresenter presenter) {
    activity.catalogSparepartPresenter = presenter;
  }
}
