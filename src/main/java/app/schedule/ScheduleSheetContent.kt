/*
 * Renders one of four sheet or screen bodies, chosen by an integer variant and drawn when the
 * instance is invoked as a composable. All dependencies sit in eight untyped fields, and `invoke`
 * casts them back to the types that variant needs. The settings constructor fixes variant 3 and
 * the days constructor fixes variant 1. Variants 0 and 2 can only come from the general
 * constructor. A constructor and its `when` branch must agree on which field holds which value, or
 * composition fails with a ClassCastException.
 */
package app.schedule

import android.content.Context
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.habit3.Habit
import app.habit.iconDescription
import app.habit.iconModel
import app.main.PanelState
import app.main.mainGraph
import app.resources.Res
import app.resources.save
import app.resources.marked_automatically
import app.resources.reminder_by_time
import app.resources.grant_permission
import app.resources.understand
import app.resources.needs_alarms_perm
import app.resources.habit_reminders
import app.settings.ChoiceList
import app.settings.DebugOptions
import app.settings.Endpoints
import app.settings.SettingsOptions
import app.settings.SettingsState
import app.settings.SwitchRow
import app.ui.IconImage
import app.ui.LineDivider
import app.ui.PrimaryButton
import app.ui.TextLinkButton
import app.ui.theme.LocalAppColors
import app.schedule2.DaysItem
import app.util.pluralForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Eight untyped slots whose names do not describe their contents. For example, in variant 3
 * `onEvent` holds a CoroutineScope, `onSelect` holds Endpoints and `ref` holds the selection
 * state. Each branch of `invoke` reads these slots in its own layout.
 */
class ScheduleSheetContent private constructor(
    private val variant: Int,
    private val onAction: Function<*>,
    private val onToggle: Any?,
    private val onEvent: Any?,
    private val model: Any?,
    private val onSelect: Any?,
    private val data: Any?,
    private val ref: Any?
)
{
    /**
     * Settings screen. Variant 3 has no branch of its own and is drawn by the `else` branch of
     * `invoke`. `scope` goes to `onEvent`, `settings` to `model`, `endpoints` to `onSelect`,
     * `debugOptions` to `data` and `selection` to `ref`.
     */
    constructor(
        onAction: (Any?) -> Unit,
        settings: SettingsState,
        debugOptions: DebugOptions,
        onToggle: (Any?) -> Unit,
        endpoints: Endpoints,
        scope: CoroutineScope,
        selection: MutableState<Any?>
    ) : this(
        variant = 3,
        onAction = onAction,
        onToggle = onToggle,
        onEvent = scope,
        model = settings,
        onSelect = endpoints,
        data = debugOptions,
        ref = selection
    )

    /**
     * Takes its arguments in a different order from the primary constructor (model, onSelect and
     * data first, variant last) and passes them on positionally in the primary order. For variant
     * 2 the caller must supply model: Habit?, onSelect: CoroutineScope, data: SheetState,
     * onAction: () -> Unit, onToggle: State<DrawableResource>, onEvent: Context and ref:
     * MutableState<Boolean>.
     */
    constructor(
        model: Any?,
        onSelect: Any?,
        data: Any?,
        onAction: Function<*>,
        onToggle: Any?,
        onEvent: Any?,
        ref: MutableState<*>,
        variant: Int
    ) : this(
        variant,
        onAction,
        onToggle,
        onEvent,
        model,
        onSelect,
        data,
        ref as Any?
    )

    /**
     * Days picker, variant 1. The predicate `isSelected` is stored in `onToggle`, `intervals` in
     * `data` and `title` in `ref`.
     */
    constructor(
        model: DaysItem,
        onAction: (Any?) -> Unit,
        onSelect: () -> Unit,
        intervals: List<DaysItem>,
        isSelected: (DaysItem) -> Boolean,
        onEvent: (Any?) -> Unit,
        title: String
    ) : this(
        variant = 1,
        onAction = onAction,
        onToggle = isSelected,
        onEvent = onEvent,
        model = model,
        onSelect = onSelect,
        data = intervals,
        ref = title
    )

    /**
     * Declared as an operator so an instance can be called like a composable lambda, for example
     * `content(padding)`. Casts to function types check only the arity at runtime. A lambda with
     * the wrong parameter types therefore passes the cast and fails only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: Any)
    {
        // Any variant other than 0, 1 or 2 renders the settings screen.
        when(variant)
        {
            0 -> {
                // Here `scope` must be the PaddingValues handed in by the caller.
                val innerPadding = scope as PaddingValues
                // A null destination gives a null parent route, which is not "create". In that
                // case only the panel state decides the bottom padding.
                val destination = model as NavDestination?
                // The bottom inset is only kept outside the "create" graph while the panel is closed
                val bottomPadding = if (destination?.parent?.route != "create"
                    && (ref as State<PanelState>).value == PanelState.Closed
                ) innerPadding.calculateBottomPadding() else 0.dp
                val navController = onSelect as NavHostController
                val debugOptions = data as DebugOptions
                val onActionLambda = onAction as (Any?) -> Unit
                val onToggleLambda = onToggle as (Any?) -> Unit
                val onEventLambda = onEvent as (Any?) -> Unit

                // Starts at "home" with enter and exit animations turned off. The graph comes from
                // `mainGraph`, which receives the controller, the debug options and the three
                // callbacks.
                NavHost(
                    navController = navController,
                    startDestination = "home",
                    modifier = Modifier.padding(bottom = bottomPadding),
                    enterTransition = { EnterTransition.None },
                    exitTransition = { ExitTransition.None }
                ) {
                    mainGraph(navController, debugOptions, onActionLambda, onToggleLambda, onEventLambda)
                }
            }

            // Interval chooser for a schedule item. `scope` is not used here.
            1 -> {
                val item = model as DaysItem
                val onActionLambda = onAction as (Any?) -> Unit
                val onSelectLambda = onSelect as () -> Unit
                val intervals = data as List<DaysItem>
                val isSelected = onToggle as (DaysItem) -> Boolean
                val onEventLambda = onEvent as (Any?) -> Unit
                val title = ref as String

                Box {
                    Column(modifier = Modifier.padding(top = 24.dp)) {
                        // Draws one row per interval, with a divider between consecutive rows and
                        // none above the first.
                        intervals.forEachIndexed { index, interval ->
                            if (index > 0) {
                                LineDivider(Modifier.padding(horizontal = 16.dp), LocalAppColors.current.dividerColor)
                            }
                            // Each loop iteration gets its own remembered counter by position, and
                            // it resets whenever `item` changes. It starts from the interval's own
                            // `daysValue`, or from 1 for "certainDaysOfWeek".
                            val count = remember(item) {
                                mutableIntStateOf(
                                    if (interval.id != "certainDaysOfWeek") interval.daysValue.toInt() else 1
                                )
                            }
                            // Rebuilt only when the count changes. The counted types need at least
                            // three plural forms. For example, with title "Every" and count 3, the
                            // "interval" row reads "Every 3 " plus pluralForm(3, forms[0],
                            // forms[1], forms[2]).
                            val text = remember(count.intValue) {
                                // The value is computed once per count. A change to `title` or to
                                // the interval texts alone does not refresh it until the count
                                // moves.
                                mutableStateOf(
                                    when (interval.id) {
                                        "interval" -> title + " " + count.intValue + " " + pluralForm(
                                            count.intValue,
                                            interval.textListForDeclension[0],
                                            interval.textListForDeclension[1],
                                            interval.textListForDeclension[2]
                                        )
                                        "dayPerMonth", "daysWeek" -> count.intValue.toString() + " " + pluralForm(
                                            count.intValue,
                                            interval.textListForDeclension[0],
                                            interval.textListForDeclension[1],
                                            interval.textListForDeclension[2]
                                        )
                                        else -> interval.text
                                    }
                                )
                            }
                            // The counter is hidden for an empty id and for "certainDaysOfWeek".
                            // Decrease and increase change the local count first, then report only
                            // the interval to `onEvent`; the new number itself is not sent. A
                            // plain click reports the interval as well.
                            ScheduleOptionRow(
                                modifier = Modifier.fillMaxWidth().padding(16.dp),
                                text = text.value,
                                type = interval.id,
                                selected = isSelected(interval),
                                showCounter = interval.id.isNotEmpty() && interval.id != "certainDaysOfWeek",
                                count = count.intValue,
                                onEvent = onEventLambda,
                                schedule = item,
                                onDecrease = {
                                    count.intValue--
                                    onEventLambda(interval)
                                },
                                onIncrease = {
                                    count.intValue++
                                    onEventLambda(interval)
                                },
                                onClick = { onEventLambda(interval) }
                            )
                        }
                        // Leaves room under the last row so the bottom-aligned button, which is
                        // drawn over the Column inside the Box, does not cover it.
                        Spacer(modifier = Modifier.height(111.dp))
                    }
                    // Disabled while the item's `daysValue` is empty. On click, the item goes to
                    // `onAction` before `onSelect` is called.
                    PrimaryButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        enabled = item.daysValue.isNotEmpty(),
                        text = stringResource(Res.string.save),
                        onClick = {
                            onActionLambda(item)
                            onSelectLambda()
                        }
                    )
                }
            }

            // Explains the alarm permission for a habit's reminders. `scope` is not used here.
            2 -> {
                val habit = model as Habit?
                val scopeValue = onSelect as CoroutineScope
                val sheetState = data as SheetState
                val onDismiss = onAction as () -> Unit
                val image = onToggle as State<DrawableResource>
                val context = onEvent as Context
                // The "grant permission" area only raises this flag; the holder of the state has
                // to act on it.
                val clicked = ref as MutableState<Boolean>

                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp)
                        .navigationBarsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Stacks the tinted habit icon, centred, over a 180 dp background image.
                    Box(contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(image.value),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().height(180.dp)
                        )
                        // Remembered with no keys, so the model and description are built once for
                        // this slot. A later change to the habit's icon or to the context does not
                        // rebuild them.
                        val iconSource = remember { iconModel(context, habit?.icon?.image) }
                        val description = remember { iconDescription(habit?.icon?.title) }
                        IconImage(
                            model = iconSource,
                            contentDescription = description,
                            modifier = Modifier.size(180.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary, BlendMode.SrcIn)
                        )
                    }
                    // Shows an empty title when there is no habit.
                    Text(
                        text = habit?.title?.uppercase() ?: "",
                        modifier = Modifier.padding(top = 5.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Text(
                        text = stringResource(Res.string.habit_reminders).uppercase(),
                        modifier = Modifier.padding(top = 40.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Text(
                        text = stringResource(Res.string.needs_alarms_perm),
                        modifier = Modifier.padding(top = 12.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.displayMedium
                    )
                    // A 40 dp tap target with no ripple that sets `clicked` to true.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { clicked.value = true },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(Res.string.grant_permission),
                            modifier = Modifier,
                            color = MaterialTheme.colorScheme.tertiary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    // Hides the sheet in `scopeValue`, then calls `onDismiss` when that coroutine
                    // completes. The dismissal also happens if the hide is cancelled, because
                    // `invokeOnCompletion` runs on any completion.
                    PrimaryButton(
                        modifier = Modifier.padding(top = 24.dp),
                        text = stringResource(Res.string.understand),
                        onClick = {
                            scopeValue.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                        }
                    )
                }
            }

            else -> {
                // Settings screen; `scope` must be PaddingValues here.
                val innerPadding = scope as PaddingValues
                val onActionLambda = onAction as (Any?) -> Unit
                val settings = model as SettingsState
                val debugOptions = data as DebugOptions
                val onToggleLambda = onToggle as (Any?) -> Unit
                val endpoints = onSelect as Endpoints
                val scopeValue = onEvent as CoroutineScope
                val selection = ref as MutableState<Any?>

                // Applies only the top inset from `innerPadding`; no bottom padding is taken from
                // it.
                Column(modifier = Modifier.fillMaxWidth().padding(top = innerPadding.calculateTopPadding())) {
                    // `weight(1f)` gives the scrolling part the remaining height, which keeps the
                    // link button pinned below it.
                    Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                        Spacer(modifier = Modifier.height(20.dp))
                        // Passes the new Boolean to `onAction`. The same callback also goes to
                        // SettingsOptions and receives Unit from the link button, so the receiver
                        // must tell them apart by the value it gets.
                        SwitchRow(
                            title = stringResource(Res.string.reminder_by_time),
                            enabled = true,
                            checked = settings.isEnabled,
                            onCheckedChange = { onActionLambda(it) },
                            icon = { Icon(Icons.Default.Settings, contentDescription = null) }
                        )
                        SettingsOptions(state = settings, onAction = onActionLambda)
                        LineDivider(Modifier.padding(vertical = 8.dp))
                        // Shown only in debug mode. Whatever `endpoints.select(checked)` returns
                        // is forwarded to `onToggle`.
                        if (settings.isDebug) {
                            SwitchRow(
                                title = "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u0442\u0435\u0441\u0442\u043e\u0432\u044b\u0439 URL",
                                enabled = true,
                                checked = debugOptions.useTestUrl,
                                onCheckedChange = { checked -> onToggleLambda(endpoints.select(checked)) },
                                icon = { Icon(Icons.Default.Build, contentDescription = null) }
                            )
                            LineDivider(Modifier.padding(vertical = 8.dp))
                        }
                        // Writes the chosen value into `selection` inside a coroutine launched in
                        // `scopeValue`, not during the click itself.
                        ChoiceList(settings.items, settings.selectedItems) { choice ->
                            scopeValue.launch { selection.value = choice }
                        }
                        LineDivider(Modifier.padding(vertical = 8.dp))
                    }
                    // Sends Unit through `onAction` to request the action behind this link.
                    TextLinkButton(
                        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 8.dp),
                        text = stringResource(Res.string.marked_automatically),
                        onClick = { onActionLambda(Unit) }
                    )
                }
            }
        }
    }
}
