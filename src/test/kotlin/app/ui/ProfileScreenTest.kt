/*
 * Drives the profile and settings screens through ScreenTest, with a BackendServer started and
 * signed into before each test and stopped after it. Tests seed the server account's profile and
 * sync it down, then act on the UI through clicks and semantics actions. They check the server's
 * account state, the local database, or the intents and locale the app hands to Android. The merge
 * tests add an e-mail by sending events to the open screen's AccountViewModel. Linking and merging
 * show up as server.accounts mapping an extra key to the very same account object.
 */
package app.ui

import android.app.LocaleManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.room.util.performSuspending
import app.account.action.AddAuthMethodRequested
import app.account.action.RequestMergeCode
import app.account.action.SetEmail
import app.account.action.SetMergeCode
import app.account.action.VerifyMergeCode
import app.flows.EventForwarder
import app.habit.AccountViewModel
import app.habit.sync.AuthService
import app.habit.sync.ProfileSyncer
import app.habit3.Habit
import app.login.AuthMethod
import app.network.ApiConfig
import app.repository.HabitRepository
import app.store2.InAppReviewManager
import app.resources.Res
import app.resources.confirm_merge
import app.resources.active_habits
import app.resources.complete_account_deletion
import app.resources.contact_developers
import app.resources.data_saved
import app.resources.delete_account
import app.resources.delete
import app.resources.email_as_backup
import app.resources.enter_correct_code
import app.resources.english
import app.resources.go_to_update
import app.resources.habit_reminders
import app.resources.language
import app.resources.login_by_phone
import app.resources.logout
import app.resources.male
import app.resources.message_error
import app.resources.message_success
import app.resources.message_to_dev
import app.resources.negative_age
import app.resources.phone_as_backup_login_method
import app.resources.phone_number
import app.resources.profile_age
import app.resources.profile_image
import app.resources.profile_name
import app.resources.rate_app
import app.resources.save
import app.resources.send
import app.resources.share_app
import app.resources.transfer
import app.resources.vampire_age
import com.sybelix.ScreenTest
import com.sybelix.TEST_URL_ROW
import java.io.FileNotFoundException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The profile through the root graph (mainGraph): show, change and save, the age check, the message, log-out, the texts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfileScreenTest : ScreenTest() {
    private lateinit var server: BackendServer
    private val email = "screen@example.org"
    /**
     * A getter, so every use looks the account up again; getValue throws once the account is gone,
     * which is why the delete test uses the nullable index instead.
     */
    private val account get() = server.accounts.getValue(email)

    @Before fun signIn() = runBlocking {
        // A fresh server per test, and baseUrl is set before any request.
        server = BackendServer(0).start()
        ApiConfig.baseUrl = server.baseUrl
        val auth = GlobalContext.get().get<AuthService>()
        auth.register("", email, "device-1") {}
        // The token is saved into the app's HabitRepository, so requests the screens make are
        // authorized for this account.
        GlobalContext.get().get<HabitRepository>().saveToken(auth.login("", email, server.codes.getValue(email)) {}!!.data!!.token!!)
        // As on a device, no provider serves the text "null" that a save without an avatar reads.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(Uri.parse("null")) { throw FileNotFoundException() }
    }

    /**
     * Stopped after each test, so each server and its accounts end with that test.
     */
    @After fun stop() { server.stop() }

    /** The account's profile on the backend stand-in, fetched into the device as SyncProfile does. */
    private fun storeProfile() = runBlocking {
        account.profile = buildJsonObject { put("name", "Ann"); put("age", "30"); put("gender", "female") }
        GlobalContext.get().get<ProfileSyncer>().syncProfile()
    }

    private fun typeInto(label: String, text: String) {
        // SetText replaces the field's whole text, so typing 31 after 200 leaves 31.
        field(label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /**
     * Takes the last clickable node that holds the text; it counts as enabled when it has no
     * Disabled property.
     */
    private fun enabled(text: String) = nodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && it.holds(text) }
        .config.getOrNull(SemanticsProperties.Disabled) == null

    @Test fun profileShownThenChangedAndSaved() {
        storeProfile()
        open("profile_screen")
        // The profile loads asynchronously, so the test polls until the synced name shows.
        waitUntil { value(text(Res.string.profile_name)) == "Ann" }
        assertEquals("Ann", value(text(Res.string.profile_name)))
        assertEquals("30", value(text(Res.string.profile_age)))
        assertTrue(shows(text(Res.string.profile_image)))
        // The radio buttons: male, then female (selected).
        assertEquals(listOf(false, true), nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Selected) })
        typeInto(text(Res.string.profile_name), "Bob")
        click(text(Res.string.male))
        click(text(Res.string.save))
        waitFor(text(Res.string.data_saved))
        // Trace: the name changed to Bob, the gender to male, and the age stayed 30, all read back
        // from the server's stored profile.
        assertEquals(listOf("Bob", "male", "30"), listOf("name", "gender", "age").map { account.profile[it]!!.jsonPrimitive.content })
    }

    @Test fun ageCheckRefuses() {
        storeProfile()
        open("profile_screen")
        // An age of -5 shows negative_age and turns save off.
        typeInto(text(Res.string.profile_age), "-5")
        waitFor(text(Res.string.negative_age))
        assertFalse(enabled(text(Res.string.save)))
        typeInto(text(Res.string.profile_age), "200")
        waitFor(text(Res.string.vampire_age))
        typeInto(text(Res.string.profile_age), "31")
        // settle lets the error clear once 31 is accepted.
        settle()
        assertFalse(shows(text(Res.string.vampire_age)))
        assertTrue(enabled(text(Res.string.save)))
    }

    @Test fun messageToTheDeveloperEmptyRefused() {
        open("profile_screen")
        // With nothing typed yet, send is off and no error message is shown.
        click(text(Res.string.contact_developers))
        // No message: the send is off; a message typed and cleared again shows its error.
        assertFalse(enabled(text(Res.string.send)))
        typeInto(text(Res.string.message_to_dev), "It stops")
        // delete clears the typed text, and the cleared field then shows message_error.
        click(text(Res.string.delete))
        waitFor(text(Res.string.message_error))
        assertFalse(enabled(text(Res.string.send)))
        // Nothing reached the server while the message was empty.
        assertTrue(account.feedback.isEmpty())
        typeInto(text(Res.string.message_to_dev), "It stops on start")
        click(text(Res.string.send))
        waitFor(text(Res.string.message_success))
        // single also requires that exactly one feedback entry arrived.
        assertEquals("It stops on start", account.feedback.single().message)
        // The sent form is emptied.
        assertEquals("", value(text(Res.string.message_to_dev)))
    }

    @Test fun settingsReminderSwitchKept() {
        storeProfile()
        open("settings_screen")
        waitFor(text(Res.string.habit_reminders))
        // The reminder row's switch is the screen's first; the test-URL row shows for trusted accounts only.
        assertFalse(shows(TEST_URL_ROW))
        // After storeProfile, whose profile has no isHabitReminder key, this switch starts On.
        val switch = nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(ToggleableState.On, switch.config[SemanticsProperties.ToggleableState])
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        // The click sends the change, and the server stores it as the string false.
        waitUntil { account.profile["isHabitReminder"]?.jsonPrimitive?.content == "false" }
    }

    @Test fun settingsNameSavedByTheKeyboard() {
        storeProfile()
        open("settings_screen")
        waitUntil { value(text(Res.string.profile_name)) == "Ann" }
        typeInto(text(Res.string.profile_name), "Bob")
        // The keyboard action saves without the save button; the server's name then becomes Bob.
        field(text(Res.string.profile_name)).config[SemanticsActions.OnImeAction].action!!.invoke()
        waitUntil { account.profile["name"]?.jsonPrimitive?.content == "Bob" }
    }

    @Test fun settingsLogoutShowsLogin() {
        storeProfile()
        open("settings_screen")
        click(text(Res.string.logout))
        // The login screen shows this text in upper case.
        waitFor(text(Res.string.login_by_phone).uppercase())
        // Logout clears the user row from the local database asynchronously, so the test waits for
        // it.
        waitUntil { runBlocking { db.templateDao().getUserData() } == null }
    }

    @Test fun logoutWipesLocalDataAndShowsLogin() {
        storeProfile()
        open("profile_screen")
        click(text(Res.string.logout))
        waitFor(text(Res.string.login_by_phone).uppercase())
        waitUntil { runBlocking { db.templateDao().getUserData() } == null }
        assertNull(runBlocking { db.templateDao().getUserData() })
    }

    /**
     * Started activities and system services are read through this application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun rateAppAsksTheStoreForTheReview() {
        open("profile_screen")
        click(text(Res.string.rate_app))
        // The store stand-in answers the review request with its ReviewInfo (it never shows the flow).
        assertNotNull(GlobalContext.get().get<InAppReviewManager>().reviewInfo)
    }

    @Test fun storePageOpened() {
        open("profile_screen")
        click(text(Res.string.go_to_update))
        val intent = shadowOf(app).nextStartedActivity
        // nextStartedActivity returns the next intent started since the last read; its URL ends
        // with the app's package name.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://www.rustore.ru/catalog/app/${app.packageName}"), listOf(intent.action, intent.dataString))
    }

    @Test fun appSharedThroughTheChooser() {
        open("profile_screen")
        click(text(Res.string.share_app))
        val chooser = shadowOf(app).nextStartedActivity
        // The chooser wraps the actual SEND intent as its EXTRA_INTENT.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain"), listOf(chooser.action, shared.action, shared.type))
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://www.rustore.ru/catalog/app/"))
    }

    @Test fun languageChosenIsKeptAsTheAppLanguage() {
        open("profile_screen")
        click(text(Res.string.language))
        click(text(Res.string.english))
        // The choice reaches LocaleManager as the application locales and reads back as the tag
        // en.
        assertEquals("en", app.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
        // The choice closes the sheet.
        assertFalse(shows(text(Res.string.english)))
    }

    /** Signs [contact] up as another account on the backend stand-in. */
    /** Registers [contact] as another account's, then adds it on the profile as this account's login method. */
    private fun addContactOf(contact: String): AccountViewModel {
        // The contact is registered and logged in on device-2, so it exists on the server under
        // its own key as a separate account.
        runBlocking {
            val auth = GlobalContext.get().get<AuthService>()
            auth.register("", contact, "device-2") {}
            auth.login("", contact, server.codes.getValue(contact)) {}
        }
        open("profile_screen")
        // The provider is keyed on the current back stack entry, so it returns the same
        // AccountViewModel the open profile screen uses.
        val vm = ViewModelProvider(nav.currentBackStackEntry!!)[AccountViewModel::class.java]
        vm.handleEvent(SetEmail(contact))
        // The e-mail set just before is the one requested as a login method.
        vm.handleEvent(AddAuthMethodRequested(AuthMethod.Email))
        return vm
    }

    @Test fun loginMethodAddedThroughItsSheet() {
        open("profile_screen")
        click(text(Res.string.phone_number))
        typeInto(text(Res.string.phone_number), "9001234567")
        // After save, the phone prefixed with 7 maps to this account on the server.
        click(text(Res.string.save))
        // The phone, with the country code, now names this account on the backend; the profile says it is linked.
        waitUntil { server.accounts["79001234567"] === account }
        waitFor(text(Res.string.phone_as_backup_login_method))
    }

    @Test fun profileDeletedAfterItsQuestion() {
        open("profile_screen")
        click(text(Res.string.delete_account))
        click(text(Res.string.complete_account_deletion))
        // The nullable index is used because account's getValue would throw once the account is
        // gone.
        waitUntil { server.accounts[email] == null }
    }

    @Test fun mergeQuestionConfirmedAsksForTheCode() {
        val other = "other@example.org"
        // Adding the other account's e-mail leads the profile to ask about merging.
        addContactOf(other)
        // The added e-mail belongs to the other account: the question names it, its confirm asks for the merge code.
        waitFor(other)
        // email_as_backup here confirms the merge question.
        click(text(Res.string.email_as_backup))
        // The server records the merge code it issued for that contact.
        waitUntil { server.mergeCodes[other] != null }
        // In the code sheet (the last field on screen): a wrong code shows its error, the right one merges the accounts.
        fun typeCode(code: String) = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code)).also { settle() }
        // A wrong code keeps the accounts apart and shows enter_correct_code.
        typeCode("0")
        click(text(Res.string.confirm_merge))
        waitFor(text(Res.string.enter_correct_code))
        typeCode(server.mergeCodes.getValue(other))
        click(text(Res.string.confirm_merge))
        // Merged: the other key now maps to the same account object.
        waitUntil { server.accounts[other] === account }
    }

    @Test fun mergeTransferSheetKeepsTheHabits() {
        // A habit is written to the local database in a writable transaction, so the transfer
        // sheet has one to list.
        runBlocking { performSuspending(db, false, true) { c -> db.habitDao().statisticsLoader.upsert(c, Habit(title = "Run", createDate = "2024-05-01")) } }
        // The server account already holds h1, which must survive the merge.
        account.habits["h1"] = JsonObject(emptyMap())
        val other = "other@example.org"
        // The contact of another account asks for the merge and its code; the habits to keep are asked in the sheet.
        val vm = addContactOf(other)
        // Waits for the view model to show the merge question before asking for the code.
        waitUntil { vm.uiState.value.isAccountMergeQuestionVisible }
        // These events stand in for the question, code and verify steps that the previous test
        // clicks through.
        vm.handleEvent(RequestMergeCode(EventForwarder(9) {}))
        waitUntil { server.mergeCodes[other] != null }
        vm.handleEvent(SetMergeCode(server.mergeCodes.getValue(other)))
        // The code checked, the habit on this device is offered for transfer.
        vm.handleEvent(VerifyMergeCode)
        waitFor("Run")
        // The sheet lists the device's habit under the active-habits heading, shown in upper case.
        assertTrue(shows(text(Res.string.active_habits).uppercase()))
        click(text(Res.string.transfer))
        waitUntil { server.accounts[other] === account }
        // The server-side habit h1 is still on the account after the transfer.
        assertTrue(account.habits.containsKey("h1"))
    }
}
