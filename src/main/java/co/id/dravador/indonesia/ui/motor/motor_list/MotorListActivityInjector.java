/*
 * Supplies a motor list activity with its presenter by setting the activity's field.
 */
package co.id.dravador.indonesia.ui.motor.motor_list;

public final class MotorListActivityInjector {
  public static void inject(MotorListActivity activity, MotorListPresenter motorListPresenter) {
    activity.motorListPresenter = motorListPresenter;
  }
}
