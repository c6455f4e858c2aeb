/*
 * Member injector that sets a FirebaseNotificationHandler's helper field to the given
 * PreferenceStore.
 */
package co.id.dravador.indonesia.fcm;

import co.id.dravador.indonesia.utils.preferences.PreferenceStore;

public final class FcmServiceInjector {
  public static void injectHelper(FirebaseNotificationHandler instance, PreferenceStore helper) {
    instance.helper = helper;
  }
}
