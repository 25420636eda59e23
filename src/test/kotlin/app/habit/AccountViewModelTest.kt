/*
 * Tests AccountViewModel by sending events through handleEvent, with a Room database in a
 * temporary folder and a local BackendServer behind a real HTTP client. Each test waits for
 * uiState to reach a wanted state with a timeout, then checks the backend's accounts, codes and
 * merge codes or the local DAOs. setUp must run in its order: Main set to Unconfined, database
 * built, content resolver set up, server started and its base URL stored before the client and the
 * login that supplies the token. tearDown cancels the state collectors before closing the client,
 * server and database.
 */
package app.habit

import android.net.Uri
import android.util.Base64
import R.SheetActionThunk
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.room.Room
import androidx.room.util.performSuspending
import app.account.action.AddAuthMethodRequested
import app.account.action.AttachImageToMessage
import app.account.action.ContactDeveloper
import app.account.action.FeedbackEmailChanged
import app.account.action.FeedbackTextChanged
import app.account.action.Logout
import app.account.action.ProfileState
import app.account.action.RequestMergeCode
import app.account.action.SaveProfile
import app.account.action.SetAge
import app.account.action.SetEmail
import app.account.action.SetGender
import app.account.action.SetHabitReminderChecked
import app.account.action.SetMergeCode
import app.account.action.SetName
import app.account.action.SetPhone
import app.account.action.SetUpdateNotificationsChecked
import app.account.action.VerifyMergeCode
import app.flows.EventForwarder
import app.habit.sync.AuthService
import app.habit.sync.HabitSyncRepository
import app.habit.sync.ProfileSyncer
import app.habit3.Habit
import app.http.createHttpClient
import app.login.AuthMethod
import app.main.AnalyticsConfig
import app.network.ApiConfig
import app.sqlite.SqliteDriver
import app.store2.FileInfoHelper
import app.store2.InAppReviewManager
import com.sybelix.db.HabitDatabase
import io.ktor.client.HttpClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.io.File
import java.io.FileNotFoundException

/** The profile jobs through AccountViewModel's events, the backend's side read back from the stand-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountViewModelTest {
    @get:Rule val folder = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var db: HabitDatabase
    private lateinit var server: BackendServer
    private lateinit var client: HttpClient
    /**
     * The client reads this through a lambda on each request, so it is built before the login and
     * still sends the token set afterwards.
     */
    private var token: String? = null
    /**
     * Parent of every state collector, cancelled first in tearDown so no collector keeps running
     * against a closed database.
     */
    private val collectors = Job()
    private val email = "profile@example.org"
    /**
     * getValue throws if the account is missing; the profile is a JSON object read by field name.
     */
    private val profile get() = server.accounts.getValue(email).profile

    @Before fun setUp() = runBlocking {
        // Main.immediate runs in place, as on the main thread.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Built without write-ahead logging, unlike the database tests.
        db = Room.databaseBuilder(app, HabitDatabase::class.java, File(folder.root, "habits.db").absolutePath)
            .setDriver(SqliteDriver()).setQueryCoroutineContext(Dispatchers.IO).build()
        // As on a device, no provider serves the text "null" that a save without an avatar reads.
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("null")) { throw FileNotFoundException() }
        server = BackendServer(0).start()
        // Must be set before the client is created and used, since every request goes to this base
        // URL.
        ApiConfig.baseUrl = server.baseUrl
        client = createHttpClient({ token })
        token = login(email)
    }

    /**
     * Collectors are cancelled before the client, server and database they use are closed.
     */
    @After fun tearDown() {
        collectors.cancel()
        client.close()
        server.stop()
        db.close()
        Dispatchers.resetMain()
    }

    /**
     * Registers the contact, then logs in with the code the server recorded for it; getValue
     * throws if no code was recorded. Returns the token, or null when the login gives none.
     */
    private suspend fun login(contact: String): String? {
        AuthService(client).register("", contact, "device") {}
        return AuthService(client).login("", contact, server.codes.getValue(contact)) {}?.data?.token
    }

    /** A view model over the test database and backend, its state collected as the screen does. */
    private fun viewModel(): AccountViewModel {
        val vm = AccountViewModel(
            ProfileSyncer(db.templateDao(), client, FileInfoHelper(app)),
            HabitSyncRepository(db.habitDao(), db.userDataDao(), db.iconDao(), client),
            InAppReviewManager(app), FileInfoHelper(app), AnalyticsConfig,
        )
        // Subscribed before this returns, so the events that follow read a live state.
        CoroutineScope(Dispatchers.IO + collectors).launch(start = CoroutineStart.UNDISPATCHED) { vm.uiState.collect {} }
        // Each call builds a new view model over the same database, which is how the tests check
        // what a new screen loads.
        return vm
    }

    /**
     * Returns the first state that passes check; if none does within 5 seconds, the timeout fails
     * the test.
     */
    private suspend fun AccountViewModel.await(check: (ProfileState) -> Boolean) = withTimeout(5_000) { uiState.first(check) }

    /** Logs in as [other], enters it as this account's e-mail and asks for the merge code that the backend sends. */
    private suspend fun AccountViewModel.askMergeCode(other: String) {
        // Creates the other account on the backend; the token is not replaced, so the client still
        // acts as the first account.
        login(other)
        handleEvent(SetEmail(other))
        await { it.email == other }
        handleEvent(AddAuthMethodRequested(AuthMethod.Email))
        await { it.isAccountMergeQuestionVisible && it.pendingEmail == other }
        val codeSent = CompletableDeferred<Any?>()
        // The forwarder's callback completes codeSent when the view model reports that the code
        // was requested.
        handleEvent(RequestMergeCode(EventForwarder(9) { codeSent.complete(it) }))
        withTimeout(10_000) { codeSent.await() }
    }

    /**
     * Polls every 20 ms, for at most 10 seconds, for backend or database changes that no state
     * change signals.
     */
    private suspend fun eventually(check: suspend () -> Boolean) = withTimeout(10_000) { while (!check()) delay(20) }

    private suspend fun AccountViewModel.save(imageUri: String? = null) {
        val done = CompletableDeferred<String>()
        // Both callbacks complete the same deferred; an error shows up as "error <code>", so a
        // failed assert shows the code.
        handleEvent(SaveProfile(imageUri, { done.complete("ok") }, { done.complete("error $it") }))
        assertEquals("ok", withTimeout(10_000) { done.await() })
    }

    @Test fun profileSavedThenLoaded() = runBlocking {
        val vm = viewModel()
        vm.handleEvent(SetName("Ann"))
        vm.handleEvent(SetGender("female"))
        vm.handleEvent(SetAge("30"))
        vm.handleEvent(SetPhone("9001234567"))
        vm.await { it.name == "Ann" && it.gender == "female" && it.age == "30" && it.phone == "9001234567" }
        vm.save()
        // The backend gets the phone with a leading 7: "9001234567" is sent as "79001234567".
        assertEquals(listOf("Ann", "female", "30", "79001234567"), listOf("name", "gender", "age", "phone").map { profile[it]!!.jsonPrimitive.content })
        // A new screen loads the saved profile from the local database.
        val loaded = viewModel().await { it.name == "Ann" }
        // The local copy keeps the phone as typed, without the prefix.
        assertEquals(listOf("female", "30", "9001234567"), listOf(loaded.gender, loaded.age, loaded.phone))
    }

    @Test fun ageThatIsNoNumberIsNotSaved() = runBlocking {
        val vm = viewModel()
        // The value has a letter O rather than a zero, so it does not parse as a number.
        vm.handleEvent(SetAge("3O"))
        vm.await { it.age == "3O" }
        vm.save()
        assertNull(profile["age"])
        // Neither the backend nor the local UserData row gets an age.
        assertNull(db.templateDao().getUserData()!!.age)
    }

    @Test fun avatarUploaded() = runBlocking {
        val image = File(app.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2)) }
        viewModel().save(Uri.fromFile(image).toString())
        // The avatar is expected as a data URL: the image/png prefix and the file's bytes in
        // Base64 without line breaks.
        assertEquals("data:image/png;base64," + Base64.encodeToString(image.readBytes(), Base64.NO_WRAP), profile["avatar"]!!.jsonPrimitive.content)
    }

    @Test fun messageWithImageSentToDeveloper() = runBlocking {
        val vm = viewModel()
        val shot = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 42, 43)) }
        vm.handleEvent(FeedbackTextChanged("It stops on start"))
        vm.handleEvent(FeedbackEmailChanged("me@example.org"))
        vm.handleEvent(AttachImageToMessage(Uri.fromFile(shot).toString(), "shot.png"))
        vm.await { it.attachedImages.size == 1 && it.feedbackEmail == "me@example.org" && it.feedbackText.isNotEmpty() }
        val done = CompletableDeferred<String>()
        vm.handleEvent(ContactDeveloper({ done.complete("ok") }, { code: Int -> done.complete("error $code") }))
        assertEquals("ok", withTimeout(10_000) { done.await() })
        // single fails if the message was sent more than once or not at all.
        val sent = server.accounts.getValue(email).feedback.single()
        assertEquals(listOf("It stops on start", "me@example.org"), listOf(sent.message, sent.email))
        // The attachment reaches the backend with the file's exact bytes.
        assertArrayEquals(shot.readBytes(), sent.files.values.single())
    }

    @Test fun accountsMergedWithTheCode() = runBlocking {
        val vm = viewModel()
        // The contact of another account asks for a merge, confirmed with the code the backend sent.
        val other = "other@example.org"
        vm.askMergeCode(other)
        // A wrong code first, so the error state is seen before the right code is entered.
        vm.handleEvent(SetMergeCode("0000"))
        vm.await { it.mergeCode == "0000" }
        vm.handleEvent(VerifyMergeCode)
        vm.await { it.isMergeCodeError }
        vm.handleEvent(SetMergeCode(server.mergeCodes.getValue(other)))
        vm.await { it.mergeCode == server.mergeCodes[other] }
        vm.handleEvent(VerifyMergeCode)
        vm.await { it.isAccountMergeCompleted }
        // Both contacts lead to the same account object once the backend has merged them.
        eventually { server.accounts[other] === server.accounts[email] }
    }

    @Test fun mergeWithLocalHabitsOffersTheirTransfer() = runBlocking {
        // A local habit exists before the view model is built.
        performSuspending(db, false, true) { c -> db.habitDao().statisticsLoader.upsert(c, Habit(title = "Run", createDate = "2024-05-01")) }
        val vm = viewModel()
        val other = "other@example.org"
        vm.askMergeCode(other)
        vm.handleEvent(SetMergeCode(server.mergeCodes.getValue(other)))
        vm.await { it.mergeCode == server.mergeCodes[other] }
        vm.handleEvent(VerifyMergeCode)
        // Waits for either outcome, so the test fails on the assert rather than on a timeout if
        // the merge simply completes.
        val state = vm.await { it.isHabitsTransferChoiceVisible || it.isAccountMergeCompleted }
        assertEquals(listOf(true, false), listOf(state.isHabitsTransferChoiceVisible, state.isAccountMergeCompleted))
    }

    @Test fun logoutWipesLocalData() = runBlocking {
        val vm = viewModel()
        // The save writes the local UserData row, so the wipe below removes a row that exists.
        vm.save()
        performSuspending(db, false, true) { c -> db.habitDao().statisticsLoader.upsert(c, Habit(title = "Run", createDate = "2024-05-01")) }
        vm.handleEvent(Logout)
        // Both the user data and the habits must be gone.
        eventually { db.templateDao().getUserData() == null && db.userDataDao().getHabits().isEmpty() }
    }

    @Test fun reminderAndUpdateTogglesKept() = runBlocking {
        val vm = viewModel()
        vm.handleEvent(SetHabitReminderChecked(false))
        // The toggle reaches the backend on its own, with no save.
        eventually { profile["isHabitReminder"]?.jsonPrimitive?.content == "false" }
        vm.handleEvent(SetUpdateNotificationsChecked(false))
        eventually { profile["isAppUpdateNotification"]?.jsonPrimitive?.content == "false" }
        // A new view model loads both flags from what was stored.
        val loaded = viewModel().await { !it.isUpdateNotificationsChecked }
        assertEquals(false, loaded.isHabitReminderChecked)
    }

    /** The contact sheet's reset once the message is sent (R.SheetActionThunk kind 6): fields and images cleared, result shown. */
    @Test fun contactSheetResetAfterTheMessageIsSent() = runBlocking {
        val vm = viewModel()
        val shot = File(app.cacheDir, "note.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 7)) }
        vm.handleEvent(FeedbackTextChanged("Hello"))
        vm.handleEvent(FeedbackEmailChanged("me@example.org"))
        vm.handleEvent(AttachImageToMessage(Uri.fromFile(shot).toString(), "note.png"))
        val state = vm.await { it.attachedImages.size == 1 && it.feedbackText.isNotEmpty() && it.feedbackEmail.isNotEmpty() }
        // Marks a send in progress; the reset is expected to turn it off.
        val sending = mutableStateOf(true)
        var focusCleared = false
        // A FocusManager that only records that clearFocus was called.
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) { focusCleared = true }
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        // SheetActionThunk with kind 6 serves as the success callback, and errors are ignored.
        vm.handleEvent(ContactDeveloper(SheetActionThunk(focus, vm::handleEvent, state, sending, 6), { _: Int -> }))
        val reset = vm.await { it.isContactResultSheetOpen && it.attachedImages.isEmpty() }
        // Text and e-mail are emptied, the sending flag is off and focus has been cleared.
        assertEquals(listOf("", "", false, true), listOf(reset.feedbackText, reset.feedbackEmail, sending.value, focusCleared))
    }
}
