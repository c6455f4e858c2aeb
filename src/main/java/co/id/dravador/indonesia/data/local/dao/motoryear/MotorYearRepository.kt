/*
 * Contract for saving and loading the motor year list, with both results delivered as RxJava
 * Observables.
 */
package co.id.dravador.indonesia.data.local.dao.motoryear

import app.apparel.model.MotorYearData
import io.reactivex.Observable

interface MotorYearRepository {
    fun saveMotorYears(list: List<MotorYearData>): Observable<Boolean>

    fun loadMotorYears(): Observable<List<MotorYearData>>
}
