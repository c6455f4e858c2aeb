/*
 * Injector for MotorDetailActivity; its nested Factory builds one per activity to supply its
 * dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.motor.motor_detail.MotorDetailActivity;
import dagger.android.AndroidInjector;

public interface MotorDetailActivitySubcomponent extends AndroidInjector<MotorDetailActivity>{

    interface Factory extends AndroidInjector.Factory<MotorDetailActivity> {}
}
