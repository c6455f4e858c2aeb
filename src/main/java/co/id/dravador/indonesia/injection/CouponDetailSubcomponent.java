/*
 * Dagger Android subcomponent that injects members into CouponDetailActivity, with a factory that
 * builds one injector from each activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.membership.coupon_detail.CouponDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CouponDetailSubcomponent extends AndroidInjector<CouponDetailActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CouponDetailActivity> {

    }
}
