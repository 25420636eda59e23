/*
 * Provides four-argument content whose use of state, extra and the arguments depends on caseIndex.
 * Case 0 ignores the arguments: it resolves an AccountViewModel through a Koin-backed factory and
 * shows BottomSheetHost with MainState and a navigation callback. Case 1 reads the arguments as
 * edge coordinates and asks the platform AutofillManager to autofill a virtual node. The remaining
 * cases draw calendar parts from a CalendarMonth or CalendarDay passed as the second argument.
 */
package app.nav

import E0.I_2
import R1.q_2
import android.view.autofill.AutofillManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.bottomsheet.BottomSheetHost
import app.calendar.CalendarHeaders
import app.habit.AccountViewModel
import app.main.state.MainState
import app.record.DayRecord
import app.schedule.Schedule
import app.ui.util.ComposeUtils
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import h0.b_2
import org.koin.compose.currentKoinScope

/**
 * Four-argument content whose meaning of [state] and [extra] depends on [caseIndex]:
 * the profile destination, an autofill bounds request, and the month header and day cell of a calendar.
 */
class ProfileScreenContent(
    val state: Any?,
    val caseIndex: Int,
    val extra: Any?,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        // Every cast below throws ClassCastException when the values do not match the case.
        when (caseIndex) {
            0 -> {
                // The NavController is held in extra.
                val navController = extra as NavController
                val owner = LocalViewModelStoreOwner.current
                val koinScope = currentKoinScope()
                // Throws IllegalStateException when no ViewModelStoreOwner is present.
                checkNotNull(owner)
                val initializer: CreationExtras.() -> AccountViewModel =
                    remember(koinScope) { { koinScope.get<AccountViewModel>() } }
                val modelClass = AccountViewModel::class
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                factoryBuilder.addInitializer(AccountViewModel::class, initializer)
                // Reuses a model already in the owner's store; the factory runs only when there is
                // none.
                val viewModel = viewModel(
                    modelClass,
                    owner,
                    factory = factoryBuilder.build(),
                    extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty,
                )
                val uiState = viewModel.uiState.collectAsState().value
                val onEvent = remember(viewModel) { viewModel::onEvent }
                val mainState = state as MainState
                val onNavigate = remember(navController) { q_2(navController, 14) }
                BottomSheetHost.show(uiState, onEvent, mainState, onNavigate)
            }

            1 -> {
                // Any Number is accepted, and toInt truncates, so 10.7 becomes 10.
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                val autofill = state as b_2
                // Fills autofill.f in place; the same object is then passed as the bounds, so each
                // call overwrites the previous coordinates.
                autofill.f.set(left, top, right, bottom)
                val managerHolder = autofill.a
                val view = autofill.c
                // The b field of extra becomes the virtual id passed to requestAutofill.
                val nodeId = (extra as I_2).b
                val bounds = autofill.f
                (managerHolder.b as AutofillManager).requestAutofill(view, nodeId, bounds)
            }

            2 -> {
                val month = p2 as CalendarMonth
                // Indexed by the zero-based Month ordinal, so March reads index 2; a list shorter
                // than 12 throws for later months.
                val monthNames = extra as List<*>
                Box(
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = monthNames[month.yearMonth.month.ordinal] as String,
                        modifier = Modifier,
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // The weekday row is drawn after the month box, from the list in state.
                CalendarHeaders.showWeekDays(state as ArrayList<*>)
            }

            else -> {
                val day = p2 as CalendarDay
                // Matches on the ISO year-month-day form of the date; with duplicate dates the
                // first record wins, and with no match the record is null.
                val record = (state as List<*>)
                    .firstOrNull { (it as DayRecord).date == day.date.toString() } as DayRecord?
                val schedule = extra as Schedule
                // The day cell is always drawn, with or without a record.
                ComposeUtils.showDayCell(Modifier, day, record, schedule)
            }
        }
    }
}
