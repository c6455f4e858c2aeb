/*
 * Dagger Android subcomponent that injects members into PromotionScanActivity, with a factory that
 * builds one injector from each activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.promotion.promo_scanner.PromotionScanActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PromotionScanSubcomponent extends AndroidInjector<PromotionScanActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PromotionScanActivity> {

    }
}
