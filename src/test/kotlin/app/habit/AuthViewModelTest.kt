/*
 * Drives AuthViewModel against real HTTP servers on the loopback address. The first test uses
 * BackendServer to walk the whole login job. It chooses email login, requests a code, sends a
 * wrong code and expects "401", then sends the code the server recorded. Last it checks that a
 * token was saved in DataStore and a profile was uploaded. The second test answers every path with
 * a JDK HttpServer that refuses in its JSON body. Both tests set ApiConfig.baseUrl, which is a
 * global, before building the client, run Main on real IO threads, and undo all of it in finally.
 */
package app.habit

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.Room
import app.habit.sync.AuthService
import app.habit.sync.ProfileSyncer
import app.http.createHttpClient
import app.login.AuthMethod
import app.login.ChangeLoginType
import app.login.Login
import app.login.RequestCode
import app.login.SetEmail
import app.login.SetLoginCode
import app.main.AnalyticsConfig
import app.store2.FileInfoHelper
import app.network.ApiConfig
import app.repository.HabitRepository
import app.sqlite.SqliteDriver
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/** The login job through AuthViewModel: request a code, log in with it, token and profile saved. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AuthViewModelTest {
    /**
     * Each test gets a fresh directory, so the database and preference files never carry state
     * from one run into the next.
     */
    @get:Rule val folder = TemporaryFolder()

    @Test fun requestCodeThenLogin() = runBlocking {
        // With Main on IO, the view model's coroutines run on real threads while runBlocking waits
        // on this one; resetMain in finally restores it.
        Dispatchers.setMain(Dispatchers.IO)
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).build()
        // The session store; the client's token provider below reads its "token" key.
        val store = PreferenceDataStoreFactory.create { File(folder.root, "session.preferences_pb") }
        // Port 0 lets the OS choose a free port, and baseUrl carries the chosen one.
        val server = BackendServer(0).start()
        try {
            ApiConfig.baseUrl = server.baseUrl
            // The provider blocks on each call to read the token; DataStore gives null while the
            // key is missing, which is the case until login writes it.
            val client = createHttpClient({ runBlocking { store.data.first()[stringPreferencesKey("token")] } })
            val vm = AuthViewModel(AuthService(client), ProfileSyncer(db.templateDao(), client, FileInfoHelper(RuntimeEnvironment.getApplication())), HabitRepository(store), AnalyticsConfig)
            // Keeps uiState collected for the rest of the test; it is cancelled before the client
            // is closed.
            val collector = launch(Dispatchers.IO) { vm.uiState.collect {} }
            val email = "login@example.org"
            vm.handleEvent(ChangeLoginType(AuthMethod.Email))
            vm.handleEvent(SetEmail(email))
            // Events are applied asynchronously, so this waits until both show in the state;
            // withTimeout fails the test after 5 s instead of hanging.
            withTimeout(5_000) { vm.uiState.first { it.loginType == AuthMethod.Email && it.email == email } }

            val sent = CompletableDeferred<String>()
            // The success callback completes with its String; the error callback completes with
            // "error <code>", so a failure shows in the assertion message.
            vm.handleEvent(RequestCode("", email, { sent.complete(it) }, { code, _ -> sent.complete("error $code") }))
            withTimeout(10_000) { sent.await() }
            // Once the loader clears, the state records that the code went out by email.
            assertEquals("email", withTimeout(5_000) { vm.uiState.first { !it.showLoader } }.codeType)

            val failed = CompletableDeferred<String>()
            vm.handleEvent(SetLoginCode("0000"))
            withTimeout(5_000) { vm.uiState.first { it.loginCode == "0000" } }
            // The server has not issued "0000", so the error callback completes with the status
            // text "401".
            vm.handleEvent(Login({ failed.complete("ok") }, { failed.complete(it) }))
            assertEquals("401", withTimeout(10_000) { failed.await() })

            val loggedIn = CompletableDeferred<String>()
            // The stub keeps the code it issued for each email; getValue throws if none exists,
            // which also proves a code was issued.
            val code = server.codes.getValue(email)
            vm.handleEvent(SetLoginCode(code))
            withTimeout(5_000) { vm.uiState.first { it.loginCode == code } }
            vm.handleEvent(Login({ loggedIn.complete("ok") }, { loggedIn.complete(it) }))
            assertEquals("ok", withTimeout(10_000) { loggedIn.await() })

            assertNotNull(store.data.first()[stringPreferencesKey("token")])
            // The profile sent after login reached the backend, with the country code from the state.
            assertEquals("+7", server.accounts.getValue(email).profile["countryReference"]!!.jsonPrimitive.content)
            collector.cancel()
            client.close()
        } finally {
            server.stop()
            db.close()
            Dispatchers.resetMain()
        }
    }

    /** A code request that the server answers with success false goes to the error action, not on to the code form. */
    @Test fun aRefusedCodeRequestReportsAnError() = runBlocking {
        Dispatchers.setMain(Dispatchers.IO)
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).build()
        val store = PreferenceDataStoreFactory.create { File(folder.root, "session.preferences_pb") }
        // Port 0 picks a free port; a backlog of 0 leaves the queue size to the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The "/" context matches every path, so whichever endpoint the request hits gets the
        // refusal, and it comes with status 200. The failure has to be read from the body.
        server.createContext("/") { ex ->
            val body = """{"success":false,"message":"refused"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length comes from the byte array, so the response is sent with a fixed length
            // rather than chunked.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The handler ignores the path, so only the host and port of this URL matter.
            ApiConfig.baseUrl = "http://127.0.0.1:${server.address.port}/api/v1/"
            // No session: the token provider always returns null.
            val client = createHttpClient({ null })
            val vm = AuthViewModel(AuthService(client), ProfileSyncer(db.templateDao(), client, FileInfoHelper(RuntimeEnvironment.getApplication())), HabitRepository(store), AnalyticsConfig)
            val sent = CompletableDeferred<String>()
            vm.handleEvent(RequestCode("", "refused@example.org", { sent.complete("sent") }, { code, _ -> sent.complete("error $code") }))
            // A refusal in the body reaches the error callback with code 0, unlike the "401" an
            // HTTP status gave in the first test.
            assertEquals("error 0", withTimeout(10_000) { sent.await() })
            client.close()
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0)
            db.close()
            Dispatchers.resetMain()
        }
    }
}
