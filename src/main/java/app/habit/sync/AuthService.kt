/*
 * Sends login and registration requests to the auth endpoints as JSON POSTs through the injected
 * Ktor client, and returns the decoded reply or null. Both calls report a failure through
 * onHttpError: they pass the status code for a non-2xx reply, or 0 when sending or decoding
 * throws. Cancellation is rethrown, so cancelling the calling coroutine still stops these calls.
 */
package app.habit.sync

import auth.model.LoginBody
import auth.model.RequestCodeBody
import auth.model.RequestCodeResponse
import auth.model.LoginResponse
import app.network.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.coroutines.cancellation.CancellationException

class AuthService(
    val client: HttpClient,
) {
    suspend fun login(
        phone: String,
        email: String,
        code: String,
        onHttpError: (Int) -> Unit,
    ): LoginResponse? {
        try {
            val response = client.post {
                url(ApiConfig.LOGIN_URL)
                contentType(ContentType.Application.Json)
                setBody<Any?>(LoginBody(phone = phone, email = email, code = code))
            }
            // Any status outside 200..299, such as 401 or 500, goes to the callback and yields
            // null without reading the body.
            if (response.status.value !in 200..299) {
                onHttpError(response.status.value)
                return null
            }
            return response.body<LoginResponse>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onHttpError(0)
            return null
        }
    }

    suspend fun register(
        phone: String,
        email: String,
        activationOrCode: String,
        onHttpError: (Int) -> Unit,
    ): RequestCodeResponse? {
        try {
            val response = client.post {
                url(ApiConfig.REQUEST_CODE_URL)
                contentType(ContentType.Application.Json)
                // The activation-or-code argument is sent as the body's codeDevice field.
                setBody<Any?>(RequestCodeBody(phone = phone, email = email, codeDevice = activationOrCode))
            }
            if (response.status.value !in 200..299) {
                onHttpError(response.status.value)
                return null
            }
            return response.body<RequestCodeResponse>()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onHttpError(0)
            return null
        }
    }
}
