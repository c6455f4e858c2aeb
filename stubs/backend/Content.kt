// Backend stand-in (see BackendServer.kt), part of stubs/backend: content routes (banners, news and
// promotions, events, emergency numbers, company profile), all from seed.json.
package backend

import com.google.gson.JsonObject

/** A news item as the list shows it: its first photo, no body. */
internal fun newsRow(news: JsonObject) = news.without("body", "photos").apply {
    val photo = news.getAsJsonArray("photos")[0].asJsonObject
    put("path" to photo.s("path"), "news_photo_id" to photo.s("news_photo_id"), "position" to photo.s("position"), "deleted_at" to "")
}

internal fun contentRoutes() = routes {
    get("/banners") { Ok("SUCCESS", db.list("banners")) }
    get("/news") {
        Ok("SUCCESS", db.list("news").where("news_type_id", q("news_type_id")).search(q("search"), "title").map(::newsRow))
    }
    get("/news/{id}") {
        val news = db.find("news", "news_id", path["id"]!!) ?: fail(404, "News not found")
        Ok("SUCCESS", news.deepCopy().apply {
            getAsJsonArray("photos").forEach { it.asJsonObject.put("news_id" to news.s("news_id"), "created_at" to news.s("created_at"), "updated_at" to news.s("updated_at")) }
        })
    }
    get("/events") {
        Ok("SUCCESS", db.list("events").where("event_type_id", q("event_type_id")).search(q("search"), "title").map { it.without("photos") })
    }
    get("/events/{id}") { Ok("SUCCESS", db.find("events", "event_id", path["id"]!!) ?: fail(404, "Event not found")) }
    get("/emergency") { Ok("SUCCESS", db.list("emergency")) }
    get("/company") { Ok("SUCCESS", db.one("company")) }
}
