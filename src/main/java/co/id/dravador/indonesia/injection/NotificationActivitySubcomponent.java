/*
 * Injector for NotificationActivity; its nested Factory builds one per activity to supply its
 * dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.notification.NotificationActivity;
import dagger.android.AndroidInjector;

public interface NotificationActivitySubcomponent extends AndroidInjector<NotificationActivity>{

    interface Factory extends AndroidInjector.Factory<NotificationActivity> {}
}
