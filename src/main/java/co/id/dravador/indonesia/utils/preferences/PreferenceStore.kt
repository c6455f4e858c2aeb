/*
 * Persists login state, tokens, app-rating and notification values, and phone-verification data in
 * one private SharedPreferences file. Each setter opens an editor, writes one key and calls apply.
 * Getters read the same keys back and fall back to a literal default when a key is absent. The
 * phone resend token is stored as Gson JSON and parsed back, and clearAll wipes every key at once.
 */
package co.id.dravador.indonesia.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.auth.PhoneAuthProvider
import com.google.gson.Gson

class PreferenceStore(context: Context) {

    companion object {
        private const val PREF_NAME = "kawasaki_pref"
        private const val PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE"
        private const val PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN"
        private const val PREF_KEY_RATE_APP = "PREF_KEY_RATE_APP"
        private const val PREF_KEY_FACEBOOK_TOKEN = "PREF_KEY_FACEBOOK_TOKEN"
        private const val PREF_KEY_LOGIN_TYPE = "PREF_KEY_LOGIN_TYPE"
        private const val PREF_NOTIFICATION_COUNT = "PREF_NOTIFICATION_COUNT"
        private const val PREF_NOTIFICATION_READ = "PREF_NOTIFICATION_READ"
        private const val PREF_VERIFICATION_FORCE_RESEND = "PREF_VERIFICATION_FORCE_RESEND"
        private const val VERIFICATION_PHONE = "VERIFICATION_PHONE"
        private const val VERIFICATION_PHONE_CODE = "VERIFICATION_PHONE_CODE"
        private const val VERIFICATION_PHONE_ID = "VERIFICATION_PHONE_ID"
    }

    /**
     * Every accessor below shares this one named file, so PreferenceStore objects built from the
     * same context read the same values.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun setUserLoggedIn(value: Boolean?) {
        val editor = prefs.edit()
        // A null value throws NullPointerException at the !! before anything is stored; apply
        // writes to disk later, but reads see the new value at once.
        editor.putBoolean(PREF_KEY_USER_LOGGED_IN_MODE, value!!)
        editor.apply()
    }

    /**
     * Always returns true, since apply reports no write result; a null token throws before
     * anything is stored.
     */
    fun saveAccessToken(accessToken: String?): Boolean {
        val editor = prefs.edit()
        editor.putString(PREF_KEY_ACCESS_TOKEN, accessToken!!)
        editor.apply()
        return true
    }

    /**
     * Removes every key in this file, including login mode and verification data, so
     * isUserLoggedIn reads false afterwards.
     */
    fun clearAll() {
        prefs.edit().clear().apply()
    }

    /**
     * When no token was saved, the literal fallback is returned instead of null, so callers cannot
     * detect a missing token by null.
     */
    fun getAccessToken(): String {
        return prefs.getString(PREF_KEY_ACCESS_TOKEN, "token").toString()
    }

    /** getAccessToken in the property form the presenters read. */
    val accessToken: String
        /**
         * JvmName gives this getter the JVM name accessToken, because its default name would clash
         * with the getAccessToken function above.
         */
        @JvmName("accessToken") get() = getAccessToken()

    fun isUserLoggedIn(): Boolean {
        return prefs.getBoolean(PREF_KEY_USER_LOGGED_IN_MODE, false)
    }

    fun setRateApp(value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(PREF_KEY_RATE_APP, value)
        editor.apply()
    }

    fun isRateApp(): Boolean {
        return prefs.getBoolean(PREF_KEY_RATE_APP, false)
    }

    fun setFacebookToken(value: String?) {
        val editor = prefs.edit()
        editor.putString(PREF_KEY_FACEBOOK_TOKEN, value!!)
        editor.apply()
    }

    fun getFacebookToken(): String {
        return prefs.getString(PREF_KEY_FACEBOOK_TOKEN, "token").toString()
    }

    fun setLoginType(type: String) {
        val editor = prefs.edit()
        editor.putString(PREF_KEY_LOGIN_TYPE, type)
        editor.apply()
    }

    fun getLoginType(): String {
        return prefs.getString(PREF_KEY_LOGIN_TYPE, "").toString()
    }

    fun getNotificationRead(): String {
        return prefs.getString(PREF_NOTIFICATION_READ, "").toString()
    }

    fun setNotificationCount(value: Int) {
        val editor = prefs.edit()
        editor.putInt(PREF_NOTIFICATION_COUNT, value)
        editor.apply()
    }

    fun setForceResendToken(mResendToken: PhoneAuthProvider.ForceResendingToken) {
        val editor = prefs.edit()
        // Gson serialises the token object by reflection into a JSON string, so it fits in a
        // string preference.
        val tokenJson = Gson().toJson(mResendToken)
        editor.putString(PREF_VERIFICATION_FORCE_RESEND, tokenJson)
        editor.apply()
    }

    fun getForceResendToken(): PhoneAuthProvider.ForceResendingToken? {
        // With nothing stored, the empty-string default makes Gson return null, so the caller gets
        // null rather than an exception.
        val token = Gson().fromJson(
            prefs.getString(PREF_VERIFICATION_FORCE_RESEND, ""),
            PhoneAuthProvider.ForceResendingToken::class.java
        )
        return token ?: null
    }

    fun setVerificationPhone(value: String?) {
        val editor = prefs.edit()
        editor.putString(VERIFICATION_PHONE, value!!)
        editor.apply()
    }

    fun setVerificationPhoneCode(value: String?) {
        val editor = prefs.edit()
        editor.putString(VERIFICATION_PHONE_CODE, value!!)
        editor.apply()
    }

    fun getVerificationPhoneCode(): String {
        return prefs.getString(VERIFICATION_PHONE_CODE, "token").toString()
    }

    fun setVerificationPhoneId(value: String?) {
        val editor = prefs.edit()
        editor.putString(VERIFICATION_PHONE_ID, value!!)
        editor.apply()
    }
}
