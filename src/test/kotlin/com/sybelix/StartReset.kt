package com.sybelix

import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates the Application, and so runs the start, for each test in one process: before
 * each test's Application this stops the previous test's Koin and lets WorkManager be initialized
 * again (a real process starts once).
 */
class StartReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        @Suppress("RestrictedApi")
        WorkManagerImpl.setDelegate(null)
    }
}
