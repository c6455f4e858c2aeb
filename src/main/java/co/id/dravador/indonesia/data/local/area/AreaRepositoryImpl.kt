package co.id.dravador.indonesia.data.local.area

import app.apparel.model.AreaData
import j.b.b

class AreaRepositoryImpl(
    private val AreaDataDao: AreaDataDao
) : AreaRepository {

    /**
     * Suspends on the DAO call and passes a null search through unchanged.
     */
    override suspend fun searchAreasSuspend(search: String?): List<AreaData> {
        return AreaDataDao.searchAreasSuspend(search)
    }

    override fun getAreas(): b<List<AreaData>> {
        return b.i {
            AreaDataDao.loadAll()
        }
    }

    override fun searchAreas(search: String): b<List<AreaData>> {
        return b.i {
            AreaDataDao.searchAreaData(search)
        }
    }

    /**
     * A null list goes to insertAll as is. The result is true whatever gets stored.
     */
    override fun saveAreas(list: List<AreaData>?): b<Boolean> {
        AreaDataDao.insertAll(list)
        return b.j(true)
    }

}
