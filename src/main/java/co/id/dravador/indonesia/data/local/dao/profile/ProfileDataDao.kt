/*
 * Room access to t_profile, offering suspend and blocking reads of one query.
 */
package co.id.dravador.indonesia.data.local.dao.profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.apparel.model.ProfileData

@Dao
interface ProfileDataDao {
    /**
     * Rows are sorted by ttl descending and the first is returned.
     */
    @Query("SELECT * FROM t_profile order by ttl desc")
    suspend fun fetchProfile(): ProfileData

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(profileData: ProfileData)

    /**
     * There is no WHERE clause, so every row in t_profile gets the new name.
     */
    @Query("UPDATE t_profile SET name = :name")
    suspend fun updateProfileName(name: String)

    @Transaction
    @Query("SELECT * FROM t_profile order by ttl desc")
    fun loadProfile(): ProfileData

}
