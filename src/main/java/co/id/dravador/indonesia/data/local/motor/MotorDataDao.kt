/*
 * Motor storage operations: bulk insert of a nullable list, full load, and search.
 */
package co.id.dravador.indonesia.data.local.motor

import app.apparel.model.MotorBasicData

interface MotorDataDao {
    fun insertAll(motors: List<MotorBasicData>?)

    fun loadAll(): List<MotorBasicData>

    fun searchMotors(search: String): List<MotorBasicData>
}
