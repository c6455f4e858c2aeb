/*
 * Supplies the bike-information registration fragment with its presenter by assigning the
 * fragment's field directly, replacing any earlier one.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_information;

public final class RegisterBikeInfoInjector {
    public static void injectDependency(RegisterBikeInfo fragment,
                                        BikeInfoPresenter presenter){
        fragment.registerBikeInfoPresenter = presenter;
    }

}
