/*
 * Gives the promotion scanner activity its presenter by writing it straight into the activity's
 * field.
 */
package co.id.dravador.indonesia.ui.promotion.promo_scanner;

public final class PromotionScanInjector {
    public static void injectDependency(PromotionScanActivity activity,
                                        PromotionScanPresenter presenter){

        activity.promotionScanPresenter = presenter;
    }
}
