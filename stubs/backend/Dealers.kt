// Backend stand-in (see BackendServer.kt), part of stubs/backend: dealers and service booking
// (dealer search and detail, booking times, bookings, service history of my bikes).
package backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Copies of [dealers] with their `distance` in km from lat/lng, nearest first; without a location
 * the distance is "" and the order stays. */
internal fun byDistance(dealers: List<JsonObject>, lat: String, lng: String): List<JsonObject> {
    val from = lat.toDoubleOrNull()?.let { a -> lng.toDoubleOrNull()?.let { b -> a to b } }
    fun km(d: JsonObject): Double {
        val (la1, lo1, la2, lo2) = listOf(from!!.first, from.second, d.s("lat").toDouble(), d.s("lng").toDouble()).map(Math::toRadians)
        return 2 * 6371 * asin(sqrt(sin((la2 - la1) / 2).pow(2) + cos(la1) * cos(la2) * sin((lo2 - lo1) / 2).pow(2)))
    }
    val rows = dealers.map { it.without("photos").put("distance" to if (from == null) "" else String.format(Locale.US, "%.2f", km(it))) }
    return if (from == null) rows else rows.sortedBy { it.s("distance").toDouble() }
}

internal fun Req.myBooking() = me.bookings.firstOrNull { it.s("id") == path["id"] } ?: fail(404, "Booking not found")

/** Service records of the seed for the frame numbers of the user's bikes. */
internal fun Req.serviceHistory(frame: String): List<JsonObject> {
    val frames = me.motors.map { it.s("frm_num") }
    if (frame.isNotEmpty() && frame !in frames) fail(404, "Frame number $frame is not one of your bikes")
    return db.list("service_history").filter { it.s("frame_number") in frames }.where("frame_number", frame)
}

internal fun dealerRoutes() = routes {
    get("/dealers") {
        val dealers = db.list("dealers").search(q("search"), "dname", "outlet_name", "address").where("area_id", q("area_id"))
            .where("province_id", q("province_id")).where("city_id", q("city_id"))
            .filter { q("support_service") != "1" || it.s("support_service_booking") == "1" }
        val message = if (dealers.isEmpty() && q("support_service") == "1") "No dealer found that takes service bookings" else "SUCCESS"
        Ok(message, byDistance(dealers, q("lat"), q("lng")))
    }
    get("/dealers/{id}") {
        val dealer = db.find("dealers", "did", path["id"]!!) ?: fail(404, "Dealer not found")
        val motors = db.list("motor_prices").where("price_area_id", dealer.s("price_area_id")).map { price ->
            val motor = db.find("motors", "motor_id", price.s("motor_id"))!!
            val color = motor.getAsJsonArray("colors")[0].asJsonObject
            motorRow(motor).put("color_id" to color.s("color_id"), "motor_color_id" to color.s("color_id"), "position" to "1",
                "motor_year_id" to db.list("motor_years").lastOrNull { it.s("motor_id") == motor.s("motor_id") }?.s("id"))
                .apply { for ((k, v) in price.entrySet()) add(k, v) }
        }
        Ok("SUCCESS", dealer.deepCopy().put("motors" to motors))
    }
    get("/booking/times", auth = true) { Ok("SUCCESS", db.list("booking_times")) }
    post("/bookings", auth = true) {
        val dealer = db.find("dealers", "did", arg("dealer_id")) ?: fail(422, "Dealer not found")
        if (dealer.s("support_service_booking") != "1") fail(422, "${dealer.s("dname")} does not take service bookings")
        val bike = me.motors.firstOrNull { it.s("user_motor_id") == arg("user_motor_id") } ?: fail(422, "Please choose one of your bikes")
        val date = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(arg("service_date"))
        } catch (e: Exception) { fail(422, "Service date must be yyyy-MM-dd") }
        if (!date.after(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(now("yyyy-MM-dd")))) fail(422, "Service date must be after today")
        val time = db.find("booking_times", "id", arg("service_time_id")) ?: fail(422, "Please choose a service time")
        db.find("service_types", "service_type_id", arg("service_type_id")) ?: fail(422, "Please choose a service type")
        val p = me.profile
        me.bookings.add(0, obj("id" to db.nextId(), "dealer_id" to dealer.s("did"), "dealer_name" to dealer.s("dname"),
            "address" to dealer.s("address"), "user_motor_id" to bike.s("user_motor_id"), "frm_num" to bike.s("frm_num"),
            "motor_name" to bike.s("motor_name"), "motor_year" to "", "milage" to "", "note" to arg("note"),
            "cancellation_note" to "", "service_date" to arg("service_date"), "service_time_id" to time.s("id"),
            "service_time" to time.s("name"), "service_type_id" to arg("service_type_id"), "status" to "0",
            "fname" to p.s("fname"), "lname" to p.s("lname"), "phone" to p.s("phone"), "phone_country" to p.s("phone_country"),
            "created_at" to now()))
        Ok("Booking sent to ${dealer.s("dname")}, waiting for approval")
    }
    post("/bookings/list", auth = true) {
        Ok("SUCCESS", me.bookings.where("id", arg("booking_id")).where("status", arg("status")).where("frm_num", arg("vin"))
            .page(arg("page_index"), arg("page_size")))
    }
    get("/bookings/{id}", auth = true) { Ok("SUCCESS", myBooking()) }
    post("/bookings/{id}/cancel", auth = true) {
        val booking = myBooking()
        if (booking.s("status") != "0") fail(409, "Only a booking that waits for approval can be cancelled")
        booking.put("status" to "3", "cancellation_note" to "Cancelled by the customer")
        Ok("Success Cancel Booking")
    }
    post("/service-history/list", auth = true) { Ok("SUCCESS", serviceHistory(arg("vin")).page(arg("page_index"), arg("page_size"))) }
    post("/service-history/{frm_num}", auth = true) {
        Ok("SUCCESS", serviceHistory(path["frm_num"]!!).page(arg("page"), arg("limit")))
    }
}
