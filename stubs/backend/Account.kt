// Backend stand-in (see BackendServer.kt), part of stubs/backend: the account routes (register,
// phone check, log-in, Facebook check, forgotten and changed password, log-out, countries).
package backend

import com.google.gson.JsonObject

/** The phone number as the backend compares it: digits of the national number, no leading 0. */
internal fun phoneKey(country: String, phone: String): String {
    val digits = phone.filter(Char::isDigit)
    return if (phone.trim().startsWith("+")) digits.removePrefix(country) else digits.trimStart('0')
}

internal fun State.phoneTaken(country: String, phone: String) =
    phoneKey(country, phone).let { key -> key.isNotEmpty() && users.any { phoneKey(it.profile.s("phone_country"), it.profile.s("phone")) == key } }

/** Creates a user from the registration's fields (the email route, the Facebook route or a test). */
internal fun State.register(f: JsonObject, password: String, facebookId: String, files: Map<String, Upload>): User {
    val email = f.s("email").trim()
    if (facebookId.isEmpty() && (email.isEmpty() || password.isEmpty())) fail(422, "Email and password are required")
    if (email.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail(422, "Email $email is not valid")
    if (f.s("fname").isBlank()) fail(422, "First name is required")
    if (userByEmail(email) != null) fail(409, "Email $email is already registered")
    if (phoneTaken(f.s("phone_country"), f.s("phone"))) fail(409, "Phone number ${f.s("phone")} is already registered")
    if (facebookId.isNotEmpty() && users.any { it.profile.s("social_media_id") == facebookId })
        fail(409, "This Facebook account is already registered")
    val frames = (0 until 10).map { f.s("motors[$it][frm_num]").trim() }.filter { it.isNotEmpty() }
    checkFrames(frames)
    val id = nextId()
    val profile = obj("id" to id.toInt(), "uid" to id, "email" to email, "lname" to "", "social_media_id" to facebookId,
        "register_type" to if (facebookId.isEmpty()) "email" else "facebook", "point" to "0", "accum_point" to "0",
        "membership_status" to grade(0), "status" to "1", "cdate" to now(), "udate" to now(), "ldate" to "", "pdate" to "",
        "expired_date" to "", "deleted_at" to "", "photo" to (files["photo"]?.let { photoPath(id, it) } ?: ""))
    for (key in listOf("fname", "birthdate", "gender", "income", "occupation", "province_id", "phone", "phone_country",
            "device_id", "lang", "version", "referral", "utid", "news_notification"))
        profile.put(key to f.s(key))
    return User(profile, password).also { user ->
        users += user
        frames.forEach { addBike(user, it) }
    }
}

internal fun photoPath(uid: String, upload: Upload) =
    "uploads/profile/$uid-${db.nextId()}.${upload.fileName.substringAfterLast('.', "jpg")}"

/** The Facebook user a Facebook access token belongs to, as Facebook would answer the server (the
 * Facebook SDK stand-in makes its tokens as "fb-token-" + the user's id); users keep it as social_media_id. */
internal fun facebookUserId(token: String) = token.removePrefix("fb-token-")

/** Log-in reply (`UserLoginData`) with a new token for [user]. */
internal fun State.session(user: User, deviceId: String): Ok {
    val p = user.profile
    if (deviceId.isNotEmpty()) p.put("device_id" to deviceId, "ldate" to now())
    return Ok("Login success", obj("accountType" to if (p.s("register_type") == "facebook") 2 else 1, "token" to login(user),
        "uid" to p.s("uid"), "email" to p.s("email"), "fname" to p.s("fname"), "lname" to p.s("lname"),
        "gender" to p.s("gender"), "phone" to p.s("phone"), "phone_country" to p.s("phone_country"), "country_id" to "62",
        "firebase_id" to p.s("device_id"), "lang" to p.s("lang"), "status" to p.s("status"),
        "img_url" to p.s("photo").let { if (it.isEmpty()) "" else "https://admin.backend.example/$it" }))
}

internal fun accountRoutes() = routes {
    post("/login") {
        if (arg("email").isEmpty() || body.s("password").isEmpty()) fail(422, "Email and password are required")
        val user = db.userByEmail(arg("email")) ?: fail(404, "Email ${arg("email")} is not registered")
        if (user.password != body.s("password")) fail(400, "Wrong password")
        db.session(user, arg("device_id"))
    }
    post("/login/facebook/check") {
        val user = db.users.firstOrNull { arg("token").isNotEmpty() && it.profile.s("social_media_id") == facebookUserId(arg("token")) }
            ?: fail(404, "This Facebook account is not registered yet")
        db.session(user, arg("device_id"))
    }
    post("/register/facebook") {
        if (arg("token").isEmpty()) fail(422, "Facebook token is required")
        db.session(db.register(body, "", facebookUserId(arg("token")), files), arg("device_id"))
    }
    post("/register") { db.session(db.register(body, body.s("password"), "", files), arg("device_id")) }
    post("/register/check-phone") {
        if (phoneKey(arg("phone_country"), arg("phone")).isEmpty()) fail(422, "Phone number is required")
        if (db.phoneTaken(arg("phone_country"), arg("phone"))) fail(409, "Phone number is already registered, please log in")
        Ok("Phone number can be used")
    }
    post("/forgot-password") {
        if (arg("email").isEmpty()) fail(422, "Email is required")
        db.userByEmail(arg("email"))?.takeIf { it.password.isNotEmpty() } ?: fail(404, "Email ${arg("email")} is not registered")
        Ok("A link to reset your password has been sent to ${arg("email")}")
    }
    post("/logout", auth = true) {
        db.tokens.remove(token)
        Ok("Logout success")
    }
    post("/profile/password", auth = true) {
        if (body.s("new").isEmpty()) fail(422, "New password is required")
        if (body.s("new") != body.s("confirm")) fail(422, "New password and its confirmation are not the same")
        if (me.password.isNotEmpty() && me.password != body.s("password")) fail(400, "Old password is wrong")
        me.password = body.s("new")
        Ok("Password changed")
    }
    get("/countries") { Ok("SUCCESS", db.list("countries")) }
}
