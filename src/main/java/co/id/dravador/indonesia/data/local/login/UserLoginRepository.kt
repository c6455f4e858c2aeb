package co.id.dravador.indonesia.data.local.login

import app.apparel.model.UserLoginData
import j.b.b

interface UserLoginRepository {
    /**
     * Saves a single record; this repository has no read method.
     */
    fun saveUserLogin(userLoginData: UserLoginData): b<Boolean>
}
