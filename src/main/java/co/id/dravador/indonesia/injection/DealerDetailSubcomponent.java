/*
 * Dagger Android subcomponent that injects DealerDetailActivity; its factory builds that injector
 * from the activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dealer.dealer_detail.DealerDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DealerDetailSubcomponent extends AndroidInjector<DealerDetailActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DealerDetailActivity> {

    }
}
