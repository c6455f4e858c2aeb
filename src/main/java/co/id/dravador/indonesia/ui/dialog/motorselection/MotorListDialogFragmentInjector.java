/*
 * Assigns a motor repository straight into the motor list fragment's field, with no null check, so
 * the fragment keeps whatever was passed last.
 */
package co.id.dravador.indonesia.ui.dialog.motorselection;

import co.id.dravador.indonesia.data.local.motor.MotorRepository;

public final class MotorListDialogFragmentInjector {

    public static void setDataSource(MotorListDialogFragment fragment, MotorRepository repository) {
        fragment.iMotorDataRepo = repository;
    }
}
