/*
 * Dagger Android subcomponent that injects DealerFindActivity; its factory builds that injector
 * from the activity instance.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.dealer.dealer_find.DealerFindActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface DealerFindSubcomponent extends AndroidInjector<DealerFindActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DealerFindActivity> {

    }
}
