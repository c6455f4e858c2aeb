package co.id.dravador.indonesia.data.local.motor

import app.apparel.model.MotorBasicData
import j.b.b

class MotorRepositoryImpl(
    private val motorDataDao: MotorDataDao
) : MotorRepository {
    override fun saveMotors(list: List<MotorBasicData>?): b<Boolean> {
        motorDataDao.insertAll(list)
        return b.j(true)
    }

    /**
     * Blocks the caller for the DAO read and returns the list unwrapped, unlike observeMotors.
     */
    override fun getMotors(): List<MotorBasicData> {
        return motorDataDao.loadAll()
    }

    override fun searchMotors(search: String): List<MotorBasicData> {
        return motorDataDao.searchMotors(search)
    }

    override fun observeMotors(): b<List<MotorBasicData>> {
        // Same loadAll as getMotors, but placed inside the lambda given to b.i.
        return b.i {
            motorDataDao.loadAll()
        }
    }

}
