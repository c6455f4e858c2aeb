/*
 * Gives the bike registration fragment its presenter by writing the fragment's field directly.
 */
package co.id.dravador.indonesia.ui.register.fragments.bike_register;

public final class RegisterBikeInjector {

    public static void injectDependency(RegisterBike fragment,
                                        RegisterBikePresenter presenter){
        fragment.registerBikePresenter = presenter;
    }

}
