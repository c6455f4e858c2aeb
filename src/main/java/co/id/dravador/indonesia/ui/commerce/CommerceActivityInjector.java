/*
 * Gives the commerce activity its presenter by assigning the activity's field directly.
 */
package co.id.dravador.indonesia.ui.commerce;

public final class CommerceActivityInjector {

  public static void injectDependency(CommerceActivity activity, CommercePresenter presenter) {
    activity.commercePresenter = presenter;
  }
}
