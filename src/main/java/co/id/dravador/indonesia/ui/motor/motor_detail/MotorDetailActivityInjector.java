/*
 * Supplies a motor detail activity with its presenter by setting the activity's field.
 */
package co.id.dravador.indonesia.ui.motor.motor_detail;

public final class MotorDetailActivityInjector {
  public static void inject(MotorDetailActivity activity, MotorDetailPresenter motorDetailPresenter
  ) {
    activity.motorDetailPresenter = motorDetailPresenter;
  }
}
