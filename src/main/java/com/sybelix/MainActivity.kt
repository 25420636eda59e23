/*
 * Starts the sync and habit-generation services with the "START" action, then sets the Compose
 * content. The themed root builds a navigation controller and a closed panel state. It passes them
 * to ScheduleSheetContent and invokes the result with zero padding.
 */
package com.sybelix

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.di2.AppUtil
import app.main.PanelState
import app.schedule.ScheduleSheetContent
import app.settings.DebugOptions
import com.sybelix.service.GenerateHabitsService
import com.sybelix.service.HabitsSyncService

/** The launcher: the root host (ScheduleSheetContent variant 0, the NavHost at "home") in the app's theme. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both services get a new START intent on every onCreate, including recreation after a
        // configuration change.
        startService(Intent(this, HabitsSyncService::class.java).setAction("START"))
        startService(Intent(this, GenerateHabitsService::class.java).setAction("START"))
        setContent {
            AppUtil.ThemedContent {
                val navController = rememberNavController()
                // The destination is read as state, so this block recomposes when it changes; it
                // is null before the graph has an entry.
                val destination = navController.currentBackStackEntryAsState().value?.destination
                val panel = remember { mutableStateOf(PanelState.Closed) }
                // One no-op handler fills all three callback slots, so those events are dropped
                // here.
                val ignore: (Any?) -> Unit = {}
                ScheduleSheetContent(destination, navController, DebugOptions(), ignore, ignore, ignore, panel, 0)(PaddingValues())
            }
        }
    }
}
