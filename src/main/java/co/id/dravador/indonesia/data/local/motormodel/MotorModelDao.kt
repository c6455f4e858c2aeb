/*
 * Motor model storage: bulk insert of a nullable list and full load.
 */
package co.id.dravador.indonesia.data.local.motormodel

import app.apparel.model.MotorModelData

interface MotorModelDao {

    fun insertAll(list: List<MotorModelData>?)

    fun loadAll(): List<MotorModelData>

}
