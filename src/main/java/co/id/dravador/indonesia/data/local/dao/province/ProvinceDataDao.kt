/*
 * Room access to t_province for bulk upserts, listing and name search.
 */
package co.id.dravador.indonesia.data.local.dao.province

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.apparel.model.ProvinceData

@Dao
interface ProvinceDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProvinces(list: List<ProvinceData>)

    /**
     * Leaves out the row with id 99, which searchProvinces still returns.
     */
    @Query("SELECT * FROM t_province where id <> 99 order by name asc")
    fun loadProvinces(): List<ProvinceData>

    /**
     * Substring match: an empty search becomes '%%' and returns every row.
     */
    @Query("SELECT * FROM t_province where name like '%' || :search || '%' order by name asc")
    fun searchProvinces(search: String): List<ProvinceData>
}
