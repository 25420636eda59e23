package app.nav

import android.net.Uri
import androidx.navigation.NavController

/** Opens the detail or the statistics screen of a habit, with its id and name appended to the route. */
class HabitDetailRoute(
    val navController: NavController,
    val caseIndex: Int,
) : (String, String) -> Unit {
    override fun invoke(id: String, name: String) {
        when (caseIndex) {
            // Each part gets a leading slash, so id "7" and name "Run" give
            // "habit_detail_screen/7/Run".
            0 -> navController.navigate(listOf(id, name).joinToString(separator = "", prefix = "habit_detail_screen") { "/${Uri.encode(it)}" })
            else -> navController.navigate(listOf(id, name).joinToString(separator = "", prefix = "habit_statistics") { "/${Uri.encode(it)}" })
        }
    }
}
