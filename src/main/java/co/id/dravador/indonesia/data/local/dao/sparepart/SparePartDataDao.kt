/*
 * Room access to t_spare_part_category: bulk upsert and lookup by model and year.
 */
package co.id.dravador.indonesia.data.local.dao.sparepart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.apparel.model.SparePartCategoryData

@Dao
interface SparePartDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSpareParts(list: List<SparePartCategoryData>)

    /**
     * model_id must equal motorId, while year is a substring match, so "19" also matches a
     * yearOfModel containing "2019".
     */
    @Query("SELECT * FROM t_spare_part_category where model_id = :motorId and yearOfModel LIKE '%' || :year || '%' order by name asc")
    fun searchSpareParts(motorId: String, year: String): List<SparePartCategoryData>
}
