package co.id.dravador.indonesia.data.local.login

import app.apparel.model.UserLoginData
import j.b.b

class UserLoginRepositoryImpl(
    private val userLoginDataDao: UserLoginDataDao
) : UserLoginRepository {

    override fun saveUserLogin(userLoginData: UserLoginData): b<Boolean> {
        // Inserts on the calling thread, and the result is always true.
        userLoginDataDao.insert(userLoginData)
        return b.j(true)
    }
}
