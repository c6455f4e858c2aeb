/*
 * Stores the given HomePresenter in HomeActivity.homePresenter as is, null included.
 */
package co.id.dravador.indonesia.ui.home;

public final class HomeActivityInjector {

    public static void inject(HomeActivity casted, HomePresenter homePresenter) {
        casted.homePresenter = homePresenter;
    }
}
