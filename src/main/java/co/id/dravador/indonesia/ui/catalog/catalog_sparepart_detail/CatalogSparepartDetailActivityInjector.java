package co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail;

public final class CatalogSparepartDetailActivityInjector {

  /**
   * Stores the presenter in the catalogSparepartDetailPresenter field unchecked.
   */
  public static void injectDataSource(CatalogSparepartDetailActivity activity, CatalogSparepartDetailPresenter presenter) {
    activity.catalogSparepartDetailPresenter = presenter;
  }
}
