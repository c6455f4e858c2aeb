/*
 * Dagger Android subcomponent that injects members into PromotionListActivity, with a factory that
 * builds one injector from each activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.promotion.promo_list.PromotionListActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface PromotionListSubcomponent extends AndroidInjector<PromotionListActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PromotionListActivity> {

    }
}
