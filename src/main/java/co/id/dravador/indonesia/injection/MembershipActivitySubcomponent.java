/*
 * Injector for MembershipActivity; its nested Factory builds one per activity to fill its
 * dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.membership.membership_detail.MembershipActivity;
import dagger.android.AndroidInjector;

public interface MembershipActivitySubcomponent extends AndroidInjector<MembershipActivity>{

    interface Factory extends AndroidInjector.Factory<MembershipActivity> {}
}
