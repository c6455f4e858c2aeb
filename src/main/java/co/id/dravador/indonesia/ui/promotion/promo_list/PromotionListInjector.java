/*
 * Sets the presenter used by the promotion list activity by assigning it directly to the
 * activity's field.
 */
package co.id.dravador.indonesia.ui.promotion.promo_list;

public final class PromotionListInjector {
    public static void injectDependency(PromotionListActivity activity,
                                        PromotionListPresenter presenter){
        activity.promotionListPresenter = presenter;
    }
}
