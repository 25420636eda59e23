package app.habit.sync

import R.SyncFlagAction
import app.templates.FeatureFlags
import app.database.RoomQueryBlock
import app.network.ApiRoutes
import co.touchlab.kermit.Logger
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import model.InitSettingsData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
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
    // app.store2.FileInfoHelper, typed Any while FileInfoHelper is left out of the build (it needs
    // app.content.SwitchLambda); nothing here reads it yet.
    val settings: Any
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

    /** Sends the profile to the backend (PUT profile); failures are dropped. */
    suspend fun saveProfileData(request: SaveProfileRequest): Any? = fetchProfileWithFallback(request, {}, {})

    /* ---------------- Backend Fetch ---------------- */

    suspend fun fetchProfile(
        onSuccess: () -> Unit,
        onFailure: (Int) -> Unit
    ): Any? {
        // Any exception, including a body that fails to parse, ends in onFailure(0), so 0 means
        // there was no usable HTTP status and is never a server code.
        return try {
            val response: HttpResponse = httpClient.get(ApiRoutes.PROFILE) {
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
}
