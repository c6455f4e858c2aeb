/*
 * Room access to t_province_user: bulk upsert and a name search offered as both a suspend and a
 * blocking call.
 */
package co.id.dravador.indonesia.data.local.dao.provinceuser

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.apparel.model.ProvinceUserData

@Dao
interface ProvinceUserDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProvinceUsers(list: List<ProvinceUserData>)

    /**
     * Same substring query as searchProvinceUsers; an empty search matches every row.
     */
    @Query("SELECT * FROM t_province_user where  name like '%' || :search || '%' order by name asc")
    suspend fun fetchProvinceUsers(search: String):  List<ProvinceUserData>

    @Query("SELECT * FROM t_province_user where  name like '%' || :search || '%' order by name asc")
    fun searchProvinceUsers(search: String): List<ProvinceUserData>
}
