/*
 * Robolectric tests that start MainActivity on its real start path and drive the login, the
 * template catalogue, the info texts, the profile and the settings through ScreenTest's semantics
 * helpers. In start, each test points ApiConfig.baseUrl at its own backend server. It may fill
 * that server's categories, templates, init settings or accounts before opening, then calls open
 * or logIn. logIn types an e-mail, reads the code the server recorded in codes and ends on the
 * home screen. Results are checked on screen, in the app's database through db, in the token saved
 * in the repository from Koin, or in the servers' recorded codes.
 */
package com.sybelix

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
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
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import app.habit3.CategoriesResponseData
import app.habit3.Category
import app.habit3.Icon
import app.habit3.Template
import app.habit3.Translations
import app.resources.about_us
import app.resources.create_habit
import app.resources.frequency
import app.resources.license_agreement
import app.resources.profile
import app.resources.profile_age
import app.resources.profile_name
import app.resources.settings
import app.resources.terms_privacy
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import model.InitSettingsData
import org.junit.Assert.assertFalse
import java.time.Duration

/** The start: MainActivity's root host opens on the login screen, and the login jobs through it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainActivityTest : ScreenTest() {
    /**
     * Built with each test instance, so every test gets a server with its own codes, accounts and
     * catalogue.
     */
    private val server = BackendServer(0).start()

    @Before fun start() {
        // Gives Compose resources an Android context before any string lookup or activity start.
        Robolectric.buildContentProvider(AndroidContextProvider::class.java).create("app.resources.AndroidContextProvider")
        ApiConfig.baseUrl = server.baseUrl
    }

    @After fun stop() {
        server.stop()
    }

    /** The session token that the login saved (HabitRepository of the Application's Koin). */
    private fun token() = runBlocking { GlobalContext.get().get<HabitRepository>().getToken().first() }

    private lateinit var activity: MainActivity

    private fun open() {
        // setup runs create, start, resume and visible, so the login screen is composed when open
        // returns.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Compose view that the inherited helpers search; it must be set before settle or
        // nodes.
        root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        settle()
    }

    /** Opens MainActivity and logs in by [email] with the code the backend stand-in sent, on to the home screen. */
    private fun logIn(email: String) {
        open()
        // The login choice buttons show their labels in upper case, so the resource text is
        // uppercased to match.
        click(text(Res.string.login_by_email).uppercase())
        type(email)
        click(text(Res.string.login))
        waitFor(text(Res.string.sent_code))
        // The server records the code it sent for each e-mail; getValue fails the test if none was
        // sent.
        type(server.codes.getValue(email))
        click(text(Res.string.login))
        // The create-habit button marks arrival on the home screen.
        waitFor(text(Res.string.create_habit))
    }

    private fun back() {
        // Goes back through the dispatcher as a system back would, then settles so the previous
        // screen is composed.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    @Test fun opensOnTheLoginScreen() {
        open()
        assertTrue(shows(text(Res.string.login_by_phone).uppercase()))
        assertTrue(shows(text(Res.string.login_by_email).uppercase()))
    }

    @Test fun emptyPhoneShowsTheFieldError() {
        open()
        // Submitting while the phone field is still empty must show the phone field's error.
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
        // The countdown label ends with the remaining seconds after its last space, and the range
        // 1..60 allows for time already spent; the label is the failure message.
        val left = nodes().map { it.label() }.first { it.startsWith(text(Res.string.can_request_new_code)) }
        assertTrue(left, left.substringAfterLast(' ').toLong() in 1..60)
        // A wrong code is refused by the backend and marked.
        type("0000")
        click(text(Res.string.login))
        waitFor(text(Res.string.enter_correct_code))
        type(server.codes.getValue(email))
        click(text(Res.string.login))
        // Success shows only as a saved token, polled because it arrives after the server's answer
        // on other threads.
        waitUntil { token() != null }
    }

    @Test fun templateOfTheBackendFoundInTheCatalogueBecomesAHabit() {
        val health = Translations(UUID.randomUUID(), "Здоровье", "Health")
        val category = Category(UUID.randomUUID(), "Health", "#00ff00", health)
        // The stand-in's catalogue is this test's.
        server.categories.clear()
        server.templates.clear()
        val icon = Icon(UUID.randomUUID(), category.id.toString(), "Runner", null, health)
        // The category entry carries its icons, and the icon names the category's id as its own
        // category.
        server.categories += Json.encodeToJsonElement(CategoriesResponseData(category.id, "Health", "#00ff00", health, listOf(icon))).jsonObject
        for (title in listOf("Morning run", "Evening read")) {
            // Both templates share the category and the icon and differ only in title.
            val template = Template(UUID.randomUUID(), category, title, "", Translations(UUID.randomUUID(), title, title), health, icon)
            server.templates += Json.encodeToJsonElement(Template.serializer(), template).jsonObject
        }
        logIn("catalogue@example.org")
        click(text(Res.string.create_habit))
        waitFor("Evening read")
        // The catalogue's search leaves the matching template; it opens the form, whose save ("create habit") makes the habit.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.RequestFocus].action!!.invoke()
        type("run")
        // After typing run, only Morning run matches, so Evening read must be gone.
        assertFalse(shows("Evening read"))
        click("Morning run")
        waitFor(text(Res.string.frequency))
        // Picks the entry labelled with the category's name, Health, before saving.
        click("Health")
        click(text(Res.string.create_habit))
        // Polls until the database holds exactly one habit, with the template's title and icon.
        waitUntil { runBlocking { db.userDataDao().getHabits() }.map { listOf(it.title, it.icon) } == listOf(listOf("Morning run", icon)) }
    }

    @Test fun initTextsOfTheBackendShownOnTheirScreens() {
        // Emptied so the three texts below are the only init settings the server returns.
        server.initSettings.clear()
        // Each value is HTML and each key names the screen that shows it.
        listOf("about_us" to "<p>We make <b>habits</b></p>", "license_agreement" to "<p>Use it <i>kindly</i></p>",
            "personal_data_processing_policy" to "<p>Your data stays here</p>").forEach { (key, value) ->
            val row = InitSettingsData(name = key, key = key, type = "text", value = value, translations = Translations(UUID.randomUUID(), "", ""), createdAt = "2024-05-01")
            server.initSettings += Json.encodeToJsonElement(InitSettingsData.serializer(), row).jsonObject
        }
        logIn("texts@example.org")
        click(text(Res.string.profile))
        click(text(Res.string.about_us))
        // The HTML is shown without its tags, so the text waited for carries no markup.
        waitFor("We make habits")
        // Back returns to the profile, where the next link is.
        back()
        click(text(Res.string.license_agreement))
        waitFor("Use it kindly")
        back()
        click(text(Res.string.terms_privacy))
        waitFor("Your data stays here")
    }

    @Test fun profileOfTheBackendShownAfterTheLogin() {
        val email = "ann@example.org"
        // A trusted account; its profile holds the e-mail that made it.
        server.accounts[email] = BackendServer.Account(email).apply {
            profile = JsonObject(profile + buildJsonObject { put("name", "Ann"); put("age", 41); put("isTrusted", true) })
        }
        logIn(email)
        // The home screen's start stores the fetched profile; the profile screen shows it.
        waitUntil { runBlocking { db.templateDao().getUserData() }?.name == "Ann" }
        click(text(Res.string.profile))
        waitFor(email)
        // Both fields are polled together because the form fills only after the stored profile
        // loads; age is compared as the text 41.
        waitUntil { value(text(Res.string.profile_name)) == "Ann" && value(text(Res.string.profile_age)) == "41" }
        assertNotNull(server.accounts[email])
        // Its settings show the test-URL row, whose switch sends the next request (a login code) to the test server.
        val other = BackendServer(0).start()
        try {
            // Must be set before the switch is used, since the check below expects baseUrl to
            // become this value.
            ApiConfig.testUrl = other.baseUrl
            click(text(Res.string.settings))
            waitFor(TEST_URL_ROW)
            assertTrue(shows(email))
            // The row's clickable node is found by its title, and its child with a toggleable
            // state is the switch, whose click action is invoked directly.
            nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.holds(TEST_URL_ROW) }.children
                .first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
            // Turning the switch on copies testUrl into baseUrl.
            assertEquals(other.baseUrl, ApiConfig.baseUrl)
            // After the switch the login screen is shown again, so a new login can start here.
            click(text(Res.string.login_by_email).uppercase())
            type("next@example.org")
            click(text(Res.string.login))
            waitFor(text(Res.string.sent_code))
            // The code request reached the second server and not the first.
            assertNotNull(other.codes["next@example.org"])
            assertNull(server.codes["next@example.org"])
        } finally {
            other.stop()
        }
    }
}
