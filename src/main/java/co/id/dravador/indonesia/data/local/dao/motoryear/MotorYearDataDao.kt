/*
 * Room access to t_motor_year: the whole list is swapped by replaceAll and read back in full.
 */
package co.id.dravador.indonesia.data.local.dao.motoryear

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.apparel.model.MotorYearData

@Dao
interface MotorYearDataDao {
    /**
     * IGNORE skips rows whose key already exists, so a key repeated within one list keeps its
     * first row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(list: List<MotorYearData>)

    // Clears the table before inserting the new rows
    @Transaction
    fun replaceAll(list: List<MotorYearData>) {
        deleteAll()
        insertAll(list)
    }

    @Query("DELETE FROM t_motor_year")
    fun deleteAll()

    @Query("SELECT * FROM t_motor_year")
    fun loadAll(): List<MotorYearData>


}
