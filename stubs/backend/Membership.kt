// Backend stand-in (see BackendServer.kt), part of stubs/backend: membership routes (point grades,
// coupons and their claim, promo-code points, point history).
package backend

/** The name of the highest point grade that [accumulated] points reach. */
internal fun grade(accumulated: Long) =
    db.list("point_grades").filter { it.s("require_point").toLong() <= accumulated }.maxByOrNull { it.s("require_point").toLong() }?.s("gt_name").orEmpty()

/** Changes the balance by [delta] (earned points also count towards the grade) and logs it. */
internal fun State.addPoints(user: User, delta: Long, what: String, type: String, couponName: String = "") {
    val accumulated = user.points("accum_point") + delta.coerceAtLeast(0)
    user.profile.put("point" to (user.points() + delta).toString(), "accum_point" to accumulated.toString(), "membership_status" to grade(accumulated))
    user.pointLog.add(0, obj("point_log_id" to (if (delta < 0) "U" else "P") + nextId(), "po_type" to what, "po_type_id" to type,
        "transaction" to (if (delta < 0) "$delta" else "+$delta"), "historical_point" to user.points().toString(),
        "coupon_name" to couponName, "created_at" to now()))
}

internal fun membershipRoutes() = routes {
    get("/point-grades") { Ok("SUCCESS", db.list("point_grades")) }
    get("/points/history", auth = true) { Ok("SUCCESS", me.pointLog) }
    get("/coupons") { Ok("SUCCESS", db.list("coupons")) }
    get("/coupons/{id}") { Ok("SUCCESS", db.find("coupons", "coupon_id", path["id"]!!) ?: fail(404, "Coupon not found")) }
    post("/coupons/claim", auth = true) {
        val coupon = db.find("coupons", "coupon_code", arg("coupon_code")) ?: fail(404, "Coupon ${arg("coupon_code")} not found")
        if (arg("user_address_id").isEmpty()) fail(422, "Address should not empty")
        val address = me.addresses.firstOrNull { it.s("user_address_id") == arg("user_address_id") } ?: fail(422, "Address not found")
        val code = coupon.s("coupon_code")
        if (now("yyyy-MM-dd") !in coupon.s("start_date")..coupon.s("end_date")) fail(422, "Coupon ${coupon.s("coupon_name")} is not valid today")
        if (db.couponClaims.getOrDefault(code, 0) >= coupon.s("coupon_limit").toInt()) fail(409, "Coupon ${coupon.s("coupon_name")} is out of stock")
        val cost = coupon.s("spend_point").toLong()
        if (me.points() < cost) fail(422, "Not enough points: ${coupon.s("coupon_name")} needs $cost, you have ${me.points()}")
        db.couponClaims[code] = db.couponClaims.getOrDefault(code, 0) + 1
        db.addPoints(me, -cost, "Redeem ${coupon.s("coupon_name")}", "uc", coupon.s("coupon_name"))
        Ok("${coupon.s("coupon_name")} claimed, it will be sent to ${address.s("address")}",
            obj("point" to me.profile.s("point"), "accum_point" to me.profile.s("accum_point"), "spend_point" to cost.toString()))
    }
    post("/points/claim", auth = true) {
        val promo = db.find("promo_codes", "promo_code", arg("promo_code")) ?: fail(404, "Promo code ${arg("promo_code")} is not valid")
        if (!me.promoCodes.add(promo.s("promo_code"))) fail(409, "You have already used promo code ${promo.s("promo_code")}")
        db.addPoints(me, promo.s("reward_point").toLong(), promo.s("promo_name"), "pr")
        Ok("You got ${promo.s("reward_point")} points", obj("reward_point" to promo.s("reward_point")))
    }
}
