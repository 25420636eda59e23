package app.habit.sync

import R.SyncFlagAction
import app.templates.FeatureFlags
import app.login.AuthMethod
import app.store2.FileInfoHelper
import app.database.RoomQueryBlock
import app.network.ApiRoutes
import co.touchlab.kermit.Logger
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import model.InitSettingsData
import model.InitSettingsResponse
import model.user.ProfileUploadRequest
import kotlinx.serialization.Serializable
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import model.user.SaveProfileRequest

class ProfileSyncer(
    val api: FeatureFlags,
    val httpClient: HttpClient,
    // Sends the multipart message to the developer (ContactDeveloperCoroutine).
    val settings: FileInfoHelper
) {

    val logger = Logger(Logger.config, "ProfileRepository")

    /* ---------------- Local Sync ---------------- */

    suspend fun syncAll() {
        // Each block runs in its own write transaction, one after another
        performSuspending(api.database, false, true, SyncFlagAction(1, false))
        performSuspending(api.database, false, true, RoomQueryBlock(1, 7))
        performSuspending(api.database, false, true, RoomQueryBlock(1, 10))
        performSuspending(api.database, false, true, RoomQueryBlock(1, 9))
        performSuspending(api.database, false, true, RoomQueryBlock(1, 8))
    }

    /** The init settings rows (legal documents and the like) as they change in the database. */
    @Suppress("UNCHECKED_CAST")
    fun getLegalDocument(): Flow<List<InitSettingsData>> =
        createFlow(api.database, false, arrayOf("initsettingsdata"), RoomQueryBlock(1, 12)) as Flow<List<InitSettingsData>>

    /**
     * Fetches the init settings (the about, licence and personal-data policy texts; GET settings/init)
     * and stores them in InitSettingsData, where the login's terms and the profile's texts read
     * them (the login screen's LoadPolicy runs it first); failures are dropped.
     */
    suspend fun fetchInitSettings() {
        try {
            val response: HttpResponse = httpClient.get(ApiRoutes.INIT_SETTINGS) {
                contentType(ContentType.Application.Json)
            }
            if (response.status.value in 200..299) api.upsertInitSettings(response.body<InitSettingsResponse>().data)
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches the signed-in user's profile (GET profile; HabitsViewModel's SyncProfile) and stores it
     * as the userdata row that ProfileLoader reads, keeping the row's local fields; failures are dropped.
     */
    suspend fun syncProfile() {
        val profile = try {
            val response: HttpResponse = httpClient.get(ApiRoutes.PROFILE) {
                contentType(ContentType.Application.Json)
            }
            if (response.status.value !in 200..299) return
            response.body<ProfileResponse>().data ?: return
        } catch (e: Exception) {
            return
        }
        val stored = api.getUserData() ?: ProfileUploadRequest(userId = "", countryCode = "+7", isHabitReminder = true,
            isAppUpdateNotification = true, isUserAgreement = false, allSynced = false)
        api.upsertUserData(stored.copy(name = profile.name, email = profile.email, age = profile.age?.toIntOrNull(),
            gender = profile.gender, phone = profile.phone, isHabitReminder = profile.isHabitReminder ?: stored.isHabitReminder,
            isAppUpdateNotification = profile.isAppUpdateNotification ?: stored.isAppUpdateNotification,
            isTrusted = profile.isTrusted == true))
    }

    /** The answer of GET profile: the profile's fields as the PUT sends them, and the trust flag. */
    @Serializable
    class ProfileResponse(val data: SaveProfileRequest? = null)

    /** Sends the profile to the backend (PUT profile); failures are dropped. */
    suspend fun saveProfileData(request: SaveProfileRequest): Any? = fetchProfileWithFallback(request, {}, {})

    /* ---------------- Backend Fetch ---------------- */

    /** Deletes the profile on the backend (ProfileRequestRunner, the DeleteProfile job). */
    suspend fun fetchProfile(
        onSuccess: () -> Unit,
        onFailure: (Int) -> Unit
    ): Any? {
        // Any exception, including a body that fails to parse, ends in onFailure(0), so 0 means
        // there was no usable HTTP status and is never a server code.
        return try {
            val response: HttpResponse = httpClient.delete(ApiRoutes.PROFILE) {
                contentType(ContentType.Application.Json)
            }
            val status = response.status.value
            // Only 2xx counts as success. Every other code is passed to onFailure unchanged, and
            // the result is null.
            if (status !in 200..299) {
                onFailure(status)
                null
            } else {
                onSuccess()
                response.body<Any>()
            }
        } catch (e: Exception) {
            onFailure(0)
            null
        }
    }

    /**
     * There are no callbacks here. A non-2xx reply and a thrown exception both give null, so
     * callers cannot tell them apart.
     */
    suspend fun fetchProfileQuietly(): Any? {
        return try {
            val response: HttpResponse = httpClient.post(ApiRoutes.PROFILE_QUIET) {
                contentType(ContentType.Application.Json)
            }
            val status = response.status.value
            if (status !in 200..299) null else response.body<Any>()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only failure is reported. Callers learn of success only through the non-null body.
     */
    suspend fun fetchProfileForUser(onFailure: (Int) -> Unit): Any? {
        return try {
            val response: HttpResponse = httpClient.post(ApiRoutes.PROFILE_USER) {
                contentType(ContentType.Application.Json)
            }
            val status = response.status.value
            if (status !in 200..299) {
                onFailure(status)
                null
            } else {
                response.body<Any>()
            }
        } catch (e: Exception) {
            onFailure(0)
            null
        }
    }

    suspend fun fetchProfileWithFallback(
        payload: SaveProfileRequest?,
        onSuccess: () -> Unit,
        onFailure: (Int) -> Unit
    ): Any? {
        return try {
            val response: HttpResponse = httpClient.put(ApiRoutes.PROFILE) {
                contentType(ContentType.Application.Json)
                // With a null payload, setBody is never called and the PUT goes out with no body.
                payload?.let { setBody(it) }
            }
            val status = response.status.value
            if (status !in 200..299) {
                onFailure(status)
                null
            } else {
                onSuccess()
                response.body<Any>()
            }
        } catch (e: Exception) {
            onFailure(0)
            null
        }
    }

    /** Links [value] (a phone or an email) to the account as a further login method. */
    suspend fun addAuthMethod(type: AuthMethod, value: String, onSuccess: () -> Unit, onFailure: (Int) -> Unit): Any? =
        postJson(ApiRoutes.AUTH_METHOD, contactBody(type, value), onSuccess, onFailure)

    /** Asks the backend to send a merge code to [value], the contact of the other account. */
    suspend fun requestMergeCode(type: AuthMethod, value: String, onSuccess: () -> Unit, onFailure: (Int) -> Unit): Any? =
        postJson(ApiRoutes.MERGE_CODE, contactBody(type, value), onSuccess, onFailure)

    /** Whether [code] is the merge code sent to [value]. */
    suspend fun checkMergeCode(type: AuthMethod, value: String, code: String): Boolean {
        var accepted = false
        postJson(ApiRoutes.MERGE_CODE_CHECK, JsonObject(contactBody(type, value) + ("code" to JsonPrimitive(code))), { accepted = true }, {})
        return accepted
    }

    /** Merges the account that holds [value] into this one; [keepHabits] keeps this account's habits. */
    suspend fun mergeAccounts(type: AuthMethod, value: String, code: String, keepHabits: Boolean): Any? =
        postJson(
            ApiRoutes.MERGE,
            JsonObject(contactBody(type, value) + mapOf("code" to JsonPrimitive(code), "keepHabits" to JsonPrimitive(keepHabits))),
            {},
            {},
        )

    private fun contactBody(type: AuthMethod, value: String) =
        JsonObject(mapOf((if (type == AuthMethod.Phone) "phone" else "email") to JsonPrimitive(value)))

    private suspend fun postJson(route: String, payload: JsonObject, onSuccess: () -> Unit, onFailure: (Int) -> Unit): Any? =
        try {
            val response: HttpResponse = httpClient.post(route) {
                contentType(ContentType.Application.Json)
                setBody(payload)
            }
            val status = response.status.value
            if (status !in 200..299) {
                onFailure(status)
                null
            } else {
                onSuccess()
                response.body<JsonObject>()
            }
        } catch (e: Exception) {
            onFailure(0)
            null
        }
}
