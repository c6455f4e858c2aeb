/*
 * Checks the local Room store through the same DatabaseModule providers that the app's injection
 * uses, with one database per test instance that is closed after each test. Writes go through
 * suspend repository methods run on the IO dispatcher. Reads go through Rx streams subscribed on
 * the io scheduler and taken with blockingFirst, or through raw SQL on the open helper. The tests
 * cover the logged-in user row, the profile and its point update, and replace-and-search on
 * province, motor and city reference data.
 */
package co.id.dravador.indonesia.data.local

import app.apparel.model.CityData
import app.apparel.model.MotorBasicData
import app.apparel.model.ProfileData
import app.apparel.model.ProvinceData
import app.apparel.model.UserLoginData
import co.id.dravador.indonesia.injection.DatabaseModule
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The database and repositories built as DatabaseModule builds them (Room finds AppDatabase_Impl
 * by name). Writes run off the main thread, as the presenters run them; reads subscribe on the io
 * scheduler, as the screens do.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {
    private val module = DatabaseModule()
    /**
     * JUnit builds a new instance for every test, so each test gets its own module and its own
     * database built on the Robolectric application.
     */
    private val db = module.provideDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun userSavedAtLogInIsReadBackAndTheNextLogInReplacesIt() {
        val repository = module.provideLocalDao13(db)
        for (token in listOf("first", "second")) {
            val user = Gson().fromJson("""{"fname":"Budi","email":"budi@example.com","token":"$token"}""", UserLoginData::class.java)
            // Saving twice with different tokens must leave a single row. The query below expects
            // a count of 1, id 1 and the second token, so a save replaces the row rather than
            // adding one.
            runBlocking(Dispatchers.IO) { repository.saveUserLogin(user) }
        }
        db.openHelper.readableDatabase.query("SELECT id, fname, token FROM user_login_data").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // (0..2).map(it::getString) reads id, fname and token in the order the SELECT names
            // them.
            assertEquals(listOf("1", "Budi", "second"), (0..2).map(it::getString))
        }
    }

    @Test
    fun profileIsSavedItsPointUpdatedAndObserved() {
        val repository = module.provideLocalDao8(db)
        val json = """{"id":7,"fname":"Budi","lname":"Santoso","point":500,"accum_point":900,"social_media_id":"fb1","membership_status":"Gold","photo":"p/1.jpg","uid":"42"}"""
        runBlocking(Dispatchers.IO) { repository.saveProfile(Gson().fromJson(json, ProfileData::class.java)) }
        // A coupon claim stores the new point balance through updateProfileName.
        runBlocking { repository.updateProfileName("1250") }

        // The expected values show how the row maps to the model: name joins fname and lname,
        // point holds the updated value instead of 500, and totalPoint comes from accum_point.
        val profile = repository.observeProfile().subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(listOf("Budi Santoso", "1250", "900", "fb1", "Gold", "p/1.jpg", "42"),
            listOf(profile.name, profile.point, profile.totalPoint, profile.facebookId, profile.memberStatus, profile.profileImage, profile.getUserId()))
        // fetchProfile must return an object equal to the observed one, so the suspend read and
        // the Rx read map the row the same way.
        assertEquals(profile, runBlocking { repository.fetchProfile() })
    }

    @Test
    fun referenceDataIsReplacedAndSearchedAsTheScreensDo() {
        val provinces = module.provideLocalDao9(db)
        val motors = module.provideLocalDao5(db)
        val cities = module.provideLocalDao4(db)
        runBlocking(Dispatchers.IO) {
            provinces.saveProvinces(listOf(ProvinceData("1", "1", "Jawa Barat", "", ""), ProvinceData("2", "1", "Bali", "", "")))
            // Saving province id 1 again replaces the first row. The later search therefore finds
            // only the renamed province, while the total stays at two.
            provinces.saveProvinces(listOf(ProvinceData("1", "1", "Jawa Barat Daya", "", "")))
            motors.saveMotors(listOf(MotorBasicData("10", null, null, "3", "Ninja 250", null, null, null, "1", "2020"),
                MotorBasicData("11", null, null, "3", "Versys", null, null, null, "1", "2021")))
            cities.saveCities(listOf(CityData("100", "Bandung", provinceId = "1"), CityData("101", "Denpasar", provinceId = "2")))
        }

        // Callers add the SQL LIKE wildcards themselves. "barat" matches "Barat" because SQLite's
        // LIKE ignores ASCII case.
        val found = provinces.searchProvinces("%" + "barat" + "%").subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(listOf("Jawa Barat Daya"), found.map { it.provinceName })
        assertEquals(2, provinces.loadProvinces().subscribeOn(Schedulers.io()).blockingFirst().size)
        // searchMotors is a suspend function, unlike the Rx searches for provinces and cities, so
        // it runs inside runBlocking on IO.
        assertEquals(listOf("Ninja 250"), runBlocking(Dispatchers.IO) { motors.searchMotors("%nin%") }.map { it.motorName })
        assertEquals(2, motors.observeMotors().subscribeOn(Schedulers.io()).blockingFirst().size)
        assertEquals(listOf("Denpasar"), cities.searchCities("%pas%").subscribeOn(Schedulers.io()).blockingFirst().map { it.cityName })
    }
}
