/*
 * Provides top-level helpers shared across the app: running SQLite statements and instantiating
 * generated database classes by reflection, building and parsing Durations, Android view and
 * drawable utilities, and Compose screens for habits, statistics and settings. Durations flow from
 * parseIsoDuration through parseLongClamped into the toDuration overloads. Those overloads store a
 * value as nanoseconds while it fits within ±MAX_NANOS, and otherwise fall back to clamped
 * milliseconds through toDurationFromMillis. The screens keep little state of their own: they read
 * state objects, send user actions and lifecycle changes out as events through callbacks, and show
 * each bottom sheet only while a flag in that state is set. Some helpers change what they receive:
 * drain empties its list, and the ripple getter may add a child view.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.util

import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CursorAnchorInfo
import android.view.translation.ViewTranslationResponse
import androidx.appcompat.widget.TooltipCompatHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection
import app.login.AuthMethod
import app.common.SelectionIndicator
import app.common.StepperButton
import app.common.computeDstSize
import app.common.computeSizeMultiplier
import app.common.today
import app.content.ContentHandler
import app.habits.HabitFilter
import app.habits.HabitsContent
import app.habits.HabitsEvent
import app.habits.HabitsState
import app.habits.HabitsTopBar
import app.habit3.Habit
import app.habit3.Schedule
import app.image.drawableHeight
import app.image.drawableWidth
import app.main.state.MainEvent
import app.main.state.MainState
import app.resources.*
import app.settings.FeedbackSheet
import app.settings.ProfileSheet
import app.settings.SettingsEvent
import app.settings.SettingsList
import app.settings.SettingsState
import app.settings.contactLeadingSlot
import app.settings.contactTrailingSlot
import app.settings.settingsTopBar
import app.statistics.StatisticsContent
import app.statistics.StatisticsEvent
import app.statistics.StatisticsState
import app.statistics.StatisticsTopBar
import app.ui.icons.minusIcon
import app.ui.icons.plusIcon
import coil3.size.Scale
import coil3.size.Size
import io.ktor.util.StringValues
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

/**
 * Largest nanosecond count that Double.toDuration and Long.toDuration store with encodeFinite;
 * values beyond ±MAX_NANOS are rebuilt from milliseconds instead.
 */
private const val MAX_NANOS = 4_611_686_018_426_999_999L
/**
 * Millisecond counts past ±MAX_MILLIS are clamped to it before encodeInfinite, so out-of-range
 * input saturates rather than overflowing.
 */
private const val MAX_MILLIS = 4_611_686_018_427_387_903L
/**
 * This bound times 1_000_000 is 4_611_686_018_426_000_000, still below MAX_NANOS, so
 * toDurationFromMillis can turn any count within ±MAX_NANOS_IN_MILLIS into nanoseconds without
 * overflow.
 */
private const val MAX_NANOS_IN_MILLIS = 4_611_686_018_426L

/**
 * Prepares the SQL and advances it exactly one step, discarding the step result, so a query is
 * moved one row and nothing is read from it.
 */
fun SQLiteConnection.executeStatement(query: String) {
    val statement = prepare(query)
    try {
        statement.step()
    } finally {
        statement.close()
    }
}

/**
 * Derives the generated class name from the given class and creates it through its no-argument
 * constructor. Example: canonical name com.x.Outer.AppDb in package com.x becomes Outer.AppDb,
 * then Outer_AppDb_Impl, loaded as com.x.Outer_AppDb_Impl. The cast to T is unchecked, so a type
 * mismatch only surfaces where the caller uses the result.
 */
fun <T> findAndInstantiateDatabaseImpl(klass: Class<*>): T {
    val pkg = klass.`package`?.name ?: ""
    // canonicalName is null for local and anonymous classes, so the !! throws NullPointerException
    // for those before any lookup.
    var name = klass.canonicalName!!
    if (pkg.isNotEmpty()) {
        // The extra 1 also drops the dot that follows the package name.
        name = name.substring(pkg.length + 1)
    }
    // Nested-class dots become underscores so the result names a single top-level class.
    val implName = name.replace('.', '_') + "_Impl"
    @Suppress("UNCHECKED_CAST")
    return try {
        // A class in the default package has an empty package name and is looked up without a
        // prefix.
        val finalName = if (pkg.isEmpty()) {
            implName
        } else {
            "$pkg.$implName"
        }
        // Loading through klass.classLoader finds the class beside the given one; the true flag
        // runs its static initializers on load.
        val aClass = Class.forName(
                finalName,
                true,
                klass.classLoader
        ) as Class<T>
        aClass.getDeclaredConstructor().newInstance()
    } catch (e: ClassNotFoundException) {
        // Each listed reflection failure is rethrown as RuntimeException with the original kept as
        // its cause.
        throw RuntimeException(
                "Cannot find implementation for ${klass.canonicalName}. " +
                        "$implName does not exist. Is Room annotation processor correctly configured?",
                e
        )
    } catch (e: IllegalAccessException) {
        throw RuntimeException(
                "Cannot access the constructor ${klass.canonicalName}", e
        )
    } catch (e: InstantiationException) {
        throw RuntimeException(
                "Failed to create an instance of ${klass.canonicalName}", e
        )
    }
}

/**
 * Calls action once per key with the full list of that key's values, rather than once per value.
 */
fun StringValues.forEachMapEntry(
    action: (String, List<String>) -> Unit
) {
    for (entry in entries()) {
        action(entry.key, entry.value)
    }
}

/**
 * Writes one line for this node, then recurses into each element of richSpan.a with a prefix one
 * dash longer, so nesting depth shows as leading dashes. Example: a root with two elements that
 * have none gives "Text 0 `…`: 2 children", then "-Text 0 …" and "-Text 1 …", each with 0
 * children.
 */
fun StringBuilder.appendSpanTree(
    position: Int,
    richSpan: B4.a_2,
    startText: String
) {
    val text = richSpan.toString()
    val children = richSpan.a
    append("${startText}Text $position `$text`: ${children.size} children")
    append('\n')
    val next = "$startText-"
    for (index in 0 until children.size) {
        // Every element is cast to B4.a_2, so an element of another type throws
        // ClassCastException; recursion depth equals nesting depth.
        appendSpanTree(index, children[index] as B4.a_2, next)
    }
}

/**
 * Checks the whole text range, from 0 to its length, for any link annotation; an empty string
 * checks the range 0 to 0.
 */
fun AnnotatedString.hasLinkAnnotation(): Boolean {
    val linkEnd = text.length
    return getLinkAnnotations(0, linkEnd).isNotEmpty()
}

/**
 * These three are thin aliases that forward to ContentHandler's own state methods and add no
 * behaviour.
 */
fun ContentHandler.reset() = resetState()

fun ContentHandler.finish() = finishState()

fun ContentHandler.clear() = clearState()

/**
 * Creates an empty Koin module, runs the declaration block with it as receiver so its definitions
 * register on it, and returns that module.
 */
fun buildModule(moduleDeclaration: org.koin.core.module.Module.() -> Unit): org.koin.core.module.Module {
    val module = org.koin.core.module.Module()
    moduleDeclaration(module)
    return module
}

// Values with more than 16 significant digits saturate to the Long bounds.
fun parseLongClamped(string: String): Long {
    val length = string.length
    // A leading sign is skipped so that only digits are counted.
    var index = if (length > 0 && "+-".contains(string[0])) 1 else 0
    // With at most 16 characters after the sign there cannot be more than 16 significant digits,
    // so such strings go straight to toLong.
    if (length - index > 16) {
        var firstSignificant = index
        var allDigits = true
        while (index < length) {
            val c = string[index]
            // firstSignificant moves only while it equals index, so only the leading run of zeros
            // is skipped. Example: seventeen zeros then "12" leave firstSignificant at 17, giving
            // 2 significant digits and no clamping.
            if (c == '0') {
                if (firstSignificant == index) {
                    firstSignificant++
                }
            } else if (c !in '1'..'9') {
                // Any character other than a digit stops the scan without clamping and leaves the
                // string to toLong, which decides whether it is valid.
                allDigits = false
                break
            }
            index++
        }
        // Example: "12345678901234567" has 17 significant digits and returns Long.MAX_VALUE even
        // though it would fit in a Long; with a leading "-" it returns Long.MIN_VALUE.
        if (allDigits && length - firstSignificant > 16) {
            return if (string[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
        }
    }
    // A "+" followed by a digit is dropped before parsing, so "+42" parses as "42"; a lone "+", or
    // one before a non-digit, reaches toLong unchanged.
    if (string.startsWith("+") && length > 1) {
        val c = string[1]
        if (c in '0'..'9') {
            return string.drop(1).toLong()
        }
    }
    return string.toLong()
}

/**
 * Uses the platform tooltip property on API 26 and above and TooltipCompatHandler below it; a null
 * text is passed through unchanged on both paths.
 */
fun setTooltipText(view: View, tooltipText: CharSequence?) {
    if (Build.VERSION.SDK_INT >= 26) {
        view.tooltipText = tooltipText
        return
    }
    TooltipCompatHandler.setTooltipText(view, tooltipText)
}

/**
 * Maps the schedule's type, and for custom schedules its customType, to a localized label. Unknown
 * types, unknown custom types and a null customType all yield an empty string. Weekday, weekend
 * and certain-days labels come from daysLabel, so value must be non-null there or the !! throws.
 */
@Composable
fun Schedule.scheduleLabel(): String {
    return when (type) {
        "onWeekdays" -> daysLabel(value!!)

        "onWeekends" -> daysLabel(value!!)

        "custom" -> {
            when (customType) {
                null -> ""

                "certainDaysOfWeek" -> daysLabel(value!!)

                "dayPerMonth" -> {
                    // Example: value "5" gives "5 " followed by what pluralize returns for 5 from
                    // the one, few and many forms. Here value must be non-null and numeric, since
                    // toInt throws on other text.
                    value + " " + pluralize(
                            value?.toInt()!!,
                            stringResource(Res.string.dayPerMonthOne),
                            stringResource(Res.string.dayPerMonthFew),
                            stringResource(Res.string.dayPerMonthMany)
                    )
                }

                "interval" -> {
                    // Only this branch falls back to 3 for pluralization when value is null; a
                    // non-numeric value still makes toInt throw.
                    stringResource(Res.string.intervalPrefix) + " " + value + " " + pluralize(
                            value?.toInt() ?: 3,
                            stringResource(Res.string.intervalOne),
                            stringResource(Res.string.intervalFew),
                            stringResource(Res.string.intervalMany)
                    )
                }

                "daysWeek" -> {
                    // Built the same way as the per-month label, using the per-week forms.
                    value + " " + pluralize(
                            value?.toInt()!!,
                            stringResource(Res.string.daysWeekOne),
                            stringResource(Res.string.daysWeekFew),
                            stringResource(Res.string.daysWeekMany)
                    )
                }

                else -> ""
            }
        }

        "inOneDay" -> stringResource(Res.string.inOneDay)

        "everyDay" -> stringResource(Res.string.everyDay)

        else -> ""
    }
}

/**
 * Folds code and message into one SQLException, for example "Error code: 5, message: busy". The
 * Nothing return type lets callers use the call where an expression is expected.
 */
@Throws(SQLException::class)
fun throwSqlError(code: Int, message: String): Nothing {
    throw SQLException("Error code: $code, message: $message")
}

/**
 * Converts to nanoseconds and rounds. Results within ±MAX_NANOS keep nanosecond precision. Larger
 * ones are recomputed in milliseconds and passed to toDurationFromMillis, which clamps them.
 */
fun Double.toDuration(unit: DurationUnit): Duration {
    val valueInNs = convertDurationUnit(this, unit, DurationUnit.NANOSECONDS)
    require(!valueInNs.isNaN()) { "Duration value cannot be NaN." }
    // The NaN check has to come first because roundToLong throws on NaN; infinite values round to
    // the Long bounds and take the millisecond branch.
    val nanos = valueInNs.roundToLong()
    return if (nanos in -MAX_NANOS..MAX_NANOS) {
        nanos.encodeFinite()
    } else {
        convertDurationUnit(this, unit, DurationUnit.MILLISECONDS).roundToLong().toDurationFromMillis()
    }
}

fun Int.toDuration(unit: DurationUnit): Duration {
    // Units up to SECONDS convert straight to nanoseconds: the largest Int, about 2.1e9, times 1e9
    // seconds-to-nanoseconds is about 2.1e18, below MAX_NANOS. Larger units go through
    // Long.toDuration for its range check.
    return if (unit <= DurationUnit.SECONDS) {
        convertDurationUnit(this.toLong(), unit, DurationUnit.NANOSECONDS).encodeFinite()
    } else {
        this.toLong().toDuration(unit)
    }
}

fun Long.toDuration(unit: DurationUnit): Duration {
    // maxNsInUnit is MAX_NANOS expressed in the caller's unit. Counts inside it are stored as
    // nanoseconds; the rest are converted to milliseconds through the overflow-aware conversion,
    // clamped to ±MAX_MILLIS and stored at millisecond precision.
    val maxNsInUnit = convertDurationUnit(MAX_NANOS, DurationUnit.NANOSECONDS, unit)
    if (this in -maxNsInUnit..maxNsInUnit) {
        return convertDurationUnit(this, unit, DurationUnit.NANOSECONDS).encodeFinite()
    }
    return convertDurationUnitOverflow(this, unit, DurationUnit.MILLISECONDS)
        .coerceIn(-MAX_MILLIS, MAX_MILLIS)
        .encodeInfinite()
}

/**
 * Shows the current contact as a disabled, read-only field; nothing at all is drawn when value is
 * empty.
 */
@Composable
fun EditableValueRow(
    modifier: Modifier = Modifier,
    method: AuthMethod,
    value: String,
    prefix: String = "+7",
    onEditClick: () -> Unit
) {
    val placeholder = when (method) {
        AuthMethod.PHONE -> stringResource(Res.string.phonePlaceholder)
        AuthMethod.EMAIL -> stringResource(Res.string.emailPlaceholder)
    }
    when (method) {
        AuthMethod.PHONE -> stringResource(Res.string.phoneLabel)
        AuthMethod.EMAIL -> stringResource(Res.string.emailLabel)
    }
    val displayValue = when (method) {
        // Only phone values get the prefix, so "+7" and "123" display as "+7123", while an email
        // shows as typed.
        AuthMethod.PHONE -> prefix + value
        AuthMethod.EMAIL -> value
    }
    val keyboardType = when (method) {
        AuthMethod.PHONE -> KeyboardType.Phone
        AuthMethod.EMAIL -> KeyboardType.Email
    }
    if (value.isNotEmpty()) {
        AppTextField(
                modifier = modifier.fillMaxWidth().padding(top = 16.dp),
                value = displayValue,
                leadingIcon = contactLeadingSlot,
                trailingIcon = contactTrailingSlot,
                enabled = false,
                placeholder = placeholder,
                keyboardType = keyboardType
        )
    }
}

@Composable
fun ConfirmationSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onYesClick: () -> Unit
) {
    // Shows a bottom sheet titled from confirmTitle whose body is ConfirmationButtons, which
    // receives the same sheet state and both callbacks.
    AppBottomSheet(
            sheetState = sheetState,
            title = stringResource(Res.string.confirmTitle),
            onDismiss = onDismiss
    ) {
        ConfirmationButtons(sheetState, onDismiss, onYesClick)
    }
}

/**
 * A density of 1 with a font scale of 1 makes one dp equal one pixel and one sp equal one dp.
 */
fun unitScale(): Density = Density(1f, 1f)

/**
 * The resource Font call is composable, so this helper can only run inside composition.
 */
@Composable
fun loadVariableFont(resource: FontResource): Font =
    org.jetbrains.compose.resources.Font(resource)

@Composable
fun LoadGenderSheet(
    sheetState: SheetState,
    selectedGender: String,
    onGenderClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The options are fixed to these two values; selectedGender is compared against them by
    // GenderOptions, not here.
    val genders = listOf("male", "female")

    val coroutineScope = rememberCoroutineScope()

    // Uppercasing with Locale.ROOT keeps the title independent of the device locale, for example
    // of Turkish dotted-I rules.
    val title = stringResource(Res.string.gender).uppercase(Locale.ROOT)
    AppBottomSheet(
            sheetState = sheetState,
            title = title,
            onDismiss = onDismiss
    ) {
        GenderOptions(genders, selectedGender, coroutineScope, onGenderClick, sheetState, onDismiss)
    }
}

@Composable
fun HabitStatisticsScreen(
    state: StatisticsState,
    habitId: UUID?,
    title: String?,
    onEvent: (StatisticsEvent) -> Unit,
    onNavigateBack: () -> Unit
) {
    // Runs on first composition and again each time selectedPeriod changes, each time sending Load
    // with the same habitId, which may be null.
    LaunchedEffect(state.selectedPeriod) {
        onEvent(StatisticsEvent.Load(habitId))
    }
    Scaffold(
            topBar = { StatisticsTopBar(title, onNavigateBack) }
    ) { paddingValues ->
        StatisticsContent(paddingValues, state, onEvent)
    }
}

@Composable
fun HabitsScreen(
    state: HabitsState,
    mainState: MainState,
    onNavigateToDetail: (UUID, String) -> Unit,
    onEvent: (HabitsEvent) -> Unit,
    onMainEvent: (MainEvent) -> Unit
) {
    // Wires HabitsState and MainState to HabitsContent. Effects send load, refresh and count
    // events. The function also keeps a per-page map of list states, filters habits by end date,
    // and derives the scroll and last-page flags that HabitsContent receives.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The list is a mutable copy, so changes to it leave the resource array untouched.
    val weekDays = stringArrayResource(Res.array.weekDays).toMutableList()
    val months = stringArrayResource(Res.array.months)
    val coroutineScope = rememberCoroutineScope()

    val shimmerTransition = rememberInfiniteTransition()
    // animateFloat is composed only while loading. It sweeps from -400 to 400 over 2000 ms
    // linearly and restarts, which is 0.4 units per millisecond; otherwise the offset stays at 0.
    val shimmerOffset = if (mainState.isLoading) {
        shimmerTransition.animateFloat(
                initialValue = -400f,
                targetValue = 400f,
                animationSpec = infiniteRepeatable(
                        tween(durationMillis = 2000, easing = LinearEasing),
                        RepeatMode.Restart
                )
        ).value
    } else {
        0f
    }

    MessageEffect(state.message)

    // Keyed on Unit, so habits load once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        onEvent(HabitsEvent.LoadHabits)
    }
    LaunchedEffect(mainState.isLoading) {
        onEvent(HabitsEvent.LoadingChanged(mainState.isLoading))
    }
    // Waits one refresh interval, then asks both this screen and the main state to refresh. It
    // runs once per interval value and is cancelled and restarted when that value changes, so it
    // is not a repeating timer.
    LaunchedEffect(state.refreshInterval) {
        delay(state.refreshInterval)
        onEvent(HabitsEvent.Refresh)
        onMainEvent(MainEvent.Refresh)
    }
    // Reports the habit count on first composition and whenever the list size changes.
    LaunchedEffect(state.habits.size) {
        onMainEvent(MainEvent.HabitsCountChanged(state.habits.size))
    }

    // The derived state object is recreated only when pageKey changes.
    val pageCount = remember(state.pageKey) { derivedStateOf { state.pageCount } }
    // The page count is reported whenever the habits list changes, not when pageKey alone changes.
    LaunchedEffect(state.habits) {
        onEvent(HabitsEvent.PageCountChanged(pageCount.value))
    }
    // The pager reads the count through a lambda, so it follows pageCount without the pager state
    // being recreated.
    val pagerState = rememberPagerState(pageCount = { pageCount.value })

    // Maps page index to its list state, survives recomposition and keeps insertion order; this
    // function only reads it and hands it to HabitsContent.
    val listStates = remember { LinkedHashMap<Int, LazyListState>() }

    // Active habits have no end date or one still ahead; finished ones ended today or earlier.
    val filteredHabits = remember(state.habits, state.filter) {
        state.habits.filter { habit ->
            val endDate = habit.period.endDate
            when (state.filter) {
                // Dates are compared as strings, so endDate and today().toString() must share one
                // zero-padded year-month-day order. An empty endDate counts as having no end and
                // is always active.
                HabitFilter.ACTIVE -> !(endDate.length > 0 && endDate <= today().toString())
                HabitFilter.FINISHED -> endDate.length > 0 && endDate <= today().toString()
            }
        }
    }

    val showMenu = remember { mutableStateOf(false) }

    // Null until the current page has an entry in listStates; it is remembered again whenever that
    // entry changes.
    val listState = remember(listStates[pagerState.currentPage]) {
        listStates[pagerState.currentPage]
    }
    val firstVisibleIndex = listState?.firstVisibleItemIndex
    // True once the first visible item index passes 0; the key rebuilds the derived state whenever
    // the index read during composition changes.
    val isScrolled = remember(firstVisibleIndex) {
        derivedStateOf { (listState?.firstVisibleItemIndex ?: 0) > 0 }
    }
    val currentPage = pagerState.currentPage
    // True only while the pager sits on its last page.
    val isCurrentWeek = remember(currentPage) {
        derivedStateOf { pagerState.currentPage == pagerState.pageCount - 1 }
    }

    // ScreenLeft is sent once, when this screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { onEvent(HabitsEvent.ScreenLeft) }
    }

    Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { HabitsTopBar(state, onEvent, showMenu) }
    ) { paddingValues ->
        HabitsContent(
                paddingValues,
                showMenu,
                state,
                sheetState,
                onEvent,
                mainState,
                coroutineScope,
                pagerState,
                listStates,
                pageCount,
                weekDays,
                months,
                filteredHabits,
                shimmerOffset,
                onNavigateToDetail,
                isCurrentWeek,
                isScrolled
        )
    }

    if (state.showInfoSheet) {
        // The sheet state is created inside the condition, so each opening of the info sheet
        // starts from a new state.
        val infoSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        HabitInfoSheet(
                sheetState = infoSheetState,
                info = state.info,
                onDismiss = { onEvent(HabitsEvent.HideInfoSheet) }
        )
    }
}

@Composable
fun LoadLanguageSheet(
    sheetState: SheetState,
    languages: List<String>,
    langIds: List<String>,
    onDismiss: () -> Unit
) {
    // Same layout as the gender sheet, with a locale-independent uppercase title; both lists go to
    // LanguageOptions unchanged.
    val content = stringResource(Res.string.language).uppercase(Locale.ROOT)
    AppBottomSheet(
            sheetState = sheetState,
            title = content,
            onDismiss = onDismiss
    ) {
        LanguageOptions(languages, langIds, onDismiss)
    }
}

/**
 * Takes the remainder after normalizing both operands. When both become Long, integer remainder is
 * used: the sign follows the dividend (-7 and 3 give -1), and a zero divisor throws
 * ArithmeticException. Any other pair of Numbers uses Double remainder: 7.5 and 2 give 1.5, and a
 * zero divisor gives NaN. Non-numbers throw IllegalStateException.
 */
fun rem(a: Any, b: Any): Number {

    val numType = normalizeNumber(a)
    val number = normalizeNumber(b)

    if (numType is Long && number is Long) {
        return numType % number
    }
    if (numType !is Number || number !is Number) {
        error("Can't get mod of $numType and $number")
    }
    return numType.toDouble() % number.toDouble()
}

@Composable
fun Stepper(
    modifier: Modifier = Modifier,
    offset: MutableFloatState = mutableFloatStateOf(0f),
    value: Int,
    text: String = value.toString(),
    color: Color = MaterialTheme.colorScheme.onPrimary,
    width: Dp = 48.dp,
    minusEnabled: Boolean,
    plusEnabled: Boolean,
    onPlus: () -> Unit,
    onMinus: () -> Unit
) {
    // Lays out minus, a fixed-width value and plus in one row. Each button writes the value it
    // steps to into offset before calling its callback: value 3 sets 2f on minus and 4f on plus.
    // The enabled flags are the only limit, since the function does not bound the value.
    Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
    ) {
        StepperButton(
                enabled = minusEnabled,
                icon = minusIcon,
                onClick = {
                    offset.floatValue = (value - 1).toFloat()
                    onMinus()
                }
        )
        // A single line at a fixed width keeps both buttons in place as the digit count changes;
        // text longer than the width is clipped rather than widening the row.
        Text(
                text = text,
                modifier = Modifier.width(width),
                color = color,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
        )
        StepperButton(
                enabled = plusEnabled,
                icon = plusIcon,
                onClick = {
                    offset.floatValue = (value + 1).toFloat()
                    onPlus()
                }
        )
    }
}

@Composable
fun SettingsContent(
    state: SettingsState,
    mainState: MainState,
    onMainEvent: (MainEvent) -> Unit,
    onEvent: (SettingsEvent) -> Unit,
    onRestart: () -> Unit,
    navigateToAbout: () -> Unit
) {
    // Shows SettingsList in a scaffold and one bottom sheet per show flag in SettingsState. Each
    // sheet builds its own sheet state inside its condition, so closing and reopening starts
    // fresh. Sheets send events, and the confirm path and a changed gender also call onRestart.
    val isLoading = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val closeTrigger = mutableStateOf(false)

    // Clears focus when editing ends. Keyed on isEditing, it runs on first composition and on each
    // change, and its dispose does nothing.
    DisposableEffect(state.isEditing) {
        if (!state.isEditing) {
            focusManager.clearFocus()
        }
        onDispose { }
    }

    Scaffold(
            modifier = Modifier.fillMaxSize().screenPadding(),
            topBar = settingsTopBar,
            containerColor = MaterialTheme.colorScheme.primaryContainer
    ) { paddingValues ->
        SettingsList(paddingValues, mainState, state, onEvent, onRestart, onMainEvent, navigateToAbout)
    }

    // The contact sheet needs editingMethod as well as its flag; the value it shows follows the
    // method being edited.
    if (state.showContactSheet && state.editingMethod != null) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val method = state.editingMethod
        val value = when (method) {
            AuthMethod.EMAIL -> state.email
            AuthMethod.PHONE -> state.phone
        }
        // Saving sends SaveContact from a coroutine in coroutineScope, which is tied to this
        // composition; the other callbacks send their events directly.
        ContactSheet(
                sheetState = sheetState,
                method = method,
                value = value,
                onEvent = onEvent,
                onValueChange = { onEvent(SettingsEvent.ContactChanged(state.editingMethod, it)) },
                onConfirm = { coroutineScope.launch { onEvent(SettingsEvent.SaveContact(state.editingMethod)) } },
                onDismiss = { onEvent(SettingsEvent.HideContactSheet) },
                error = state.contactError,
                code = state.code
        )
    }

    if (state.showReminderSheet) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ReminderTimeSheet(
                sheetState = sheetState,
                state = state,
                onEvent = onEvent,
                onDismiss = { onEvent(SettingsEvent.HideReminderSheet) },
                onConfirm = { onEvent(SettingsEvent.SaveReminder) }
        )
    }

    if (state.showInfoSheet) {
        // LoadInfo is sent once each time the info sheet enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            onEvent(SettingsEvent.LoadInfo)
        }
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        TextInfoSheet(
                sheetState = sheetState,
                text = state.infoText,
                title = stringResource(Res.string.infoTitle),
                onDismiss = { onEvent(SettingsEvent.HideInfoSheet) }
        )
    }

    if (state.showCodeSheet) {
        // Contact and input follow state.authMethod here, not the editingMethod used by the
        // contact sheet.
        val contact = when (state.authMethod) {
            AuthMethod.PHONE -> state.phone
            AuthMethod.EMAIL -> state.email
        }
        val input = when (state.authMethod) {
            AuthMethod.PHONE -> state.phoneInput
            AuthMethod.EMAIL -> state.emailInput
        }
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        VerificationCodeSheet(
                method = state.authMethod,
                input = input,
                contact = contact,
                code = state.code,
                sheetState = sheetState,
                onDismiss = { onEvent(SettingsEvent.HideCodeSheet) },
                onResend = { onEvent(SettingsEvent.ResendCode) },
                onConfirm = { onEvent(SettingsEvent.ConfirmCode) }
        )
    }

    if (state.showPasswordSheet) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        PasswordSheet(
                state = state,
                sheetState = sheetState,
                onEvent = onEvent,
                onDismiss = { onEvent(SettingsEvent.HidePasswordSheet) },
                onConfirm = { onEvent(SettingsEvent.SavePassword) },
                onForgot = { onEvent(SettingsEvent.ForgotPassword) }
        )
    }

    if (state.showChangeContactSheet) {
        // The contact and input are chosen by authMethod, just as for the code sheet.
        val contact = when (state.authMethod) {
            AuthMethod.PHONE -> state.phone
            AuthMethod.EMAIL -> state.email
        }
        val input = when (state.authMethod) {
            AuthMethod.PHONE -> state.phoneInput
            AuthMethod.EMAIL -> state.emailInput
        }
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ChangeContactSheet(
                method = state.authMethod,
                input = input,
                contact = contact,
                isCodeSent = state.isCodeSent,
                sheetState = sheetState,
                state = state,
                onDismiss = { onEvent(SettingsEvent.HideChangeContactSheet) }
        )
    }

    if (state.showProfileSheet) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ProfileSheet(
                state = state,
                sheetState = sheetState,
                onDismiss = { onEvent(SettingsEvent.HideProfileSheet) },
                onEvent = onEvent,
                onRestart = onRestart
        )
    }

    if (state.showFeedbackSheet) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        FeedbackSheet(
                sheetState = sheetState,
                onDismiss = { onEvent(SettingsEvent.HideFeedbackSheet) },
                onEvent = onEvent
        )
    }

    if (state.showConfirmSheet) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Yes sends Confirm first and then calls onRestart.
        ConfirmationSheet(
                sheetState = sheetState,
                onDismiss = { onEvent(SettingsEvent.HideConfirmSheet) },
                onYesClick = {
                    onEvent(SettingsEvent.Confirm)
                    onRestart()
                }
        )
    }

    if (state.showLanguageSheet) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        LoadLanguageSheet(
                sheetState = sheetState,
                languages = state.languages,
                langIds = state.languageIds,
                onDismiss = { onEvent(SettingsEvent.HideLanguageSheet) }
        )
    }

    if (state.showGenderSheet) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // GenderSelected is always sent, but a restart happens only when the pick differs from
        // state.gender; choosing "female" when it is already "female" does not restart.
        LoadGenderSheet(
                sheetState = sheetState,
                selectedGender = state.gender,
                onGenderClick = { gender ->
                    onEvent(SettingsEvent.GenderSelected(gender))
                    if (gender != state.gender) {
                        onRestart()
                    }
                },
                onDismiss = { onEvent(SettingsEvent.HideGenderSheet) }
        )
    }

    LoadingOverlay(isLoading = isLoading.value)

    LaunchedEffect(closeTrigger.value) {
    }
}

/**
 * Returns the first child that is a RippleContainer. If there is none, it creates one and adds it,
 * so reading this property can change the view tree, and later reads reuse that child.
 */
val ViewGroup.composeRippleViewOfViewGroup: RippleContainer
    get() {
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is RippleContainer) {
                return child
            }
        }
        val container = RippleContainer(context)
        addView(container)
        return container
    }

/**
 * Starts from this view itself, so a ViewGroup returns itself. Reaching a parent that is not a
 * View, such as null for a detached view, fails the require with IllegalArgumentException.
 */
fun View.findViewGroupAncestor(): ViewGroup {
    var v: View = this
    while (v !is ViewGroup) {
        val parent = v.parent
        require(parent is View) {
            "Couldn't find a valid parent for $v. Are you overriding LocalView and providing a View " +
                    "that is not attached to the view hierarchy?"
        }
        v = parent
    }

    return v
}

/**
 * Runs action on each element in order and removes it right after, so a normal run leaves the list
 * empty. If action throws, that element and the later ones stay. Changing the list's structure
 * inside action makes the iterator throw ConcurrentModificationException.
 */
fun <T> ArrayList<T>.drain(
    action: (T) -> Unit
) {
    with(iterator()) {
        while (hasNext()) {
            action(next())
            remove()
        }
    }
}

/**
 * Parses an ISO-8601 duration with days before 'T' and hours, minutes and seconds after it. A
 * leading sign applies to the whole sum: "-P1DT2H30M" adds 1 day, 2 hours and 30 minutes, then
 * negates. Components must come in strictly descending unit order.
 */
fun parseIsoDuration(input: String): Duration {
    val length = input.length
    if (length == 0) {
        throw IllegalArgumentException("The string is empty")
    }
    var position = when (input[0]) {
        '+', '-' -> 1
        else -> 0
    }
    // Only "-" sets isNegative; a leading "+" is skipped and has no effect.
    val isNegative = position > 0 && input.startsWith('-')
    if (length <= position) throw IllegalArgumentException("No components")

    // A 'P' must follow the optional sign; a string that ends right after 'P' is rejected next.
    if (input[position] != 'P') throw IllegalArgumentException()
    position++
    if (position == length) throw IllegalArgumentException()

    var prevUnit: DurationUnit? = null
    var result = Duration.ZERO
    var isTimeComponent = false
    while (position < length) {
        // A second 'T', or a 'T' at the very end, throws; after it, unit letters are read as H, M
        // and S.
        if (input[position] == 'T') {
            if (isTimeComponent || ++position == length) throw IllegalArgumentException()
            isTimeComponent = true
            continue
        }

        var valueEnd = position
        // The value run accepts digits, '+', '-' and '.', so "PT-5M" reads "-5"; the first other
        // character ends the run and is taken as the unit.
        while (valueEnd < input.length) {
            val c = input[valueEnd]
            if (c !in '0'..'9' && !"+-.".contains(c)) {
                break
            }
            valueEnd++
        }
        val valueString = input.substring(position, valueEnd)
        // An empty run, as in "PD" or a letter right after 'T', throws.
        if (valueString.isEmpty()) throw IllegalArgumentException()
        position += valueString.length
        // A value that runs to the end of the string has no unit letter, as in "PT5", and throws.
        if (position < 0 || position >= input.length) {
            throw IllegalArgumentException("Missing unit for value $valueString")
        }
        val unitChar = input[position]
        position++

        val unit = if (!isTimeComponent) {
            // Before 'T' only days are accepted, so weeks, months and years are rejected.
            if (unitChar != 'D') {
                throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
            }
            DurationUnit.DAYS
        } else {
            when (unitChar) {
                'H' -> DurationUnit.HOURS
                'M' -> DurationUnit.MINUTES
                'S' -> DurationUnit.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
            }
        }

        // DurationUnit is ordered from nanoseconds up to days, so each unit must be strictly
        // smaller than the one before. "PT1H30M" passes, while "PT30M1H" and the repeated "PT1H1H"
        // throw.
        if (prevUnit != null && prevUnit <= unit) throw IllegalArgumentException("Unexpected order of duration components")

        // process fraction
        val dotIndex = valueString.indexOf('.')
        // Only seconds take a fraction: "PT1.5S" adds 1 second from the whole part and 0.5 second
        // from ".5" through Double.toDuration. A dot in any other unit reaches parseLongClamped,
        // whose toLong rejects it.
        if (unit == DurationUnit.SECONDS && dotIndex > 0) {
            val wholePart = valueString.substring(0, dotIndex)
            // Whole parts go through parseLongClamped, so an over-long number saturates and
            // Long.toDuration then clamps it instead of overflowing.
            result += parseLongClamped(wholePart).toDuration(unit)
            val fractionPart = valueString.substring(dotIndex)
            result += fractionPart.toDouble().toDuration(unit)
        } else {
            result += parseLongClamped(valueString).toDuration(unit)
        }
        prevUnit = unit
    }

    return if (isNegative) -result else result
}

/**
 * Throws the result of A_2.b(this, this) when that call returns non-null, and this throwable
 * otherwise. Any exception from the call is discarded so that one of the two is still thrown.
 */
fun Throwable.throwCause(): Nothing {
    var copy: Throwable? = null
    try {
        copy = io.ktor.utils.io.A_2.b(this, this)
    } catch (e: Throwable) {
    }
    throw copy ?: this
}

fun CursorAnchorInfo.Builder.addCharacterBounds(
    textLayoutResult: TextLayoutResult,
    visibleBounds: Rect
) {
    if (!visibleBounds.isEmpty) {
        val multiParagraph = textLayoutResult.multiParagraph
        val firstLine = multiParagraph.getLineForVerticalPosition(visibleBounds.top)
        val lastLine = multiParagraph.getLineForVerticalPosition(visibleBounds.bottom)
        for (line in firstLine..lastLine) {
            // The left edge comes from textLayoutResult, while top, right and bottom come from the
            // multi-paragraph.
            addVisibleLineBounds(
                    textLayoutResult.getLineLeft(line),
                    multiParagraph.getLineTop(line),
                    multiParagraph.getLineRight(line),
                    multiParagraph.getLineBottom(line)
            )
        }
    }
}

@Composable
fun InteractionSource.rememberLatest(): MutableState<Boolean> {
    // The state is true while at least one press on this source is outstanding: two presses and
    // one release leave it true until the other is released or cancelled. The effect restarts with
    // an empty list when the source instance changes.
    val isActive = remember { mutableStateOf(false) }
    LaunchedEffect(this) {
        val presses = mutableListOf<PressInteraction.Press>()
        interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> presses.add(interaction)
                is PressInteraction.Release -> presses.remove(interaction.press)
                is PressInteraction.Cancel -> presses.remove(interaction.press)
            }
            isActive.value = presses.isNotEmpty()
        }
    }
    return isActive
}

fun Drawable.toBitmap(
    config: Bitmap.Config?,
    size: Size,
    scale: Scale,
    allowInexactSize: Boolean
): Bitmap {
    // A BitmapDrawable's own bitmap is returned as is, not copied, when its config matches and
    // either inexact size is allowed or the scale multiplier is exactly 1.0. Every other case
    // draws into a new bitmap sized to fit size under scale.
    if (this is BitmapDrawable) {
        val target = bitmap
        // A null config, or one for which isHardware is true, becomes ARGB_8888, the same choice
        // used for new bitmaps below.
        val expectedConfig = if (config != null && !isHardware(config)) config else Bitmap.Config.ARGB_8888
        if (target.config == expectedConfig) {
            if (allowInexactSize) return target

            // The packed result is unpacked with the width in the high 32 bits and the height in
            // the low 32 bits.
            val dstSize = computeDstSize(target.width, target.height, size, scale, Size.ORIGINAL)
            val multiplier = computeSizeMultiplier(
                    target.width,
                    target.height,
                    (dstSize shr 32).toInt(),
                    (dstSize and 0xFFFFFFFFL).toInt(),
                    scale
            )
            if (multiplier == 1.0) return target
        }
    }

    val drawable = mutate()

    var srcWidth = drawableWidth(drawable)
    // A non-positive intrinsic width or height falls back to 512 on that axis.
    if (srcWidth <= 0) srcWidth = 512

    var srcHeight = 512
    val intrinsicHeight = drawableHeight(drawable)
    if (intrinsicHeight > 0) srcHeight = intrinsicHeight

    val dstSize = computeDstSize(srcWidth, srcHeight, size, scale, Size.ORIGINAL)
    val multiplier = computeSizeMultiplier(
            srcWidth,
            srcHeight,
            (dstSize shr 32).toInt(),
            (dstSize and 0xFFFFFFFFL).toInt(),
            scale
    )
    // Example: a 512 by 512 source with multiplier 0.5 yields a 256 by 256 bitmap, each side
    // rounded to the nearest pixel.
    val width = (srcWidth * multiplier).roundToInt()
    val height = (multiplier * srcHeight).roundToInt()

    val safeConfig = if (config == null || isHardware(config)) Bitmap.Config.ARGB_8888 else config
    val bitmap = Bitmap.createBitmap(width, height, safeConfig)

    // The bounds are copied into locals because bounds is the drawable's own Rect, which setBounds
    // overwrites; restoring them afterwards leaves the drawable's position and size as they were.
    val bounds = drawable.bounds
    val oldLeft = bounds.left
    val oldTop = bounds.top
    val oldRight = bounds.right
    val oldBottom = bounds.bottom

    drawable.setBounds(0, 0, width, height)
    drawable.draw(Canvas(bitmap))
    drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}

/**
 * Applies translated responses to the matching semantics nodes.
 */
fun applyTranslationResponses(
    manager: i0.c_2,
    responses: LongSparseArray<ViewTranslationResponse>
) {
    // Each entry goes through a chain of lookups, and any null along the way skips just that
    // entry, so one unmatched response does not stop the rest.
    for (index in 0 until responses.size()) {
        val key = responses.keyAt(index)
        val response = responses.get(key) ?: continue
        val value = F0.k_2.k(response) ?: continue
        val text = value.text ?: continue
        // Keys are Long but the lookup uses key.toInt(), which keeps only the low 32 bits.
        val node = manager.g().b(key.toInt()) as F0.Y0? ?: continue
        val semanticsNode = node.a ?: continue
        val action = semanticsNode.d.a.g(M0.h_2.k) as M0.a_2<*>? ?: continue
        @Suppress("UNCHECKED_CAST")
        val onTranslated = action.b as ((AnnotatedString) -> Boolean)? ?: continue
        // The callback receives plain text built with toString, so any spans on the CharSequence
        // are dropped; its Boolean result is not used.
        onTranslated(AnnotatedString(text.toString()))
    }
}

// Millisecond-precision duration.
fun Long.encodeInfinite(): Duration = milliseconds

/**
 * Millisecond counts within ±MAX_NANOS_IN_MILLIS are multiplied by 1_000_000 and stored as
 * nanoseconds, so 1_500 ms becomes 1_500_000_000 ns. Larger counts are clamped to ±MAX_MILLIS and
 * kept in milliseconds.
 */
fun Long.toDurationFromMillis(): Duration =
    if (this in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
        (this * 1_000_000).encodeFinite()
    } else {
        this.coerceIn(-MAX_MILLIS, MAX_MILLIS).encodeInfinite()
    }

// Nanosecond-precision duration.
fun Long.encodeFinite(): Duration = nanoseconds
