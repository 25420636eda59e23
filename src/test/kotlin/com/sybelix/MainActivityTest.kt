package com.sybelix

import app.store2.FileInfoHelper
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.Room
import app.habit.AuthViewModel
import app.habit.sync.AuthService
import app.habit.sync.ProfileSyncer
import app.http.createHttpClient
import app.main.AnalyticsConfig
import app.network.ApiConfig
import app.repository.HabitRepository
import org.jetbrains.compose.resources.AndroidContextProvider
import app.resources.Res
import app.resources.enter_correct_code
import app.resources.enter_correct_phone
import app.resources.login
import app.resources.login_by_email
import app.resources.login_by_phone
import app.resources.sent_code
import app.sqlite.SqliteDriver
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.io.File
import java.time.Duration

/** The start: MainActivity's root host opens on the login screen, and the login jobs through it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainActivityTest {
    @get:Rule val folder = TemporaryFolder()
    private val server = BackendServer(0).start()
    private lateinit var db: HabitDatabase
    private val store by lazy { PreferenceDataStoreFactory.create { File(folder.root, "session.preferences_pb") } }
    private var ownKoin = false

    @Before fun start() {
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("app.resources.AndroidContextProvider")
        ApiConfig.baseUrl = server.baseUrl
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).build()
        // The plain Application starts no Koin: the view model the login routes take comes from here.
        if (GlobalContext.getOrNull() == null) {
            val client = createHttpClient({ runBlocking { store.data.first()[stringPreferencesKey("token")] } })
            startKoin { modules(module { factory { AuthViewModel(AuthService(client), ProfileSyncer(db.templateDao(), client, FileInfoHelper(RuntimeEnvironment.getApplication())), HabitRepository(store), AnalyticsConfig) } }) }
            ownKoin = true
        }
    }

    @After fun stop() {
        if (ownKoin) stopKoin()
        server.stop()
        db.close()
    }

    private lateinit var root: ViewGroup

    private fun open() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        settle()
    }

    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all((root.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.label(): String = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    private fun shows(text: String) = nodes().any { it.label().contains(text) }

    private fun text(res: StringResource) = runBlocking { getString(res) }

    /** Waits (the backend answers on other threads) until [text] is on screen. */
    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!shows(text)) {
            assertTrue("\"$text\" not shown; on screen: ${nodes().map { it.label() }.filter { it.isNotBlank() }}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            settle()
        }
    }

    /** Clicks the clickable node that holds [text] (itself or a child). */
    private fun click(text: String) {
        val node = nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (n.label().contains(text) || n.children.any { it.label().contains(text) }) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun type(text: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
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
        // A wrong code is refused by the backend and marked.
        type("0000")
        click(text(Res.string.login))
        waitFor(text(Res.string.enter_correct_code))
        type(server.codes.getValue(email))
        click(text(Res.string.login))
        val end = System.currentTimeMillis() + 10_000
        while (runBlocking { store.data.first()[stringPreferencesKey("token")] } == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            settle()
        }
        assertNotNull(runBlocking { store.data.first()[stringPreferencesKey("token")] })
    }
}
