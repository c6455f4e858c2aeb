// Backend stand-in: replaces the app's REST backend (https://backend.example/, the routes of
// app.network.api.ApiService) with a small HTTP server on loopback. It keeps users, tokens and what
// they add in memory and reads catalogue content from stubs/backend/seed.json. Not the real backend.
// This file: the server core (start/stop, routing, JSON and multipart, state, test hooks).
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** A refused request: HTTP status [code] with the body {"code", "message"}. */
internal class Fail(val code: Int, message: String) : Exception(message)

internal fun fail(code: Int, message: String): Nothing = throw Fail(code, message)

/** A success: HTTP 200 with the body {"code": 200, "message", "data"}. */
internal class Ok(val message: String, val data: Any? = null)

internal class Upload(val fileName: String, val size: Int)

/** One request as the route handlers see it; [body] holds the JSON body or the multipart text parts. */
internal class Req(
    val user: User?, val token: String, val path: Map<String, String>, val query: Map<String, String>,
    val body: JsonObject, val files: Map<String, Upload>
) {
    val me get() = user!!
    fun q(key: String) = query[key].orEmpty()
    fun arg(key: String) = body.s(key).trim()
}

internal class Route(val verb: String, val path: List<String>, val auth: Boolean, val handle: Req.() -> Ok)

internal class Routes {
    val list = mutableListOf<Route>()
    private fun add(verb: String, path: String, auth: Boolean, handle: Req.() -> Ok) {
        list += Route(verb, path.trim('/').split('/'), auth, handle)
    }
    fun get(path: String, auth: Boolean = false, handle: Req.() -> Ok) = add("GET", path, auth, handle)
    fun post(path: String, auth: Boolean = false, handle: Req.() -> Ok) = add("POST", path, auth, handle)
    fun put(path: String, auth: Boolean = false, handle: Req.() -> Ok) = add("PUT", path, auth, handle)
    fun delete(path: String, auth: Boolean = false, handle: Req.() -> Ok) = add("DELETE", path, auth, handle)
}

internal fun routes(build: Routes.() -> Unit) = Routes().apply(build).list

internal class User(val profile: JsonObject, var password: String) {
    val uid get() = profile.s("uid")
    val motors = mutableListOf<JsonObject>()
    val addresses = mutableListOf<JsonObject>()
    val bookings = mutableListOf<JsonObject>()
    val pointLog = mutableListOf<JsonObject>()
    val notifications = mutableListOf<JsonObject>()
    val promoCodes = mutableSetOf<String>()
    fun points(key: String = "point") = profile.s(key).toLongOrNull() ?: 0L
}

internal class State(private val seed: JsonObject) {
    val users = mutableListOf<User>()
    val tokens = mutableMapOf<String, User>()
    val couponClaims = mutableMapOf<String, Int>()
    private var lastId = 1000

    fun nextId() = (++lastId).toString()
    fun list(name: String): List<JsonObject> = seed.getAsJsonArray(name).map { it.asJsonObject }
    fun one(name: String): JsonObject = seed.getAsJsonObject(name)
    fun find(name: String, key: String, value: String) = list(name).firstOrNull { it.s(key) == value && value.isNotEmpty() }
    fun login(user: User) = UUID.randomUUID().toString().also { tokens[it] = user }
    fun userByEmail(email: String) = users.firstOrNull { email.isNotEmpty() && it.profile.s("email").equals(email, true) }
}

internal val gson = Gson()
internal val db: State get() = BackendServer.db

internal fun JsonObject.s(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
internal fun JsonObject.put(vararg pairs: Pair<String, Any?>) = apply { pairs.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }
internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().put(*pairs)
internal fun JsonObject.without(vararg keys: String) = deepCopy().apply { keys.forEach { remove(it) } }
/** Keeps the items whose [key] equals [value]; an empty [value] filters nothing, as the app sends "" for "any". */
internal fun List<JsonObject>.where(key: String, value: String) = if (value.isEmpty()) this else filter { it.s(key) == value }
internal fun List<JsonObject>.search(text: String, vararg keys: String) =
    if (text.isBlank()) this else filter { o -> keys.any { o.s(it).contains(text.trim(), true) } }
internal fun <T> List<T>.page(index: String, size: String): List<T> {
    val n = size.toIntOrNull()?.takeIf { it > 0 } ?: 100
    return drop(((index.toIntOrNull() ?: 1).coerceAtLeast(1) - 1) * n).take(n)
}
internal fun now(pattern: String = "yyyy-MM-dd HH:mm:ss"): String = SimpleDateFormat(pattern, Locale.US).format(Date())

object BackendServer {
    private var server: HttpServer? = null
    internal lateinit var db: State
    private val routes = accountRoutes() + profileRoutes() + catalogueRoutes() + dealerRoutes() +
        membershipRoutes() + contentRoutes() + notificationRoutes()

    /** Starts the server (fresh state, seed from the system property `backend.seed` or
     * stubs/backend/seed.json), points the app at it through the system property `backend.url`,
     * and returns that base URL. When already running, it only returns the URL. */
    @JvmStatic @Synchronized fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            val seed = File(System.getProperty("backend.seed", "stubs/backend/seed.json")).readText()
            db = State(JsonParser.parseString(seed).asJsonObject)
            it.createContext("/") { exchange -> reply(exchange) }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/".also { System.setProperty("backend.url", it) }
    }

    @JvmStatic @Synchronized fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty("backend.url")
    }

    // Test hooks (what the back office or a push would do).

    /** Registers a user with email and password as the registration would; returns a log-in token. */
    @JvmStatic @JvmOverloads @Synchronized
    fun addUser(email: String, password: String, phone: String = "", facebookId: String = "", points: Long = 0): String {
        val fields = obj("email" to email, "fname" to email.substringBefore('@'), "phone" to phone, "phone_country" to "62",
            "birthdate" to "1990-01-01", "gender" to "Pria", "income" to "2", "occupation" to "Pegawai Swasta",
            "province_id" to "31", "utid" to "0", "news_notification" to "1", "lang" to "en", "referral" to "android")
        val user = db.register(fields, password, facebookId, emptyMap())
        if (points > 0) db.addPoints(user, points, "Poin awal", "ad")
        return db.login(user)
    }

    /** The dealer's verification of a bike: its status becomes "1" and it takes the seeded motor [motorId]. */
    @JvmStatic @JvmOverloads @Synchronized fun verifyBike(frameNumber: String, motorId: String = "11") {
        val bike = db.users.flatMap { it.motors }.first { it.s("frm_num") == frameNumber }
        val motor = db.find("motors", "motor_id", motorId)!!
        for (key in listOf("motor_id", "motor_model_id", "motor_name", "motor_photo_id", "path", "logo_img", "info", "price"))
            bike.put(key to motor.s(key))
        bike.put("status" to "1", "verified_at" to now())
    }

    /** Stores an unread notification for the user of [email], as a push would bring one; returns its id
     * (the push payload's notif_id). */
    @JvmStatic @JvmOverloads @Synchronized
    fun addNotification(email: String, title: String, body: String, page: String = "1", value: String = ""): String {
        val id = db.nextId()
        val payload = obj("notif_id" to id, "page" to page, "value" to value, "title" to title, "body" to body)
        db.userByEmail(email)!!.notifications.add(0, obj("id" to id, "data" to payload.toString(), "title" to title,
            "body" to body, "created_at" to now(), "destination" to "", "event" to page, "icon_id" to "1", "type" to "push", "status" to "0"))
        return id
    }

    /** The points balance of the user of [email]. */
    @JvmStatic @Synchronized fun points(email: String) = db.userByEmail(email)!!.points()

    private fun reply(exchange: HttpExchange) {
        val (status, json) = try {
            200 to synchronized(this) { answer(exchange) }.let { obj("code" to 200, "message" to it.message, "data" to it.data) }
        } catch (e: Fail) {
            e.code to obj("code" to e.code, "message" to e.message)
        } catch (e: Exception) {
            500 to obj("code" to 500, "message" to "Server error: $e")
        }
        val bytes = gson.toJson(json as JsonElement).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(exchange: HttpExchange): Ok {
        val uri = exchange.requestURI
        val segments = uri.rawPath.removePrefix("/").split('/').map { decode(it) }
        val matching = routes.filter { r ->
            r.path.size == segments.size && r.path.indices.all { r.path[it].startsWith("{") || r.path[it] == segments[it] }
        }
        val route = matching.firstOrNull { it.verb == exchange.requestMethod }
            ?: fail(if (matching.isEmpty()) 404 else 405, "No route ${exchange.requestMethod} ${uri.path}")
        val token = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()
        val user = db.tokens[token]
        if (route.auth && user == null) fail(401, "Unauthenticated, please log in again")
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=', "")) }
        val bytes = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        var files = emptyMap<String, Upload>()
        val body = when {
            type.startsWith("multipart/") -> multipart(bytes, type).also { files = it.second }.first
            bytes.isEmpty() -> JsonObject()
            else -> try { JsonParser.parseString(String(bytes)).asJsonObject } catch (e: Exception) { fail(400, "The body must be a JSON object") }
        }
        val params = route.path.indices.filter { route.path[it].startsWith("{") }
            .associate { route.path[it].trim('{', '}') to segments[it] }
        return route.handle(Req(user, token, params, query, body, files))
    }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    /** multipart/form-data: text parts become string members of the returned object, file parts uploads. */
    private fun multipart(bytes: ByteArray, type: String): Pair<JsonObject, Map<String, Upload>> {
        val boundary = "--" + type.substringAfter("boundary=").substringBefore(';').trim('"')
        val fields = JsonObject()
        val files = mutableMapOf<String, Upload>()
        for (part in String(bytes, Charsets.ISO_8859_1).split(boundary).drop(1)) {
            if (part.startsWith("--")) break
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName != null) files[name] = Upload(fileName, content.length)
            else fields.addProperty(name, String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
        }
        return fields to files
    }
}
