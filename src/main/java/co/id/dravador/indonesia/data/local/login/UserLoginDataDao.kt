/*
 * Declares a single-record insert for user login data.
 */
package co.id.dravador.indonesia.data.local.login

import app.apparel.model.UserLoginData

interface UserLoginDataDao {
    fun insert(userLoginData: UserLoginData)
}
