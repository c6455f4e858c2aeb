/*
 * Injector for FirebaseNotificationHandler; its nested Factory creates one per handler instance
 * for inject.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.fcm.FirebaseNotificationHandler;
import dagger.android.AndroidInjector;

public interface MessagingServiceSubcomponent extends AndroidInjector<FirebaseNotificationHandler> {
    interface Factory extends AndroidInjector.Factory<FirebaseNotificationHandler> {}
}
