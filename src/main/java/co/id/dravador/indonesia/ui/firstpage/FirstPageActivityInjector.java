package co.id.dravador.indonesia.ui.firstpage;

public final class FirstPageActivityInjector {

    /**
     * Stores the presenter in firstPagePresenter; null is stored unchecked.
     */
    public static void inject(FirstPageActivity casted, FirstPagePresenter presenter) {
        casted.firstPagePresenter = presenter;
    }
}
