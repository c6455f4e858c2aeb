/*
 * Profile storage contract mixing coroutine methods for single reads and name updates with RxJava
 * Observables for saving and observing.
 */
package co.id.dravador.indonesia.data.local.dao.profile

import app.apparel.model.ProfileData
import io.reactivex.Observable

interface ProfileRepository {
    suspend fun fetchProfile(): ProfileData

    fun saveProfile(profileData: ProfileData): Observable<Boolean>

    fun observeProfile(): Observable<ProfileData>

    suspend fun updateProfileName(name: String)
}
