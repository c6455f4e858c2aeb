/*
 * Gives a notification activity its presenter by writing it into the activity's field.
 */
package co.id.dravador.indonesia.ui.notification;

public final class NotificationActivityInjector {
  public static void inject(NotificationActivity activity,
      NotificationPresenter notificationPresenter) {
    activity.notificationPresenter = notificationPresenter;
  }
}
