/*
 * Supplies the apparel catalog activity with its presenter by setting the activity field directly.
 */
package co.id.dravador.indonesia.ui.catalog.catalog_apparel;

public final class CatalogApparelActivityInjector {

  public static void injectDataSource(CatalogApparelActivity activity, CatalogApparelPresenter presenter) {
    activity.presenter = presenter;
  }
}
