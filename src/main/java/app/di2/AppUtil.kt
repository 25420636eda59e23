/*
 * Serves as a base for kotlinx.serialization encoders and as a holder of companion helpers for
 * Compose screens, navigation, Play services tasks, packed ranges, byte buffers, serializer lookup
 * and coroutine contexts. On the encoder side, each typed element call goes to onElement first and
 * then to the matching encodeX, and every primitive encodeX throws through onUnsupported unless a
 * subclass overrides it. Nested structures and collections reuse the same instance, so a subclass
 * sees one flat stream of element callbacks. NavHost builds a graph and hands it to setupNavGraph,
 * which draws the top composable entry with animated and predictive-back transitions. The blocking
 * task helpers all end in getTaskResult, and serializerForValue and serializerForCollection call
 * each other recursively for nested collections.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ComposeNavigator.isPop is internal to navigation-compose (public in its bytecode).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.BackEventCompat
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.rememberTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogHost
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.navOptions
import app.expression.ConstantExpression
import app.expression.Easing
import app.expression.InterpolateExpression
import app.expression.argumentAt
import app.habit.action.AddNotificationTime
import app.habit.action.EditNotificationTime
import app.habit.action.HabitAction
import app.habit.action.CreateHabitState
import app.habit.action.SetDaysSheetVisibility
import app.habit.action.SetIconsSheetVisibility
import app.habit.action.SetStartingCalendarVisibility
import app.habit.action.SetTimeSheetVisibility
import app.navigation.PendingDeepLinks
import app.resources.Res
import app.resources.back_arrow
import app.resources.language
import app.resources.no
import app.resources.productivity
import app.resources.repetitions
import app.resources.yes
import app.statistics.ProfileCounts
import app.ui.components.AppBottomSheet
import app.ui.components.AppSwitch
import app.ui.components.DaysBottomSheet
import app.ui.components.IconsBottomSheet
import app.ui.components.LanguageDropdown
import app.ui.components.LoadingDialog
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import app.ui.components.StartDateSheetContent
import app.ui.components.TimePickerSheet
import app.ui.state.IdleState
import app.ui.state.UiUtilsState
import app.ui.theme.DarkColorScheme
import app.ui.theme.LightBlueColorScheme
import app.ui.theme.LightColorScheme
import app.ui.theme.SubtitleColor
import app.ui.theme.primaryFontFamily
import app.ui.theme.secondaryFontFamily
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMessage
import io.ktor.http.HttpMessageBuilder
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Abstract encoder that throws for every value kind by default. A subclass accepts a kind by
 * overriding its encodeX method, or accepts all primitives at once by overriding onUnsupported,
 * and can track position by overriding onElement.
 */
abstract class AppUtil : Encoder, CompositeEncoder {

    /**
     * Enums reach onUnsupported as their ordinal index, so they are rejected by default like any
     * Int. A subclass has to override encodeEnum, or onUnsupported, to accept them.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) = onUnsupported(index)

    /**
     * Null is handled on its own because onUnsupported takes a non-null Any. Every null value,
     * including nullable elements, ends here and throws unless this method is overridden.
     */
    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    /**
     * Each primitive is boxed and passed to onUnsupported, so overriding that one method gives a
     * single sink for every primitive kind.
     */
    override fun encodeBoolean(value: Boolean) = onUnsupported(value)
    override fun encodeByte(value: Byte) = onUnsupported(value)
    override fun encodeChar(value: Char) = onUnsupported(value)
    override fun encodeDouble(value: Double) = onUnsupported(value)
    override fun encodeFloat(value: Float) = onUnsupported(value)
    override fun encodeInt(value: Int) = onUnsupported(value)
    override fun encodeLong(value: Long) = onUnsupported(value)
    override fun encodeShort(value: Short) = onUnsupported(value)
    override fun encodeString(value: String) = onUnsupported(value)

    /**
     * Returning this makes an inline value class encode its underlying value directly, as if it
     * were not wrapped.
     */
    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this
    /**
     * collectionSize is ignored and collections are treated as structures on this same instance.
     * List elements arrive with their position as the index. Map entries alternate, with keys at
     * even indexes and values at odd ones.
     */
    override fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder =
        beginStructure(descriptor)

    /**
     * Hook that runs before every element value, with the element's parent descriptor and index.
     * The default does nothing. A subclass can read descriptor.getElementName(index) here to know
     * which property the next encodeX call belongs to.
     */
    open fun onElement(descriptor: SerialDescriptor, index: Int) {}

    /**
     * Reports the element first, then encodes the inline value through encodeInline on the
     * element's own descriptor. That call returns this encoder.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        onElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    /**
     * Returning true means properties equal to their declared defaults are still encoded, so every
     * element of a class reaches onElement.
     */
    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean = true

    /**
     * Message names the runtime class of the value and of the concrete encoder. For example,
     * encodeInt(5) on a subclass Foo reports class kotlin.Int as not supported by class Foo.
     */
    open fun onUnsupported(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    /**
     * The serializer calls back into this instance's beginStructure and encodeXElement methods, so
     * the whole value graph is handled by one encoder.
     */
    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        serializer.serialize(this, value)
    }

    /**
     * No child encoder is created for nested structures, and endStructure does nothing. Any state
     * a subclass keeps therefore lives in this one instance, and structure boundaries stay
     * invisible unless these two methods are overridden.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    /**
     * This pattern is shared by every typed element method below: onElement runs first, then the
     * plain encodeX. Each element method therefore throws exactly when its plain counterpart does.
     */
    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        onElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        onElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        onElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        onElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        onElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        onElement(descriptor, index)
        encodeLong(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        onElement(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        onElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        onElement(descriptor, index)
        encodeString(value)
    }

    /**
     * onElement reports the outer element. The nested serializer then runs on this same encoder
     * and produces further onElement calls for the nested value's own elements, with indexes
     * relative to that nested descriptor.
     */
    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        onElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * With a null value, the interface's default encodeNullableSerializableValue reaches
     * encodeNull, which throws here unless overridden.
     */
    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        onElement(descriptor, index)
        encodeNullableSerializableValue(serializer, value)
    }

    /**
     * Returns the request of the current pending deep link. It throws NullPointerException when
     * nothing is pending or the pending entry has no request, so callers must only use it while a
     * deep link is pending.
     */
    fun requireDeepLinkRequest(): NavDeepLinkRequest {
        val current = PendingDeepLinks.current
        val request = current?.request
        return request!!
    }

    companion object {
        @JvmField
        var sField: Field? = null
        @JvmField
        var sFieldLoaded = false
        @JvmField
        var sClass: Class<*>? = null
        @JvmField
        var sClassLoaded = false
        @JvmField
        var sSecondField: Field? = null
        @JvmField
        var sSecondFieldLoaded = false
        @JvmField
        var sThirdField: Field? = null
        @JvmField
        var sThirdFieldLoaded = false

        /**
         * Fixed 72dp tall card with rounded 8dp corners that stacks a value line over a name line.
         * The default colors are read from the current MaterialTheme.
         */
        @Composable
        fun buildLabelRow(
            modifier: Modifier,
            labelText: String,
            labelName: String,
            backgroundColor: Color = MaterialTheme.colorScheme.onTertiaryContainer,
            textColor: Color = MaterialTheme.colorScheme.background
        ) {
            Column(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(72.dp)
                    .background(backgroundColor, RectangleShape),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) lets the value text take whatever height the name text leaves. It is
                // limited to a single line but has no ellipsis, so long values are cut off.
                Text(
                    text = labelText,
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    color = textColor,
                    maxLines = 1,
                    style = MaterialTheme.typography.headlineMedium
                )
                // The name sits at the bottom with 8dp padding on all sides. Long names are cut
                // with an ellipsis.
                Text(
                    text = labelName,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        /**
         * Row of No and Yes buttons that only forwards clicks. Dismissing or acting on the choice
         * is left to the two callbacks.
         */
        @Composable
        fun showConfirmButtons(
            modifier: Modifier = Modifier,
            onNoClick: () -> Unit,
            onYesClick: () -> Unit
        ) {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp, bottom = 16.dp)
            ) {
                SecondaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Res.string.no),
                    onClick = { onNoClick() }
                )
                // The start padding sits inside the weighted half, so both buttons get equal
                // halves of the row and the Yes button is drawn 8dp narrower, which leaves the gap
                // between them.
                PrimaryButton(
                    modifier = Modifier.weight(1f).padding(start = 8.dp),
                    text = stringResource(Res.string.yes),
                    onClick = { onYesClick() }
                )
            }
        }

        /**
         * Shows each sheet only while its flag in uiState is set. Closing a sheet is done by
         * dispatching the matching visibility action, so uiState stays the only source of which
         * sheets are open.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun showSheets(
            uiState: CreateHabitState,
            onEvent: (HabitAction) -> Unit,
            showDialog: Boolean,
            listSheet: SheetState,
            daySheet: SheetState,
            startSheet: SheetState,
            timeSheet: SheetState
        ) {
            // Scope tied to this composition, used to run the days sheet's hide animation.
            val scope = rememberCoroutineScope()
            if (uiState.isIconSheetOpen) {
                IconsBottomSheet(
                    listSheet,
                    uiState.icons,
                    uiState.selectedIcon,
                    onEvent,
                    uiState.categories,
                    uiState.selectedCategory,
                    { onEvent(SetIconsSheetVisibility(false)) }
                )
            }
            if (uiState.isDaysSheetOpen) {
                DaysBottomSheet(
                    daySheet,
                    {
                        // The sheet is animated out before the flag is cleared. invokeOnCompletion
                        // runs even if hide is cancelled, so the visibility action is dispatched
                        // in either case.
                        scope.launch { daySheet.hide() }.invokeOnCompletion {
                            onEvent(SetDaysSheetVisibility(false))
                        }
                    },
                    uiState.selectedDaysItem,
                    showDialog,
                    uiState,
                    onEvent
                )
            }
            // The start-date sheet is drawn through showModalSheet, which owns its own coroutine
            // scope.
            if (uiState.isStartingCalendarVisible) {
                showModalSheet(
                    uiState = uiState,
                    sheetState = startSheet,
                    onEvent = onEvent,
                    onDismissRequested = { onEvent(SetStartingCalendarVisibility(false)) }
                )
            }
            if (uiState.isTimeSheetOpen) {
                // A picked time edits the entry being replaced when timeToReplace is set, passing
                // only time.time, and otherwise adds the whole picked value. The check reads the
                // uiState captured by this composition.
                TimePickerSheet(
                    timeSheet,
                    uiState.timeToReplace,
                    { time -> onEvent(if (uiState.timeToReplace != null) EditNotificationTime(time.time) else AddNotificationTime(time)) },
                    { onEvent(SetTimeSheetVisibility(false)) }
                )
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun showModalSheet(
            modifier: Modifier = Modifier,
            uiState: CreateHabitState,
            sheetState: SheetState,
            onEvent: (HabitAction) -> Unit,
            onDismissRequested: () -> Unit
        ) {
            // This scope is handed to StartDateSheetContent, which can use it together with
            // sheetState and the dismiss callback.
            val scope = rememberCoroutineScope()
            AppBottomSheet(
                modifier = modifier.wrapContentHeight(),
                sheetState = sheetState,
                onDismissRequest = onDismissRequested
            ) {
                StartDateSheetContent(uiState, scope, sheetState, onDismissRequested, onEvent)
            }
        }

        /**
         * Two equally weighted cards for the profile counts. A null indicators value shows zeros
         * instead of hiding the cards.
         */
        @Composable
        fun showFractionRow(modifier: Modifier, indicators: ProfileCounts?) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows completed over total. For example, completed 3 and total 5 gives "3/5",
                // and null indicators give "0/0".
                buildLabelRow(
                    Modifier.fillMaxWidth().weight(1f),
                    "${indicators?.completed ?: 0}/${indicators?.total ?: 0}",
                    stringResource(Res.string.productivity)
                )
                // The count card uses the secondary and onPrimary colors, so it stands apart from
                // the fraction card's defaults.
                buildLabelRow(
                    Modifier.fillMaxWidth().weight(1f),
                    (indicators?.count ?: 0).toString(),
                    stringResource(Res.string.repetitions),
                    MaterialTheme.colorScheme.secondary,
                    MaterialTheme.colorScheme.onPrimary
                )
            }
        }

        @Composable
        fun ThemedContent(theme: String = "light", block: @Composable () -> Unit) {
            // Any unrecognised theme name falls back to the light scheme, the same as "light".
            val colorScheme = when (theme) {
                "light_blue" -> LightBlueColorScheme
                "dark" -> DarkColorScheme
                "light" -> LightColorScheme
                else -> LightColorScheme
            }
            val view = LocalView.current
            // Edit mode is skipped because there is no Activity window to change. SideEffect runs
            // after every successful composition, so the status bar follows theme changes. The
            // cast needs view.context to be an Activity itself, otherwise it throws
            // ClassCastException.
            if (!view.isInEditMode) {
                SideEffect {
                    val window = (view.context as Activity).window
                    window.statusBarColor = colorScheme.primary.toArgb()
                }
            }
            // A new Typography is built on every composition. Styles not set here keep the
            // Material defaults.
            val typography = Typography(
                displayLarge = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Light, fontFamily = secondaryFontFamily()),
                displayMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = secondaryFontFamily()),
                displaySmall = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = secondaryFontFamily()),
                headlineLarge = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Normal, fontFamily = primaryFontFamily()),
                headlineMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = primaryFontFamily()),
                headlineSmall = TextStyle(
                    color = SubtitleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = primaryFontFamily()
                ),
                titleMedium = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = secondaryFontFamily()),
                titleSmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = primaryFontFamily()),
                bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = primaryFontFamily()),
                bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = secondaryFontFamily()),
                labelMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = secondaryFontFamily()),
                labelSmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = primaryFontFamily())
            )
            // Applies the chosen scheme and typography and then composes block inside that theme.
            MaterialTheme(colorScheme = colorScheme, typography = typography, content = block)
        }

        @Composable
        fun showLanguagePicker(
            languages: List<String>,
            langIds: List<String>,
            onLangClick: (String) -> Unit
        ) {
            // Clicking anywhere on the row opens the dropdown, and both dropdown callbacks close
            // it again.
            var expanded by remember { mutableStateOf(false) }
            val showLoading = remember { mutableStateOf(false) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clickable { expanded = true },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(Res.string.language),
                    modifier = Modifier.weight(1f).padding(end = 12.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelMedium
                )
                LanguageDropdown(
                    expanded,
                    languages,
                    langIds,
                    onLangClick,
                    { expanded = false },
                    { expanded = false }
                )
                LaunchedEffect(showLoading.value) { }
                LoadingDialog(showLoading.value)
            }
        }

        /**
         * Hosts a navigation graph on this screen. It draws the top visible composable entry with
         * AnimatedContent, drives a seekable transition from predictive back gestures, and then
         * draws dialogs through DialogHost.
         */
        @Composable
        fun setupNavGraph(
            navController: NavHostController,
            graph: NavGraph,
            modifier: Modifier,
            contentAlignment: Alignment,
            enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition
        ) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Throws IllegalStateException when no ViewModelStoreOwner is provided, because the
            // controller needs a store for its entries' view models.
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner")
            val viewModelStore = viewModelStoreOwner.viewModelStore
            val navigatorProvider = navController.navigatorProvider
            // Binds the controller to this host's ViewModelStore (throws if entries are already on its
            // back stack under another store), then sets the graph: a new graph pops the old one and
            // navigates to the start destination or the activity's deep link; the same graph swaps in
            // the new destination instances.
            navController.setViewModelStore(viewModelStore)
            navController.graph = graph

            // Without a "composable" navigator this returns right away, so neither screens nor
            // dialogs are drawn.
            val composeNavigator =
                navigatorProvider.getNavigator<Navigator<*>>("composable") as? ComposeNavigator ?: return
            // The navigator's back stack as Compose state, so pushes and pops recompose this host.
            val currentBackStack = composeNavigator.backStack.collectAsState()
            // Gesture progress and the in-gesture flag are shared by the back handler, the
            // transition lambdas and the seek effect below.
            val progress = remember { mutableFloatStateOf(0f) }
            val inPredictiveBack = remember { mutableStateOf(false) }
            // Enabled only when there is more than one entry. This also guarantees that the
            // second-from-top entry used by the seek effect exists while a gesture runs.
            BackHandler(currentBackStack.value.size > 1) { backEvent: Flow<BackEventCompat> ->
                progress.floatValue = 0f
                inPredictiveBack.value = true
                try {
                    // Each gesture event updates progress, which drives seeking. If the gesture is
                    // cancelled, collect throws CancellationException, finally clears the flag and
                    // the pop is skipped, so the entry is popped only after a completed gesture.
                    backEvent.collect { progress.floatValue = it.progress }
                } finally {
                    inPredictiveBack.value = false
                }
                // Pops the top entry with saveState false, so its saved state is not kept.
                composeNavigator.popBackStack(currentBackStack.value.last(), false)
            }
            // Gives the controller the current lifecycle owner again whenever that owner changes.
            // There is nothing to undo on dispose.
            DisposableEffect(lifecycleOwner) {
                navController.setLifecycleOwner(lifecycleOwner)
                onDispose { }
            }
            val saveableStateHolder = rememberSaveableStateHolder()
            val allVisibleEntries = navController.visibleEntries.collectAsState()
            // Keeps only composable destinations, because dialog entries are drawn by DialogHost
            // instead. derivedStateOf recomputes the list only when the visible entries change.
            val visibleEntries = remember {
                derivedStateOf {
                    allVisibleEntries.value.filter { it.destination.navigatorName == "composable" }
                }
            }
            // The top visible composable entry is the transition target. When there is none, only
            // dialogs are drawn.
            val backStackEntry = visibleEntries.value.lastOrNull()
            // z-index per entry id, carried from one transition to the next. It is a plain map
            // rather than state, so writing to it from transitionSpec causes no recomposition.
            val zIndices = remember { LinkedHashMap<String, Float>() }
            if (backStackEntry != null) {
                // Uses the pop transition while a gesture runs or when the navigator marks the
                // last operation as a pop, and the forward transition otherwise. The remember keys
                // rebuild the lambda when a transition argument changes.
                val finalEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
                    remember(composeNavigator, popEnterTransition, enterTransition) {
                        {
                            if (inPredictiveBack.value || composeNavigator.isPop.value) {
                                popEnterTransition(this)
                            } else {
                                enterTransition(this)
                            }
                        }
                    }
                val finalExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
                    remember(composeNavigator, popExitTransition, exitTransition) {
                        {
                            if (inPredictiveBack.value || composeNavigator.isPop.value) {
                                popExitTransition(this)
                            } else {
                                exitTransition(this)
                            }
                        }
                    }
                // A null SizeTransform means the content size is not animated between entries.
                val finalSizeTransform: AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform? =
                    remember { { null } }
                // If the host leaves composition in the middle of a transition, every visible
                // entry is still marked as finished with its transition.
                DisposableEffect(true) {
                    onDispose {
                        visibleEntries.value.forEach { composeNavigator.onTransitionComplete(it) }
                    }
                }
                // Starts settled on the first entry. Later changes come only from animateTo or
                // seekTo below.
                val transitionState = remember { SeekableTransitionState(backStackEntry) }
                val transition = rememberTransition(transitionState, label = "entry")
                // During a gesture, each progress change seeks toward the entry below the top; for
                // example, progress 0.4 shows the pop 40% done. Outside a gesture, the transition
                // animates to the new top entry whenever it differs from the current state.
                if (isTrue(inPredictiveBack)) {
                    LaunchedEffect(progress.floatValue) {
                        val previousEntry = currentBackStack.value[currentBackStack.value.size - 2]
                        transitionState.seekTo(progress.floatValue, previousEntry)
                    }
                } else {
                    LaunchedEffect(backStackEntry) {
                        if (transitionState.currentState != backStackEntry) {
                            transitionState.animateTo(backStackEntry)
                        }
                    }
                }
                transition.AnimatedContent(
                    modifier = modifier,
                    transitionSpec = {
                        val initialZIndex = zIndices[initialState.id] ?: 0f
                        val targetZIndex = if (composeNavigator.isPop.value || inPredictiveBack.value) {
                            initialZIndex - 1f
                        } else {
                            initialZIndex + 1f
                        }
                        zIndices[targetState.id] = targetZIndex
                        ContentTransform(finalEnter(this), finalExit(this), targetZIndex, finalSizeTransform(this))
                    },
                    contentAlignment = contentAlignment,
                    contentKey = { it.id }
                ) { currentEntry ->
                    val entry = if (inPredictiveBack.value) {
                        currentEntry
                    } else {
                        visibleEntries.value.lastOrNull { it == currentEntry }
                    }
                    // Provides the entry's lifecycle, view model store and saveable state to its
                    // content, then invokes that content with this AnimatedContent scope. The cast
                    // relies on the earlier filter to composable destinations.
                    entry?.LocalOwnersProvider(saveableStateHolder) {
                        (entry.destination as ComposeNavigator.Destination).content.invoke(this, entry)
                    }
                }
                // Once the transition settles, each visible entry is marked complete and every
                // z-index except the target's is dropped. The next transition then starts from
                // that single stored value.
                LaunchedEffect(transition.currentState, transition.targetState) {
                    if (transition.currentState == transition.targetState) {
                        visibleEntries.value.forEach { composeNavigator.onTransitionComplete(it) }
                        zIndices.keys.retainAll { it == transition.targetState.id }
                    }
                }
            }
            // Without a "dialog" navigator the function returns here, after the screens have been
            // drawn.
            val dialogNavigator =
                navigatorProvider.getNavigator<Navigator<*>>("dialog") as? DialogNavigator ?: return
            DialogHost(dialogNavigator)
        }

        /**
         * Builds a graph from the builder lambda and passes it to setupNavGraph. The pop
         * transitions default to the forward ones when not given.
         */
        @Composable
        fun NavHost(
            navController: NavHostController,
            startDestination: String,
            modifier: Modifier = Modifier,
            contentAlignment: Alignment = Alignment.TopStart,
            route: String? = null,
            enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = enterTransition,
            popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = exitTransition,
            builder: NavGraphBuilder.() -> Unit
        ) {
            // The graph is rebuilt only when route, startDestination or the builder lambda
            // instance changes. A new lambda object on each recomposition forces a rebuild, which
            // setupNavGraph then applies to the controller.
            val builtGraph = remember(route, startDestination, builder) {
                val navGraphBuilder = NavGraphBuilder(navController.navigatorProvider, startDestination, route)
                builder(navGraphBuilder)
                navGraphBuilder.build()
            }
            setupNavGraph(
                navController, builtGraph, modifier, contentAlignment,
                enterTransition, exitTransition, popEnterTransition, popExitTransition
            )
        }

        /**
         * Reads the state's current value. Called during composition, this subscribes the caller
         * to changes of that state.
         */
        fun isTrue(state: State<Boolean>): Boolean = state.value

        @Composable
        fun BackHandler(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit) {
            // The latest onBack is used without recreating the callback; the callback is enabled
            // with `enabled` and registered with the dispatcher of LocalOnBackPressedDispatcherOwner
            // for the current lifecycle owner, and removed when this leaves composition.
            PredictiveBackHandler(enabled, onBack)
        }

        /**
         * Full-width settings row with a label, an optional sub text and either a switch or a
         * forward arrow at the end. The isSwitch flag picks both the trailing element and what a
         * tap on the row does.
         */
        @Composable
        fun showTextButton(
            modifier: Modifier = Modifier,
            height: Dp = 56.dp,
            text: String,
            subText: String = "",
            isSwitch: Boolean = false,
            checked: Boolean = true,
            onCheckedChange: (Boolean) -> Unit = {},
            onClick: () -> Unit
        ) {
            val pressed = remember { mutableStateOf(false) }
            // In switch mode the whole row toggles with switch semantics and onClick is never
            // called. Otherwise a tap anywhere on the row calls onClick.
            val actionModifier = if (isSwitch) {
                Modifier.toggleable(value = checked, enabled = isSwitch, onValueChange = onCheckedChange)
            } else {
                Modifier.clickable { onClick() }
            }
            Row(
                modifier = modifier.fillMaxWidth().height(height).then(actionModifier),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    modifier = Modifier.weight(1f).padding(end = 12.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.labelMedium
                )
                // subText defaults to empty, which still places an empty Text with its 8dp end
                // padding.
                Text(
                    text = subText,
                    modifier = Modifier.padding(end = 8.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.titleMedium
                )
                // The switch reflects checked and reports to the same onCheckedChange. The back
                // arrow is rotated 180° so it points forward, and the Unspecified tint keeps the
                // drawable's own colors.
                if (isSwitch) {
                    AppSwitch(Modifier, checked, onCheckedChange)
                } else {
                    Icon(
                        painter = painterResource(Res.drawable.back_arrow),
                        contentDescription = text,
                        modifier = Modifier.rotate(180f),
                        tint = Color.Unspecified
                    )
                }
            }
        }

        /**
         * Packs two non-negative ints into one Long, with start in the high 32 bits and end in the
         * low 32. For example, start 3 and end 7 give 0x0000000300000007. A negative argument
         * throws IllegalArgumentException.
         */
        fun packRange(start: Int, end: Int): Long {
            require(start >= 0 && end >= 0) {
                "start and end cannot be negative. [start: $start, end: $end]"
            }
            val computeStart = start.toLong() shl 32
            // The mask stops a sign extension of end from overwriting start's bits.
            val computeEnd = end.toLong() and 0xffffffffL
            return computeStart or computeEnd
        }

        /**
         * Registers a callback that is enabled from the start and runs onBackPressed with the
         * callback as receiver. Binding it to owner means the dispatcher only uses it while owner
         * is at least started and removes it when owner is destroyed.
         */
        fun addCallback(
            dispatcher: OnBackPressedDispatcher,
            owner: ComponentActivity,
            onBackPressed: OnBackPressedCallback.() -> Unit
        ) {
            dispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
        }

        /**
         * Blocks the calling thread until the task finishes, then returns its result or throws
         * through getTaskResult. It throws IllegalStateException when called on the main thread or
         * the Google API handler thread.
         */
        fun <T> awaitTask(task: Task<T>): T {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            Preconditions.checkNotGoogleApiHandlerThread()
            Preconditions.checkNotNull(task, "Task must not be null")

            // A finished task needs no listeners, so its outcome is read immediately.
            if (task.isComplete) {
                return getTaskResult(task)
            }

            val latch = CountDownLatch(1)
            // The direct executor runs each listener on whatever thread completes the task, so the
            // count-down does not wait for the main looper. Exactly one of the three listeners
            // fires, opening the latch once.
            val directExecutor = Executor { it.run() }
            task.addOnSuccessListener(directExecutor) { latch.countDown() }
            task.addOnFailureListener(directExecutor) { latch.countDown() }
            task.addOnCanceledListener(directExecutor) { latch.countDown() }
            // Waits with no limit. An interrupt throws InterruptedException and leaves the
            // listeners attached.
            latch.await()
            return getTaskResult(task)
        }

        /**
         * Same as awaitTask, but the timeout is always in seconds. For example, 5 waits at most
         * five seconds.
         */
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun <T> awaitTaskTimeout(task: Task<T>, timeout: Long): T {
            val unit = TimeUnit.SECONDS
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            Preconditions.checkNotGoogleApiHandlerThread()
            Preconditions.checkNotNull(task, "Task must not be null")
            Preconditions.checkNotNull(unit, "TimeUnit must not be null")

            if (task.isComplete) {
                return getTaskResult(task)
            }

            val latch = CountDownLatch(1)
            val directExecutor = Executor { it.run() }
            task.addOnSuccessListener(directExecutor) { latch.countDown() }
            task.addOnFailureListener(directExecutor) { latch.countDown() }
            task.addOnCanceledListener(directExecutor) { latch.countDown() }

            // await returns false when time runs out. The task keeps running with its listeners
            // attached, and TimeoutException is thrown.
            if (!latch.await(timeout, unit)) {
                throw TimeoutException("Timed out waiting for Task")
            }

            return getTaskResult(task)
        }

        /**
         * Runs callable on executor and returns a task at once. The task later completes with the
         * result or with the thrown failure.
         */
        fun <T> submitTask(executor: Executor, callable: Callable<T>): Task<T> {
            Preconditions.checkNotNull(executor, "Executor must not be null")

            val taskCompletionSource = TaskCompletionSource<T>()
            executor.execute {
                try {
                    // A result is set only after call returns. Any Exception becomes the task's
                    // exception as is.
                    taskCompletionSource.setResult(callable.call())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                } catch (t: Throwable) {
                    // setException only accepts Exception, so other Throwables such as Errors are
                    // wrapped in a RuntimeException with the original as cause.
                    taskCompletionSource.setException(RuntimeException(t))
                }
            }
            return taskCompletionSource.task
        }

        /**
         * Puts the shared UI state back to IdleState. Observers of state see the change like any
         * other write.
         */
        fun resetState(updateState: UiUtilsState) {
            updateState.state.value = IdleState
        }

        /**
         * Unpacks a range made by packRange, limits both ends to 0..length and repacks only when
         * something changed. For example, length 5 with (2, 9) gives (2, 5), and (1, 4) is
         * returned as the same Long.
         */
        fun clampRange(length: Int, range: Long): Long {
            val start = (range shr 32).toInt()
            // toInt keeps the low 32 bits as a signed value, so a low word with its top bit set
            // reads as negative and is then clamped to 0.
            val end = (range and 0xffffffffL).toInt()

            val clampStart = start.coerceAtLeast(0).coerceAtMost(length)
            val clampEnd = end.coerceAtLeast(0).coerceAtMost(length)

            return if (clampStart != start || clampEnd != end) {
                packRange(clampStart, clampEnd)
            } else {
                range
            }
        }

        /**
         * Reads and parses the Content-Type header of a sent or received message. It returns null
         * when the header is absent, and parse errors from ContentType.parse are passed through.
         */
        fun contentTypeOf(message: HttpMessage): ContentType? {
            return message.headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
        }

        /**
         * Same lookup on a message builder's headers. No value is taken from a response here.
         */
        fun contentTypeOfResponse(builder: HttpMessageBuilder): ContentType? {
            return builder.headers[HttpHeaders.ContentType]?.let { ContentType.parse(it) }
        }

        /**
         * Replaces any existing Content-Type header with the given type's string form.
         */
        fun setContentType(builder: HttpRequestBuilder, type: ContentType) {
            builder.headers[HttpHeaders.ContentType] = type.toString()
        }

        /**
         * Fills all remaining space in destination with bytes from this buffer, starting at
         * absolute index offset, and advances destination by that count. For example, with 4 bytes
         * remaining and offset 10, bytes 10..13 are copied. This buffer's own position is never
         * changed.
         */
        fun ByteBuffer.copyTo(destination: ByteBuffer, offset: Int) {
            val size = destination.remaining()
            // The array fast path needs both buffers backed by writable arrays. It copies by array
            // index and checks only the array bounds, not this buffer's limit.
            if (hasArray() && !isReadOnly && destination.hasArray() && !destination.isReadOnly) {
                val position = destination.position()
                System.arraycopy(
                    array(), arrayOffset() + offset,
                    destination.array(), destination.arrayOffset() + position, size
                )
                (destination as Buffer).position(position + size)
                return
            }
            // The fallback reads from a duplicate with its own position and limit, so this
            // buffer's markers stay unchanged. offset + size must not exceed this buffer's
            // capacity, or limit throws IllegalArgumentException.
            val source = duplicate()
            (source as Buffer).limit(size + offset)
            (source as Buffer).position(offset)
            destination.put(source)
        }

        @Suppress("UNCHECKED_CAST")
        fun serializerForCollection(value: Collection<*>, module: SerializersModule): KSerializer<*> {
            // Finds one serializer per non-null element and removes duplicates by serial name. For
            // example, listOf(1, 2) yields one Int serializer, while listOf(1, "a") yields two and
            // throws.
            val elements = value.filterNotNull().map { serializerForValue(it, module) }
                .distinctBy { it.descriptor.serialName }

            if (elements.size > 1) {
                throw IllegalStateException(
                    "Serializing collections of different element types is not yet supported. " +
                        "Selected serializers: ${elements.map { it.descriptor.serialName }}"
                )
            }

            // An empty or all-null collection falls back to the String serializer. If any element
            // is null and the chosen serializer is not nullable, its nullable form is returned, so
            // listOf(1, null) gives a nullable Int serializer.
            val selected = elements.singleOrNull() ?: String.serializer()
            return if (!selected.descriptor.isNullable && value.any { it == null }) {
                (selected as KSerializer<Any>).nullable
            } else {
                selected
            }
        }

        /**
         * Returns a task that has already failed with exception, so its listeners run as soon as
         * they are added.
         */
        fun failedTask(exception: Exception): Task<Any?> {
            val taskCompletionSource = TaskCompletionSource<Any?>()
            taskCompletionSource.setException(exception)
            return taskCompletionSource.task
        }

        /**
         * Returns a task that has already succeeded with result, which may be null.
         */
        fun completedTask(result: Any?): Task<Any?> {
            val taskCompletionSource = TaskCompletionSource<Any?>()
            taskCompletionSource.setResult(result)
            return taskCompletionSource.task
        }

        /**
         * Lookup for a context made of a single element: it returns the element only when its key
         * equals key, and null otherwise.
         */
        fun getPolymorphicElement(
            element: CoroutineContext.Element,
            key: CoroutineContext.Key<*>
        ): CoroutineContext.Element? =
            if (element.key == key) element else null

        /**
         * Ids no higher than 0x00FFFFFF are returned as decimal text without a lookup. Higher ids
         * are resolved to their full resource name, and an id unknown to the resources also falls
         * back to decimal text.
         */
        fun resourceNameOf(context: Context, resourceId: Int): String {
            if (resourceId <= 0x00FFFFFF) {
                return resourceId.toString()
            }
            return try {
                context.resources.getResourceName(resourceId)
            } catch (e: Resources.NotFoundException) {
                resourceId.toString()
            }
        }

        /**
         * Lazy sequence that starts with destination itself and then follows parent links until
         * the top graph, whose parent is null.
         */
        fun hierarchy(destination: NavDestination): Sequence<NavDestination> {
            return generateSequence(destination) { it.parent }
        }

        /**
         * Opens the private preferences file with this fixed name. The application context is
         * preferred so the handle is not tied to a shorter-lived context.
         */
        fun getMessagingPreferences(context: Context): SharedPreferences {
            return (context.applicationContext ?: context)
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        /**
         * Chooses a serializer from the runtime value. Null maps to a nullable String serializer;
         * lists, sets and maps wrap serializerForCollection results for their elements, keys and
         * values. An empty array maps to a list of String.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializerForValue(value: Any?, module: SerializersModule): KSerializer<*> {
            return when (value) {
                null -> String.serializer().nullable
                is List<*> -> ListSerializer(serializerForCollection(value, module) as KSerializer<Any?>)
                is Array<*> -> {
                    val firstElement = value.firstOrNull()
                    if (firstElement != null) {
                        serializerForValue(firstElement, module)
                    } else {
                        ListSerializer(String.serializer())
                    }
                }
                is Set<*> -> SetSerializer(serializerForCollection(value, module) as KSerializer<Any?>)
                is Map<*, *> -> MapSerializer(
                    serializerForCollection(value.keys, module) as KSerializer<Any?>,
                    serializerForCollection(value.values, module) as KSerializer<Any?>
                )
                else -> module.getContextual(value::class, emptyList()) ?: value::class.serializer()
            }
        }

        /**
         * Maps each single-bit value from 1 to 256 to its bit position. For example, 1 gives 0, 16
         * gives 4 and 256 gives 8. Zero, values with more than one bit set and values above 256
         * throw IllegalArgumentException.
         */
        fun typeToIndex(type: Int): Int {
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException(
                    "type needs to be >= FIRST and <= LAST, type=$type"
                )
            }
        }

        /**
         * With 3 arguments the input t is read over a fixed 0..1 range between value1 and value2.
         * With 5 arguments the range is given by tMin and tMax. Any argument that argumentAt
         * returns as null throws NullPointerException. Other counts throw IllegalStateException.
         */
        fun createInterpolator(easing: Easing, args: List<*>): InterpolateExpression {
            return when (args.size) {
                3 ->
                    InterpolateExpression(
                        argumentAt(args, 0, "t")!!,
                        ConstantExpression(0, 0f),
                        ConstantExpression(0, 1f),
                        argumentAt(args, 1, "value1")!!,
                        argumentAt(args, 2, "value2")!!,
                        easing
                    )

                5 ->
                    InterpolateExpression(
                        argumentAt(args, 0, "t")!!,
                        argumentAt(args, 1, "tMin")!!,
                        argumentAt(args, 2, "tMax")!!,
                        argumentAt(args, 3, "value1")!!,
                        argumentAt(args, 4, "value2")!!,
                        easing
                    )

                else ->
                    throw IllegalStateException("interpolation function can take 3 or 5 arguments but got ${args.size}")
            }
        }

        /**
         * Reports whether the package manager can return info for packageName. Flags 0 asks for no
         * extra details, and only NameNotFoundException is turned into false.
         */
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Removal for a single-element context: a matching key leaves the empty context, and any
         * other key leaves the element unchanged.
         */
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
            if (element.key == key) EmptyCoroutineContext else element

        /**
         * Adds each element of context onto element in order. Under CoroutineContext's plus, a
         * later element replaces an earlier one with the same key, so one from context replaces
         * element if their keys match. An empty context returns element itself.
         */
        fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) {
                element
            } else {
                context.fold(element as CoroutineContext) { acc, item -> acc + item }
            }

        /**
         * Tries three lookups in turn: the full Kotlin type, then a contextual serializer for the
         * class, then the class's own serializer. The last two are made nullable when the Kotlin
         * type is marked nullable.
         */
        @Suppress("UNCHECKED_CAST")
        fun serializerForType(module: SerializersModule, typeInfo: TypeInfo): KSerializer<*> {
            val platformType = typeInfo.type
            val kotlinType = typeInfo.kotlinType

            // The full-type lookup runs only for types with type arguments, for example List<Int>.
            // Plain types go straight to the class-based lookups.
            val serializer = if (kotlinType == null || kotlinType.arguments.isEmpty()) null else module.serializerOrNull(kotlinType)
            if (serializer != null) return serializer

            val contextualSerializer = module.getContextual(platformType, emptyList())
            if (contextualSerializer != null) {
                // From here on kotlinType must be non-null, otherwise the !! throws
                // NullPointerException.
                return if (kotlinType!!.isMarkedNullable) {
                    (contextualSerializer as KSerializer<Any>).nullable
                } else {
                    contextualSerializer
                }
            }

            val classSerializer = platformType.serializer()
            return if (kotlinType!!.isMarkedNullable) {
                (classSerializer as KSerializer<Any>).nullable
            } else {
                classSerializer
            }
        }

        /**
         * Returns a view of length bytes starting at absolute index orgPosition, sharing content
         * with buffer. Index 0 of the result is byte orgPosition of the original. buffer's own
         * position and limit are left untouched, and a range past capacity throws
         * IllegalArgumentException.
         */
        fun slice(buffer: ByteBuffer, orgPosition: Int, length: Int): ByteBuffer {
            val duplicate = buffer.duplicate()
            (duplicate as Buffer).position(orgPosition)
            (duplicate as Buffer).limit(orgPosition + length)
            return duplicate.slice()
        }

        /**
         * Reads a range packed by packRange and returns that text with the ends in ascending
         * order. For example, (7, 3) and (3, 7) both give characters 3 to 6. Ends outside the
         * sequence make subSequence throw.
         */
        fun subSequenceOf(range: Long, sequence: CharSequence): String {
            val start = (range shr 32).toInt()
            val end = (range and 0xffffffffL).toInt()
            return sequence.subSequence(minOf(start, end), maxOf(start, end)).toString()
        }

        /**
         * Always throws, naming the element index that had no matching field.
         */
        fun throwUnknownField(index: Int) {
            throw SerializationException("An unknown field for index $index")
        }

        /**
         * A null connection is ignored. Any Throwable from unbindService, such as unbinding a
         * connection that is not bound, is logged and not rethrown.
         */
        fun unbindServiceSafely(context: Context, serviceConnection: ServiceConnection?) {
            if (serviceConnection != null) {
                try {
                    context.unbindService(serviceConnection)
                } catch (e: Throwable) {
                    Log.e("ServiceExt", "unbindServiceSafely", e)
                }
            }
        }

        /**
         * Expects a finished task. Success returns the result, cancellation throws
         * CancellationException, and a failure throws ExecutionException with the task's exception
         * as cause.
         */
        @Throws(ExecutionException::class)
        fun <T> getTaskResult(task: Task<T>): T {
            if (task.isSuccessful) {
                return task.result
            }
            if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.exception)
        }
    }
}
