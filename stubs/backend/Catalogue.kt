// Backend stand-in (see BackendServer.kt), part of stubs/backend: reference data and catalogue routes
// (areas, provinces, cities, motors with prices, spare parts, apparel), all from seed.json.
package backend

import com.google.gson.JsonObject

/** A seeded motor with each specification row carrying its section's id and name. */
internal fun motorDetail(motor: JsonObject) = motor.deepCopy().apply {
    for (section in getAsJsonArray("specifications").map { it.asJsonObject })
        for (row in section.getAsJsonArray("list").map { it.asJsonObject })
            row.put("spec_type_id" to section.s("spec_type_id"), "spec_type_name" to section.s("spec_type_name"))
}

internal fun motorRow(motor: JsonObject) = motor.without("colors", "specifications")

internal fun catalogueRoutes() = routes {
    get("/provinces") { Ok("SUCCESS", db.list("provinces").where("area_id", q("area_id"))) }
    get("/provinces/user") { Ok("SUCCESS", db.list("user_provinces")) }
    get("/areas") { Ok("SUCCESS", db.list("areas").where("country_id", q("country_id"))) }
    get("/cities") { Ok("SUCCESS", db.list("cities").where("province_id", q("province_id"))) }
    get("/motor-models") { Ok("SUCCESS", db.list("motor_models")) }
    get("/motors") {
        // status "" lists the motors on sale, "all" the discontinued ones too (the spare-part catalogue)
        val motors = db.list("motors").search(q("search"), "motor_name").where("motor_model_id", q("model"))
        Ok("SUCCESS", motors.filter { q("status") == "all" || it.s("status") == q("status").ifEmpty { "1" } }.map(::motorRow))
    }
    get("/motors/{id}") {
        Ok("SUCCESS", motorDetail(db.find("motors", "motor_id", path["id"]!!) ?: fail(404, "Motor not found")))
    }
    get("/motor-prices") {
        // Prices are set per price area: those of the dealer in the chosen city or province, or else
        // the one nearest to lat/lng, or else the first dealer.
        val dealers = db.list("dealers").where("area_id", q("area_id")).where("province_id", q("province_id")).where("city_id", q("city_id"))
        val dealer = byDistance(dealers, q("lat"), q("lng")).firstOrNull() ?: return@get Ok("No dealer in this area", emptyList<Any>())
        val rows = db.list("motor_prices").where("price_area_id", dealer.s("price_area_id")).mapNotNull { price ->
            db.find("motors", "motor_id", price.s("motor_id"))?.let { motor -> motorRow(motor).put(*listOf("area_id", "city_id",
                "did", "dname", "fax", "lat", "lng", "phone", "phone_country", "province_id").map { it to dealer.s(it) }.toTypedArray())
                .put("country_id" to "62", "motor_type_id" to motor.s("motor_model_id")).apply { for ((k, v) in price.entrySet()) add(k, v) } }
        }
        Ok("SUCCESS", rows.where("motor_model_id", q("model")).where("motor_type_id", q("type")).search(q("search"), "motor_name"))
    }
    get("/motor-years") { Ok("SUCCESS", db.list("motor_years").where("motor_id", q("motor_id"))) }
    get("/sparepart-categories") {
        Ok("SUCCESS", db.list("sparepart_categories").where("motor_id", q("motor_id")).where("motor_year", q("year")).map { c ->
            val motor = db.find("motors", "motor_id", c.s("motor_id"))!!
            c.without("spareparts").put("motor_name" to motor.s("motor_name"), "motor_model_id" to motor.s("motor_model_id"),
                "motor_model_name" to db.find("motor_models", "motor_model_id", motor.s("motor_model_id"))?.s("motor_model_name"))
        })
    }
    get("/sparepart-categories/{id}") {
        Ok("SUCCESS", db.find("sparepart_categories", "category_id", path["id"]!!) ?: fail(404, "Spare-part category not found"))
    }
    get("/product-categories") { Ok("SUCCESS", db.list("product_categories")) }
    get("/product-subcategories") {
        Ok("SUCCESS", db.list("product_subcategories").where("category_id", q("category_id")).map {
            it.deepCopy().put("category_name" to db.find("product_categories", "category_id", it.s("category_id"))?.s("category_name"))
        })
    }
    get("/products") {
        Ok("SUCCESS", db.list("products").where("category_id", q("category_id")).where("sub_category_id", q("sub_category_id"))
            .search(q("search"), "product_name", "product_code"))
    }
}
