/*
 * Sets the emergency screen's presenter field directly from outside the activity.
 */
package co.id.dravador.indonesia.ui.emergency;

public final class EmergencyActivityInjector {

    public static void setPresenter(EmergencyActivity activity, EmergencyPresenter presenter) {
        activity.emergencyPresenter = presenter;
    }
}
