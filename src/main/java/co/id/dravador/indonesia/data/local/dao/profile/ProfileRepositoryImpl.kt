/*
 * Delegates ProfileRepository to ProfileDataDao, passing suspend calls straight through and
 * wrapping blocking ones in Observables.
 */
package co.id.dravador.indonesia.data.local.dao.profile

import app.apparel.model.ProfileData
import io.reactivex.Observable

class ProfileRepositoryImpl(private val profileDataDao: ProfileDataDao) : ProfileRepository {
    override suspend fun updateProfileName(name: String) {
        profileDataDao.updateProfileName(name)
    }

    override suspend fun fetchProfile(): ProfileData {
        return profileDataDao.fetchProfile()
    }

    override fun observeProfile(): Observable<ProfileData> {
        // loadProfile runs on each subscription, not when this method is called.
        return Observable.fromCallable<ProfileData> { profileDataDao.loadProfile() }
    }

    override fun saveProfile(profileData: ProfileData): Observable<Boolean> {
        // The insert happens at once on the calling thread; the Observable only reports true
        // afterwards.
        profileDataDao.insertProfile(profileData)
        return Observable.just(true)
    }
}
