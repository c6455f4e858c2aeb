// Backend stand-in (see BackendServer.kt), part of stubs/backend: the profile routes (my profile,
// device id, profile fields and photo, addresses, my bikes).
package backend

import com.google.gson.JsonObject

/** Refuses frame numbers that are empty, shorter than 15 characters or registered already. */
internal fun State.checkFrames(frames: List<String>, except: JsonObject? = null) {
    for (frame in frames) {
        if (frame.isEmpty()) fail(422, "Frame number can't be empty")
        if (frame.length < 15) fail(422, "Frame number $frame must have at least 15 characters")
        if (frames.count { it == frame } > 1 || users.any { u -> u.motors.any { it !== except && it.s("frm_num").equals(frame, true) } })
            fail(409, "Frame number $frame is already registered")
    }
}

/** A bike waiting for the dealer's verification (status "0"). */
internal fun State.addBike(user: User, frame: String) {
    user.motors += obj("user_motor_id" to nextId(), "uid" to user.uid, "frm_num" to frame, "status" to "0", "verified_at" to "",
        "motor_id" to "", "motor_model_id" to "", "motor_name" to "", "motor_photo_id" to "", "path" to "", "logo_img" to "",
        "info" to "", "price" to "", "position" to "1", "date" to now("yyyy-MM-dd"), "created_at" to now(),
        "updated_at" to now(), "deleted_at" to "")
}

internal fun Req.myBike() = me.motors.firstOrNull { it.s("user_motor_id") == path["id"] } ?: fail(404, "Motor not found")
internal fun Req.myAddress() = me.addresses.firstOrNull { it.s("user_address_id") == path["id"] } ?: fail(404, "Address not found")

/** Sets an address's fields from the request (`zip`, or `zip_code`). */
internal fun Req.fillAddress(address: JsonObject): JsonObject {
    val zip = arg("zip").ifEmpty { arg("zip_code") }
    if (arg("address").isEmpty() || arg("city_name").isEmpty() || zip.isEmpty()) fail(422, "Address, city and zip code are required")
    val province = db.find("user_provinces", "province_id", arg("province_id")) ?: fail(422, "Province ${arg("province_id")} not found")
    return address.put("address" to arg("address"), "city_name" to arg("city_name"), "zip" to zip,
        "province_id" to arg("province_id"), "province_name" to province.s("province_name"), "updated_at" to now())
}

internal fun profileRoutes() = routes {
    get("/profile", auth = true) { Ok("SUCCESS", me.profile) }
    post("/profile/device", auth = true) {
        me.profile.put("device_id" to arg("device_id"))
        Ok("Device id updated")
    }
    post("/profile", auth = true) {
        if (db.users.any { it !== me && arg("email").isNotEmpty() && it.profile.s("email").equals(arg("email"), true) })
            fail(409, "Email ${arg("email")} is already registered")
        if (db.users.any { it !== me && arg("social_media_id").isNotEmpty() && it.profile.s("social_media_id") == arg("social_media_id") })
            fail(409, "This Facebook account is linked to another user")
        for (key in listOf("birthdate", "email", "fname", "income", "occupation", "province_id", "social_media_id"))
            if (body.has(key)) me.profile.put(key to arg(key))
        if (body.has("gender")) me.profile.put("gender" to mapOf("Male" to "Pria", "Female" to "Wanita").getOrDefault(arg("gender"), arg("gender")))
        me.profile.put("udate" to now())
        Ok("Profile updated")
    }
    post("/profile/photo", auth = true) {
        val photo = files["photo"]?.takeIf { it.size > 0 } ?: fail(422, "Photo is required")
        me.profile.put("photo" to photoPath(me.uid, photo), "udate" to now())
        Ok("Profile photo updated")
    }
    get("/profile/addresses", auth = true) { Ok("SUCCESS", me.addresses) }
    post("/profile/addresses", auth = true) {
        me.addresses += fillAddress(obj("user_address_id" to db.nextId(), "uid" to me.uid, "created_at" to now()))
        Ok("Address added")
    }
    put("/profile/addresses/{id}", auth = true) {
        fillAddress(myAddress())
        Ok("Address updated")
    }
    delete("/profile/addresses/{id}", auth = true) {
        me.addresses.remove(myAddress())
        Ok("Address deleted")
    }
    get("/profile/motors", auth = true) { Ok("SUCCESS", me.motors) }
    get("/profile/motors/{id}", auth = true) {
        val bike = myBike()
        val motor = db.find("motors", "motor_id", bike.s("motor_id"))?.let { motorDetail(it) }
        Ok("SUCCESS", bike.deepCopy().put("colors" to (motor?.get("colors") ?: emptyList<Any>()),
            "specifications" to (motor?.get("specifications") ?: emptyList<Any>())))
    }
    post("/profile/motors", auth = true) {
        val frames = body.getAsJsonArray("motors")?.map { it.asJsonObject.s("frm_num").trim() }.orEmpty()
        if (frames.isEmpty()) fail(422, "Add at least one frame number")
        db.checkFrames(frames)
        frames.forEach { db.addBike(me, it) }
        Ok("Thank you, your ${frames.size} bike(s) will be verified by our dealer")
    }
    put("/profile/motors/{id}", auth = true) {
        val bike = myBike()
        db.checkFrames(listOf(arg("frm_num")), except = bike)
        bike.put("frm_num" to arg("frm_num"), "updated_at" to now())
        Ok("Frame number updated")
    }
    delete("/profile/motors/{id}", auth = true) {
        me.motors.remove(myBike())
        Ok("Motor deleted")
    }
}
