package com.sybelix

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.ApiConfig
import app.repository.HabitRepository
import org.jetbrains.compose.resources.AndroidContextProvider
import app.resources.Res
import app.resources.can_request_new_code
import app.resources.enter_correct_code
import app.resources.enter_correct_phone
import app.resources.login
import app.resources.login_by_email
import app.resources.login_by_phone
import app.resources.sent_code
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.time.Duration

/** The start: MainActivity's root host opens on the login screen, and the login jobs through it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainActivityTest : ScreenTest() {
    private val server = BackendServer(0).start()

    @Before fun start() {
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("app.resources.AndroidContextProvider")
        ApiConfig.baseUrl = server.baseUrl
    }

    @After fun stop() {
        server.stop()
    }

    /** The session token that the login saved (HabitRepository of the Application's Koin). */
    private fun token() = runBlocking { GlobalContext.get().get<HabitRepository>().getToken().first() }

    private fun open() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        settle()
    }

    @Test fun opensOnTheLoginScreen() {
        open()
        assertTrue(shows(text(Res.string.login_by_phone).uppercase()))
        assertTrue(shows(text(Res.string.login_by_email).uppercase()))
    }

    @Test fun emptyPhoneShowsTheFieldError() {
        open()
        click(text(Res.string.login))
        waitFor(text(Res.string.enter_correct_phone))
    }

    @Test fun codeByEmailWrongCodeThenLogin() {
        open()
        click(text(Res.string.login_by_email).uppercase())
        val email = "screen@example.org"
        type(email)
        click(text(Res.string.login))
        waitFor(text(Res.string.sent_code))
        // The form counts down the seconds left before a new code may be asked for (the backend gives 60).
        waitFor(text(Res.string.can_request_new_code))
        val left = nodes().map { it.label() }.first { it.startsWith(text(Res.string.can_request_new_code)) }
        assertTrue(left, left.substringAfterLast(' ').toLong() in 1..60)
        // A wrong code is refused by the backend and marked.
        type("0000")
        click(text(Res.string.login))
        waitFor(text(Res.string.enter_correct_code))
        type(server.codes.getValue(email))
        click(text(Res.string.login))
        val end = System.currentTimeMillis() + 10_000
        while (token() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            settle()
        }
        assertNotNull(token())
    }
}
