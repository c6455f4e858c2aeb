/*
 * Contract for saving one user login record through an Observable.
 */
package co.id.dravador.indonesia.data.local.login

import app.apparel.model.UserLoginData
import io.reactivex.Observable

interface UserLoginRepository {
    fun saveUserLogin(userLoginData: UserLoginData): Observable<Boolean>
}
