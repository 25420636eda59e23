/*
 * Walks the login flow through AuthService on a client from createHttpClient against a
 * BackendServer. Register requests an e-mail code, a wrong code is refused with 401 through the
 * error callback, and the code the server recorded logs in. The resulting token then authorizes a
 * GET of the sync state.
 */
package app.habit.sync

import app.http.createHttpClient
import app.network.ApiConfig
import app.network.ApiRoutes
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.backend.BackendServer

/** The login job (AuthService over the app's client) against the backend stand-in on loopback. */
class LoginJobTest {
    @Test
    fun requestCodeThenLogin() = runBlocking {
        val server = BackendServer(0).start()
        try {
            ApiConfig.baseUrl = server.baseUrl
            var token: String? = null
            val client = createHttpClient({ token })
            val auth = AuthService(client)
            val errors = mutableListOf<Int>()
            val email = "user@example.org"

            val sent = auth.register("", email, "device-1") { errors += it }
            assertEquals(true, sent?.success)
            assertEquals("email", sent?.data?.type)

            // A wrong code yields null and reports its status through the callback; errors holding
            // only 401 also shows that register reported nothing.
            assertNull(auth.login("", email, "0000") { errors += it })
            assertEquals(listOf(401), errors)

            val response = auth.login("", email, server.codes.getValue(email)) { errors += it }
            assertEquals(true, response?.success)
            token = response?.data?.token
            assertNotNull(token)
            // The client reads token through its lambda, so this GET carries the new token, and
            // 200 shows the server accepts it.
            assertEquals(200, client.get(ApiRoutes.syncState).status.value)
            client.close()
        } finally {
            server.stop()
        }
    }
}
