/*
 * Injector for MotorListActivity; its nested Factory builds one per activity to supply its
 * dependencies.
 */
package co.id.dravador.indonesia.injection;

import co.id.dravador.indonesia.ui.motor.motor_list.MotorListActivity;
import dagger.android.AndroidInjector;

public interface MotorListActivitySubcomponent extends AndroidInjector<MotorListActivity>{

    interface Factory  extends AndroidInjector.Factory<MotorListActivity> {}
}
