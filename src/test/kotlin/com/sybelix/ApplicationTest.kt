/*
 * Checks the app's real start under Robolectric: the Application started Koin, and the test
 * resolves the view models, the HttpClient, AuthService and HabitRepository from GlobalContext.
 * The same client first gets 401 from a local stub server, then 200 once a login token is saved
 * through HabitRepository, which shows the saved token reaches its requests. Last, a one-time
 * GenerateTodayHabitsWorker run through WorkManager must end SUCCEEDED within ten seconds.
 */
package com.sybelix

import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.habit.AccountViewModel
import app.habit.AuthViewModel
import app.habit.CategoryViewModel
import app.habit.HabitViewModel
import app.habit.HabitViewModel2
import app.habit.HabitsViewModel
import app.habit.TemplateViewModel
import app.habit.sync.AuthService
import app.network.ApiConfig
import app.network.ApiRoutes
import app.repository.HabitRepository
import com.sybelix.workmanager.GenerateTodayHabitsWorker
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/**
 * The start: the Application starts Koin with the twelve modules; the view models, the HTTP client
 * (JSON, base URL, the saved token) and the worker come out of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ApplicationTest {
    @Test fun startGivesViewModelsClientAndWorker() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The app's own Application class from this package, since this test's config names no
        // other.
        assertTrue(app is Application)
        val koin = GlobalContext.get()
        // Each get throws if its definition cannot be built, so these lines check resolution only.
        koin.get<HabitsViewModel>()
        koin.get<HabitViewModel>()
        koin.get<AuthViewModel>()
        koin.get<TemplateViewModel>()
        koin.get<HabitViewModel2>()
        koin.get<AccountViewModel>()
        koin.get<CategoryViewModel>()

        val client = koin.get<HttpClient>()
        val server = BackendServer(0).start()
        try {
            ApiConfig.baseUrl = server.baseUrl
            // No token saved yet, so the sync state is refused with 401.
            assertEquals(401, client.get(ApiRoutes.syncState).status.value)
            val auth = koin.get<AuthService>()
            val email = "start@example.org"
            auth.register("", email, "device-1") {}
            // The !! make a failed login fail the test here.
            val token = auth.login("", email, server.codes.getValue(email)) {}!!.data!!.token!!
            koin.get<HabitRepository>().saveToken(token)
            assertEquals(200, client.get(ApiRoutes.syncState).status.value)
        } finally {
            server.stop()
        }

        val request = OneTimeWorkRequest.Builder(GenerateTodayHabitsWorker::class.java).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Polls the work's state, failing after ten seconds; a null info means WorkManager has not
        // recorded the request yet.
        val state = withTimeout(10_000) {
            var info = workManager.getWorkInfoById(request.id).get()
            while (info == null || !info.state.isFinished) {
                // WorkManager hands some steps to the main looper, which this test thread holds.
                shadowOf(Looper.getMainLooper()).idle()
                delay(50)
                info = workManager.getWorkInfoById(request.id).get()
            }
            info.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
    }
}
