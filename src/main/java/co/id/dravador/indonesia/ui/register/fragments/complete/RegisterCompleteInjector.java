package co.id.dravador.indonesia.ui.register.fragments.complete;

public final class RegisterCompleteInjector {
    /**
     * The field written is registerCompletePresenter, not presenter; null passes unchecked.
     */
    public static void injectDependency(RegisterComplete fragment,
                                        RegisterCompletePresenter presenter){
        fragment.registerCompletePresenter = presenter;
    }

}
