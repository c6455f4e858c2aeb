/*
 * Assigns the registration activity's presenter by setting its field directly, overwriting any
 * earlier value.
 */
package co.id.dravador.indonesia.ui.register;

public final class RegisterInjector {
    public static void injectDependency(RegisterActivity registerActivity, RegisterPresenter presenter){
        registerActivity.registerPresenter = presenter;
    }

}
