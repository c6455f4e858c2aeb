package co.id.dravador.indonesia.ui.catalog.catalog_sparepart_detail;

public final class CatalogSparepartDetailActivityInjector {

  /**
   * Takes a PointHistoryPresenter and stores it in the presenter field unchecked.
   */
  public static void injectDataSource(CatalogSparepartDetailActivity activity, PointHistoryPresenter presenter) {
    activity.presenter = presenter;
  }
}
