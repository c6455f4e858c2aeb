package co.id.dravador.indonesia.ui.forgotpassword;

public final class ForgotPasswordActivityInjector {

    /**
     * Writes forgotPasswordPresenter directly; no null check is made.
     */
    public static void inject(ForgotPasswordActivity casted, ForgotPasswordPresenter presenter) {
        casted.forgotPasswordPresenter = presenter;
    }
}
