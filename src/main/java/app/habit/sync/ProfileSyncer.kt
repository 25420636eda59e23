package app.habit.sync

import R.SyncFlagAction
import app.data.UserApiService
import app.database.ProgressDao
import app.network.ApiRoutes
import app.dispatch.SwitchLambda
import app.habit.IntCallbackAdapter
import app.habit.StatusCallback
import co.touchlab.kermit.Logger
import app.room.runDatabaseBlock
import app.store2.FileInfoHelper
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
    val api: UserApiService,
    val httpClient: HttpClient,
    val settings: FileInfoHelper
) {

    val logger = Logger(Logger.config, "ProfileRepository")

    /* ---------------- Local Sync ---------------- */

    suspend fun syncAll() {
        // Each block runs in its own write transaction, one after another
        runDatabaseBlock(api.database, SyncFlagAction(1, false), false, true)
        runDatabaseBlock(api.database, ProgressDao(1, 7), false, true)
        runDatabaseBlock(api.database, ProgressDao(1, 10), false, true)
        runDatabaseBlock(api.database, ProgressDao(1, 9), false, true)
        runDatabaseBlock(api.database, ProgressDao(1, 8), false, true)
    }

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
    suspend fun fetchProfileForUser(onFailure: StatusCallback): Any? {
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
        onSuccess: SwitchLambda,
        onFailure: IntCallbackAdapter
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
