/*
 * Saves a login record through the DAO at call time, then emits true; DAO exceptions escape the
 * call itself.
 */
package co.id.dravador.indonesia.data.local.login

import app.apparel.model.UserLoginData
import io.reactivex.Observable

class UserLoginRepositoryImpl(
    private val userLoginDataDao: UserLoginDataDao
) : UserLoginRepository {

    override fun saveUserLogin(userLoginData: UserLoginData): Observable<Boolean> {
        userLoginDataDao.insert(userLoginData)
        return Observable.just(true)
    }
}
