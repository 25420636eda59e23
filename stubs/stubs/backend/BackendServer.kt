/*
 * STAND-IN for the app's backend, which cannot be had. A small working HTTP server (JDK
 * com.sun.net.httpserver) that serves every route the app's client calls (app.network.ApiConfig and
 * ApiRoutes, under /api/v1/), from data it keeps in memory; it starts with the catalogue and init texts of
 * [DATA] (stubs/stubs/backend/catalogue.json). Login codes are "sent" nowhere: the
 * code for a contact is kept in [codes] (merge codes in [mergeCodes]), where a test (or the
 * console output) can read it. Messages to the developer are kept in the account's [Account.feedback].
 * Start: see README ("Backend stand-in"), or BackendServer(port).start() from a test.
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendServer(private val requestedPort: Int = 0) {
    /**
     * One account's data: its profile (holding the contact that made it, as `phone` or `email`), its
     * habits (as the app sent them) and deleted habit ids.
     */
    class Account(val contact: String) {
        var profile: JsonObject = JsonObject(buildJsonObject { put("name", ""); put("city", "") } + contactField(contact))
        val habits = LinkedHashMap<String, JsonObject>()
        val softDeleted = mutableListOf<String>()
        val hardDeleted = mutableListOf<String>()
        var updatedAt = System.currentTimeMillis()
        val feedback = mutableListOf<Feedback>()
    }

    /** One message to the developer: its text fields and the attached files by part name. */
    class Feedback(val message: String, val email: String, val files: Map<String, ByteArray>)

    val codes = ConcurrentHashMap<String, String>()
    val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, Account>()
    /** Shared catalogue data, loaded from [DATA] when the server is made; a test or the operator may add entries. */
    val categories = mutableListOf<JsonObject>()
    val templates = mutableListOf<JsonObject>()
    /** The init settings rows (policy, about and licence texts): key, value and the like. */
    val initSettings = mutableListOf<JsonObject>()

    init {
        val data = Json.parseToJsonElement(File(DATA).readText()).jsonObject
        categories += data.getValue("categories").jsonArray.map { it.jsonObject }
        templates += data.getValue("templates").jsonArray.map { it.jsonObject }
        initSettings += data.getValue("initSettings").jsonArray.map { it.jsonObject }
    }
    val mergeCodes = ConcurrentHashMap<String, String>()

    private var server: HttpServer? = null
    val port: Int get() = server!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/api/v1/"

    fun start(): BackendServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
        s.createContext("/api/v1/") { ex -> ex.use { handle(it) } }
        s.start()
        server = s
        return this
    }

    fun stop() = server?.stop(0)

    private fun handle(ex: HttpExchange) {
        val route = ex.requestURI.path.removePrefix("/api/v1/").trimEnd('/')
        val method = ex.requestMethod
        val bytes = ex.requestBody.readBytes()
        val body = bytes.decodeToString()
        // The shared catalogue and the init texts belong to no account: served without a token too.
        // settings/init answers as InitSettingsResponse reads it: the rows, and their keys.
        if (route == "settings/init" && method == "GET") return reply(ex, 200, JsonObject(ok(JsonArray(initSettings.toList())) +
            ("keys" to JsonArray(initSettings.mapNotNull { it["key"] }))))
        if (route == "categories" && method == "GET") return reply(ex, 200, ok(JsonArray(categories.toList())))
        if (route == "templates" && method == "GET") return reply(ex, 200, ok(JsonArray(templates.toList())))
        val multipart = ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/form-data")
        val json = if (body.isBlank() || multipart) JsonObject(emptyMap()) else Json.parseToJsonElement(body).jsonObject
        if (route.startsWith("auth/")) return auth(ex, route, json)
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val account = token?.let { tokens[it] } ?: return reply(ex, 401, fail("unauthorized"))
        val contact = listOf("phone", "email").map { json[it]?.jsonPrimitive?.content.orEmpty() }.firstOrNull { it.isNotEmpty() }
        synchronized(account) {
            when {
                route == "profile" && method == "GET" -> reply(ex, 200, ok(account.profile))
                route == "profile" && method == "DELETE" -> {
                    accounts.values.removeIf { it === account }
                    tokens.values.removeIf { it === account }
                    reply(ex, 200, ok(JsonNull))
                }
                route == "feedback" && method == "POST" && multipart -> {
                    val parts = parseMultipart(bytes, ex.requestHeaders.getFirst("Content-Type")!!.substringAfter("boundary=").trim('"'))
                    val text = { name: String -> parts[name]?.toString(Charsets.UTF_8).orEmpty() }
                    account.feedback += Feedback(text("message"), text("email"), parts.filterKeys { it.startsWith("files[") })
                    reply(ex, 200, ok(buildJsonObject { put("files", parts.keys.count { it.startsWith("files[") }) }))
                }
                route == "profile/auth-method" && method == "POST" -> {
                    contact ?: return reply(ex, 400, fail("phone or email required"))
                    val holder = accounts[contact]
                    if (holder != null && holder !== account) return reply(ex, 409, fail("the contact belongs to another account"))
                    accounts[contact] = account
                    account.profile = JsonObject(account.profile + contactField(contact))
                    reply(ex, 200, ok(account.profile))
                }
                route == "profile/merge-code" && method == "POST" -> {
                    val other = contact?.let { accounts[it] }
                    if (other == null || other === account) return reply(ex, 404, fail("no other account with this contact"))
                    val code = (1000..9999).random().toString()
                    mergeCodes[contact] = code
                    println("BackendServer: merge code for $contact is $code")
                    reply(ex, 200, ok(buildJsonObject { put("deadline", System.currentTimeMillis() / 1000 + 60) }))
                }
                route == "profile/merge-code/check" && method == "POST" -> {
                    if (contact == null || mergeCodes[contact] != json["code"]?.jsonPrimitive?.content) return reply(ex, 401, fail("wrong code"))
                    reply(ex, 200, ok(JsonNull))
                }
                route == "profile/merge" && method == "POST" -> {
                    val other = contact?.let { accounts[it] }
                    if (contact == null || other == null || mergeCodes[contact] != json["code"]?.jsonPrimitive?.content) {
                        return reply(ex, 401, fail("wrong code"))
                    }
                    mergeCodes.remove(contact)
                    // The other account's contacts and habits move into this one; without keepHabits
                    // this account's own habits are dropped first.
                    if (json["keepHabits"]?.jsonPrimitive?.content != "true") account.habits.clear()
                    if (other !== account) {
                        account.habits.putAll(other.habits)
                        accounts.replaceAll { _, holder -> if (holder === other) account else holder }
                        tokens.values.removeIf { it === other }
                    }
                    account.updatedAt = System.currentTimeMillis()
                    reply(ex, 200, ok(account.profile))
                }
                route == "profile" && method == "PUT" -> {
                    account.profile = JsonObject(account.profile + json)
                    reply(ex, 200, ok(account.profile))
                }
                route == "profile/quiet" || route == "profile/user" -> reply(ex, 200, ok(account.profile))
                route == "sync/state" && method == "GET" -> reply(ex, 200, ok(buildJsonObject {
                    put("habitsCount", account.habits.size)
                    put("updatedAt", account.updatedAt)
                }))
                route == "habits/deleted" && method == "POST" -> reply(ex, 200, ok(buildJsonObject {
                    put("soft", JsonArray(account.softDeleted.map(::JsonPrimitive)))
                    put("hard", JsonArray(account.hardDeleted.map(::JsonPrimitive)))
                }))
                route == "habits/statistics" && method == "GET" -> reply(ex, 200, ok(JsonArray(account.habits.values.toList())))
                route == "habits/statistics" && method == "POST" -> {
                    val sent = json["data"]?.jsonArray.orEmpty().map { it.jsonObject }
                    for (habit in sent) {
                        val id = habit["id"]?.jsonPrimitive?.content ?: continue
                        if (habit["delete"]?.jsonPrimitive?.content == "true") {
                            account.habits.remove(id)
                            account.softDeleted += id
                        } else {
                            account.habits[id] = habit
                        }
                    }
                    account.updatedAt = System.currentTimeMillis()
                    reply(ex, 200, ok(buildJsonObject { put("synced", sent.size) }))
                }
                route.startsWith("habits/") && method == "DELETE" -> {
                    val id = route.removePrefix("habits/")
                    if (account.habits.remove(id) == null) return reply(ex, 404, fail("no such habit"))
                    account.hardDeleted += id
                    account.updatedAt = System.currentTimeMillis()
                    reply(ex, 200, ok(JsonNull))
                }
                else -> reply(ex, 404, fail("no route $method $route"))
            }
        }
    }

    /** Code request and login: either phone or email names the account. */
    private fun auth(ex: HttpExchange, route: String, json: JsonObject) {
        val contact = listOf("phone", "email").map { json[it]?.jsonPrimitive?.content.orEmpty() }.firstOrNull { it.isNotEmpty() }
            ?: return reply(ex, 400, fail("phone or email required"))
        when (route) {
            "auth/request-code" -> {
                val code = (1000..9999).random().toString()
                codes[contact] = code
                println("BackendServer: login code for $contact is $code")
                // The deadlines are the seconds left, which the code form counts down.
                reply(ex, 200, ok(buildJsonObject {
                    put("message", "code sent")
                    put("maxDeadline", 300)
                    put("deadline", 60)
                    put("type", contactField(contact).first)
                }))
            }
            "auth/login" -> {
                if (codes[contact] == null || codes[contact] != json["code"]?.jsonPrimitive?.content) {
                    return reply(ex, 401, fail("wrong code"))
                }
                codes.remove(contact)
                val account = accounts.getOrPut(contact) { Account(contact) }
                val token = UUID.randomUUID().toString()
                tokens[token] = account
                reply(ex, 200, ok(buildJsonObject {
                    put("token", token)
                    put("user", account.profile)
                }))
            }
            else -> reply(ex, 404, fail("no route $route"))
        }
    }

    /** The parts of a multipart/form-data body by name, each part's bytes as sent. */
    private fun parseMultipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
        // ISO-8859-1 maps each byte to one char, so the parts' bytes come back unchanged.
        val text = String(body, Charsets.ISO_8859_1)
        val parts = LinkedHashMap<String, ByteArray>()
        for (chunk in text.split("--$boundary")) {
            val headerEnd = chunk.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val headers = chunk.substring(0, headerEnd)
            // The name may be quoted or not; "filename=" is not "name=".
            val name = Regex("(?:^|[;\\s])name=\"?([^\";\\r\\n]*)").find(headers)?.groupValues?.get(1) ?: continue
            parts[name] = chunk.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
        return parts
    }

    private fun ok(data: JsonElement) = buildJsonObject { put("success", true); put("data", data) }
    private fun fail(message: String) = buildJsonObject { put("success", false); put("message", message) }

    private fun reply(ex: HttpExchange, status: Int, json: JsonObject) {
        val bytes = json.toString().encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    companion object {
        /** The data file that the server starts with, relative to the project root (where mvn runs). */
        const val DATA = "stubs/stubs/backend/catalogue.json"

        /** The profile field of a login contact: `email` for an address, `phone` for a number. */
        fun contactField(contact: String) = (if (contact.contains('@')) "email" else "phone") to JsonPrimitive(contact)
    }
}

/** Runs the stand-in on 127.0.0.1 at the port given as argument or -Dbackend.port (default 8080) until stopped. */
fun main(args: Array<String>) {
    val port = args.firstOrNull() ?: System.getProperty("backend.port") ?: "8080"
    val server = BackendServer(port.toInt()).start()
    println("BackendServer: serving ${server.baseUrl}")
}
