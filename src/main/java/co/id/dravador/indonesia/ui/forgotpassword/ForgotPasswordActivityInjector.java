package co.id.dravador.indonesia.ui.forgotpassword;

public final class ForgotPasswordActivityInjector {

    /**
     * Writes the package-visible presenter field directly; no null check is made.
     */
    public static void inject(ForgotPasswordActivity casted, ForgotPasswordPresenter presenter) {
        casted.presenter = presenter;
    }
}
