/*
 * Shared helpers for the app: Compose UI pieces, editor and keyboard setup, ViewModel lookup,
 * Bundle building, DataStore migrations, lifecycle waiting, duration conversion and loosely typed
 * value arithmetic. The UI pieces nest. ExpandableSection is a single pulsing dot,
 * ExpandableSectionWithPadding shows three of them in a circle, and AnimatedFade places that
 * circle on a fading full-screen scrim. ScreenScaffold and BottomNavigation both use AnimatedFade
 * as their loading overlay, driven by a remembered flag or by state.isLoading. The other functions
 * are independent, take all their input as parameters and keep no state of their own.
 */
package app.util

import android.Manifest
import android.os.Bundle
import android.os.IBinder
import android.os.LocaleList
import android.os.Parcelable
import android.text.InputType
import android.util.Size
import android.util.SizeF
import android.view.inputmethod.DeleteGesture
import android.view.inputmethod.DeleteRangeGesture
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InsertGesture
import android.view.inputmethod.JoinOrSplitGesture
import android.view.inputmethod.RemoveSpaceGesture
import android.view.inputmethod.SelectGesture
import android.view.inputmethod.SelectRangeGesture
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.dictionary.Translation
import app.expression.Infinite
import app.expression.unwrapValue
import app.resources.Res
import app.resources.back_arrow
import app.resources.month_tab
import app.resources.week_tab
import app.main.state.HabitEvent as EventMain
import app.main.state.MainState
import app.main.state.NotificationPermissionResult
import app.flows.NotificationPermissionRequester
import kotlinx.coroutines.CoroutineScope
import app.account.ProfileEvent as EventProfile
import app.profile.ProfileContent
import app.profile.ProfileSheetContent
import app.account.action.ProfileState
import app.statistics.NavItem
import app.statistics.NavTab
import app.statistics.SimpleNavItem
import app.statistics.StatisticsContent
import app.statistics.StatisticsEvent
import app.statistics.StatisticsState
import app.statistics.LoadCategories
import app.statistics.LoadStatistics
import app.statistics.StatisticsTopBar
import app.ui.BackTopBar
import app.ui.TitledBottomSheet
import app.account.action.SetDeleteAccountAlertVisibility
import app.resources.delete_account
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList
import androidx.collection.ArrayMap
import androidx.collection.SimpleArrayMap
import androidx.compose.foundation.layout.Arrangement
import android.os.Build
import androidx.core.os.BuildCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import io.ktor.util.StringValuesBuilder
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.resume
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import org.jetbrains.compose.resources.PreviewContextConfigurationEffect
import org.jetbrains.compose.resources.ExperimentalResourceApi
import java.io.Serializable
import java.nio.ByteBuffer
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Reads element index from a map (by the Int key), list, array, Offset, CharSequence or Color. An
 * out-of-range index or a missing key gives null, which the trailing !! turns into a
 * NullPointerException. Any other receiver type fails through error() with an
 * IllegalStateException.
 */
fun getByIndex(index: Int, v: Any): Any = when (v) {
    is Map<*, *>      -> v[index]
    is List<*>        -> v.getOrNull(index)
    is Array<*>       -> v.getOrNull(index)
    is Offset   -> when (index) {
        // For Offset, component1 is x and component2 is y, so only indices 0 and 1 resolve.
        0 -> v.component1()
        1 -> v.component2()
        else -> null
    }
    is CharSequence   -> if (index in v.indices) v[index] else null
    is Color -> when (index) {
        // For Color, the components are red, green, blue and alpha, in that order.
        0 -> v.component1()
        1 -> v.component2()
        2 -> v.component3()
        3 -> v.component4()
        else -> null
    }
    else -> error("Can't get value by index from $v")
}!!


/**
 * Never returns: both paths throw IllegalStateException. The message names the owner only when one
 * is given.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun throwUnresolvedReference(ref: String, owner: String?) {
    if (owner != null) {
        error("Unresolved reference '$ref' for $owner")
    }
    error("Unresolved reference: $ref")
}

/**
 * Fills the platform EditorInfo from Compose ImeOptions. It sets the IME action first, then the
 * hint locales and the input type. Flags are then added onto those values, followed by the initial
 * selection and surrounding text, and finally the handwriting support, which depends on the API
 * level.
 */
@OptIn(BuildCompat.PrereleaseSdkCheck::class)
internal fun applyImeOptions(
    outAttrs: EditorInfo,
    text: CharSequence,
    selection: Long,
    imeOptions: ImeOptions,
) {
    val imeAction = imeOptions.imeAction
    val keyboardType = imeOptions.keyboardType
    val singleLine = imeOptions.singleLine

    outAttrs.imeOptions = when (imeAction) {
        ImeAction.Default -> {
            // A Default action becomes Done only for single-line fields. Multi-line fields get
            // Unspecified here and may get the no-enter-action flag further down.
            if (singleLine) EditorInfo.IME_ACTION_DONE
            else EditorInfo.IME_ACTION_UNSPECIFIED
        }

        ImeAction.None -> EditorInfo.IME_ACTION_NONE
        ImeAction.Go -> EditorInfo.IME_ACTION_GO
        ImeAction.Next -> EditorInfo.IME_ACTION_NEXT
        ImeAction.Previous -> EditorInfo.IME_ACTION_PREVIOUS
        ImeAction.Search -> EditorInfo.IME_ACTION_SEARCH
        ImeAction.Send -> EditorInfo.IME_ACTION_SEND
        ImeAction.Done -> EditorInfo.IME_ACTION_DONE
        else -> error("invalid ImeAction")
    }

    val hintLocales = imeOptions.hintLocales
    // An empty Compose list clears the platform hints instead of passing an empty LocaleList.
    if (hintLocales == ComposeLocaleList.Empty) {
        outAttrs.hintLocales = null
    } else {
        // Converts each Compose locale to its platform Locale, keeping the order.
        outAttrs.hintLocales = LocaleList(*hintLocales.localeList.map { it.platformLocale }.toTypedArray())
    }

    outAttrs.inputType = when (keyboardType) {
        KeyboardType.Text -> InputType.TYPE_CLASS_TEXT
        KeyboardType.Ascii -> {
            // This ORs into the imeOptions value assigned above, so the action must be set before
            // the input type is chosen.
            outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII
            InputType.TYPE_CLASS_TEXT
        }
        KeyboardType.Number -> InputType.TYPE_CLASS_NUMBER
        KeyboardType.Phone -> InputType.TYPE_CLASS_PHONE
        KeyboardType.Uri -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        KeyboardType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        KeyboardType.Password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        KeyboardType.NumberPassword -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        KeyboardType.Decimal -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        else -> error("Invalid Keyboard Type")
    }

    // Multi-line text fields get the multi-line flag. When the action was left at Default, the
    // no-enter-action flag is also set, so the Enter key inserts a newline instead of firing an
    // action.
    if (!singleLine &&
        (outAttrs.inputType and InputType.TYPE_CLASS_TEXT) == InputType.TYPE_CLASS_TEXT
    ) {
        outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        if (imeOptions.imeAction == ImeAction.Default) {
            outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        }
    }

    if ((outAttrs.inputType and InputType.TYPE_CLASS_TEXT) == InputType.TYPE_CLASS_TEXT) {

        // Capitalization None adds no flag, so the text input type stays unchanged.
        when (imeOptions.capitalization) {
            KeyboardCapitalization.Characters -> outAttrs.inputType =
                outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

            KeyboardCapitalization.Words -> outAttrs.inputType =
                outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS

            KeyboardCapitalization.Sentences -> outAttrs.inputType =
                outAttrs.inputType or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }

        if (imeOptions.autoCorrect) {
            outAttrs.inputType = outAttrs.inputType or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
        }
    }

    // The selection packs the start into the high and the end into the low 32 bits.
    outAttrs.initialSelStart = (selection shr 32).toInt()
    // Example: selection = (3L shl 32) or 7L gives initialSelStart 3 and initialSelEnd 7.
    outAttrs.initialSelEnd = (selection and 0xFFFFFFFFL).toInt()

    // Hands the whole current text to the editor so the IME can see the text around the cursor.
    EditorInfoCompat.setInitialSurroundingText(outAttrs, text)

    // Full-screen extract mode is turned off for every keyboard type.
    outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN

    // Handwriting is turned off for keyboard types 7 and 8, which map to the password input types.
    // Stylus handwriting is supported from API 34 (foundation's internal isStylusHandwritingSupported).
    if (Build.VERSION.SDK_INT >= 34 &&
        keyboardType != KeyboardType.Password &&
        keyboardType != KeyboardType.NumberPassword
    ) {
        // The platform setter exists only on API 35 and later, so the Android V check guards it
        // separately from the API 34 check above.
        if (BuildCompat.isAtLeastV()) {
            outAttrs.setStylusHandwritingEnabled(true)
        }

        // The extras Bundle may be null on a fresh EditorInfo, so one is created before the flag
        // is written into it.
        if (outAttrs.extras == null) {
            outAttrs.extras = Bundle()
        }

        // Writes the same flag into extras under the compat key, so code that reads it through
        // EditorInfoCompat sees the same value as the platform setter.
        outAttrs.extras.putBoolean(
            "androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED",
            true
        )

        // Lists the seven stylus gesture types this editor claims to handle.
        outAttrs.setSupportedHandwritingGestures(
            listOf(
                SelectGesture::class.java,
                DeleteGesture::class.java,
                SelectRangeGesture::class.java,
                DeleteRangeGesture::class.java,
                JoinOrSplitGesture::class.java,
                InsertGesture::class.java,
                RemoveSpaceGesture::class.java,
            )
        )

        // Only the four select and delete gestures declare preview support.
        outAttrs.setSupportedHandwritingGesturePreviews(
            setOf(
                SelectGesture::class.java,
                DeleteGesture::class.java,
                SelectRangeGesture::class.java,
                DeleteRangeGesture::class.java
            )
        )
    } else {
        // Password fields and devices below API 34 explicitly get handwriting turned off, both on
        // the platform and in the compat extra.
        if (BuildCompat.isAtLeastV()) {
            outAttrs.setStylusHandwritingEnabled(false)
        }

        if (outAttrs.extras == null) {
            outAttrs.extras = Bundle()
        }

        outAttrs.extras.putBoolean(
            "androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED",
            false
        )
    }
}

/**
 * Returns the ViewModel for modelClass from the owner's store, creating it through the chosen
 * factory on first access. Later calls with the same class and owner return the stored instance.
 */
@Composable
internal fun <VM : ViewModel> createViewModel(
    modelClass: KClass<VM>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    // An explicit factory wins. Next comes the owner's default factory, if it has one. Otherwise
    // the provider is created from the owner alone.
    val providerFactory = when {
        factory != null -> ViewModelProvider(owner.viewModelStore, factory, extras)
        owner is HasDefaultViewModelProviderFactory -> ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            extras
        )

        else -> ViewModelProvider.create(owner)
    }

    // Local and anonymous classes have no qualified name, so they are rejected before any lookup.
    val canonicalName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The store key is derived only from the class name, so two requests for the same class share
    // one instance in a given store.
    return providerFactory.get(
        "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
        modelClass
    )
}

/**
 * A circle that grows and shrinks forever between half of size and the full size. Each direction
 * takes 400 ms because RepeatMode.Reverse plays the keyframes backwards.
 */
@Composable
fun ExpandableSection(
    modifier: Modifier = Modifier,
    size: Dp,
) {
    val transition = rememberInfiniteTransition()
    // Example: with size = 8.dp the diameter swings between 4.dp and 8.dp.
    val animatedSize by transition.animateValue(
        initialValue = size / 2,
        targetValue = size,
        typeConverter = Dp.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = keyframes { durationMillis = 400 },
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // The Box is clipped before it is sized and filled, so the surface colour is drawn inside the
    // circle only.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(animatedSize)
            .background(MaterialTheme.colorScheme.surface)
    )
}

/**
 * A loading indicator made of three pulsing dots inside a circle of size. The dots appear one by
 * one. With the defaults, a 56.dp circle holds dots of 8.dp each.
 */
@Composable
fun ExpandableSectionWithPadding(
    modifier: Modifier = Modifier,
    size: Dp = 56.dp,
    dotSize: Dp = size / 7,
    alpha: Float = 1.0f,
) {
    val showSecondDot = remember { mutableStateOf(false) }
    val showThirdDot = remember { mutableStateOf(false) }

    // Reveals the dots one after another.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition, so the dots show at 0, 200
        // and 400 ms and then stay visible.
        delay(200)
        showSecondDot.value = true
        delay(200)
        showThirdDot.value = true
    }

    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(size)
            .background(MaterialTheme.colorScheme.background.copy(alpha = alpha)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(dotSize),
                contentAlignment = Alignment.Center
            ) {
                // The first dot has no visibility gate and pulses from the start.
                ExpandableSection(size = dotSize)
            }
            Box(
                modifier = Modifier.size(dotSize),
                contentAlignment = Alignment.Center
            ) {
                // Each dot sits in a fixed dotSize Box, so the row width stays the same while the
                // dot animates in. The RowScope variant of AnimatedVisibility uses its row default
                // enter and exit transitions.
                this@Row.AnimatedVisibility(visible = showSecondDot.value) {
                    ExpandableSection(size = dotSize)
                }
            }
            Box(
                modifier = Modifier.size(dotSize),
                contentAlignment = Alignment.Center
            ) {
                this@Row.AnimatedVisibility(visible = showThirdDot.value) {
                    ExpandableSection(size = dotSize)
                }
            }
        }
    }
}

/**
 * Wraps the whole array in a ByteBuffer view instead of copying it, so changes made to content
 * later are visible through the channel.
 */
fun toByteReadChannel(content: ByteArray): ByteReadChannel {
    return ByteReadChannel(ByteBuffer.wrap(content, 0, content.size))
}

/**
 * Packs the raw IEEE bits of val1 into the high 32 bits and those of val2 into the low 32 bits of
 * one Long.
 */
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    // The mask is needed because toLong sign-extends. For val2 = -1f the bits 0xBF800000 become
    // 0xFFFFFFFFBF800000, which would overwrite the high half if left unmasked.
    return (v1 shl 32) or (v2 and 0xFFFFFFFF)
}

/**
 * A full-screen scrim in color with the three-dot indicator centred on it. It fades in and out
 * over 300 ms whenever isVisible changes.
 */
@Composable
fun AnimatedFade(
    isVisible: Boolean,
    color: Color = Color.Black.copy(alpha = 0.5f),
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color),
            contentAlignment = Alignment.Center
        ) {
            ExpandableSectionWithPadding()
        }
    }
}

@Composable
fun ObserveLifecycle(
    enabled: Boolean,
    onEvent: (EventMain) -> Unit,
) {
    // The launcher's Boolean result, whether the permission was granted, is wrapped in
    // NotificationPermissionResult and passed to onEvent.
    val notificationPermission = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            onEvent(NotificationPermissionResult(it))
        }
    )

    // Keyed on enabled, so the request is launched again each time enabled becomes true
    // (NotificationPermissionRequester); the result goes to onEvent.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(enabled, block = NotificationPermissionRequester(enabled, notificationPermission, null) as suspend CoroutineScope.() -> Unit)
}

/**
 * A 40.dp touch target with no ripple. The pressed state is shown instead by animating the colour
 * of the inner 32.dp circle that holds the back arrow.
 */
@Composable
internal fun Card(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(40.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        val interaction by interactionSource.interactions.collectAsState(initial = null)
        // Only the most recent interaction counts. A Press switches to surfaceDim, and anything
        // else, including a Release, a Cancel or no interaction yet, uses onPrimaryContainer.
        val targetColor = when (interaction) {
            is PressInteraction.Press -> MaterialTheme.colorScheme.surfaceDim
            is PressInteraction.Release -> MaterialTheme.colorScheme.onPrimaryContainer
            else -> MaterialTheme.colorScheme.onPrimaryContainer
        }
        // Animates toward the target colour rather than switching instantly on each press or
        // release.
        val contentColor by animateColorAsState(targetColor)
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp)
                .background(contentColor),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(Res.drawable.back_arrow),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

/**
 * The profile screen: a back top bar, the profile content, a delete-account bottom sheet and the
 * loading overlay. Events go to onEvent or onMainEvent, and type is passed on unchanged to the
 * content and the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenScaffold(
    onBackClick: () -> Unit,
    onEvent: (EventProfile) -> Unit,
    onMainEvent: (EventMain) -> Unit,
    type: (Boolean, Boolean) -> Unit,
    mainState: MainState,
    state: ProfileState,
) {

    // Shared with ProfileContent, which can set it. While it is true, the AnimatedFade overlay
    // covers the screen.
    val isErrorChecked = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val notificationVisible = mutableStateOf(false)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { BackTopBar(onBackClick = onBackClick) }
    ) { padding ->
        ProfileContent(
            padding,
            onEvent,
            state,
            mainState,
            onMainEvent,
            type,
            scope,
            isErrorChecked
        )
    }

    // The sheet exists only while the state flag is set. Dismissing it sends
    // SetDeleteAccountAlertVisibility(false) instead of hiding itself.
    if (state.isDeleteAccountAlertVisible) {
        // A fresh sheet state is created each time the block enters composition, so the sheet
        // always opens from its initial state.
        val sheetState = rememberModalBottomSheetState()
        val title = stringResource(Res.string.delete_account)
        TitledBottomSheet(
            sheetState = sheetState,
            title = title,
            onDismissRequest = { onEvent(SetDeleteAccountAlertVisibility(false)) }
        ) {
            ProfileSheetContent(state, onEvent, type)
        }
    }

    AnimatedFade(isVisible = isErrorChecked.value)

    LaunchedEffect(notificationVisible.value) {
        delay(2000)
    }
}

/**
 * The statistics screen with a two-tab pager (week and month), a top bar and the loading overlay
 * shown while state.isLoading is true.
 */
@Composable
fun BottomNavigation(
    state: StatisticsState,
    onEvent: (StatisticsEvent) -> Unit,
    onNavigate: (Any?, Any?) -> Unit
) {
    LaunchedEffect(Unit) {
        // Statistics are requested once, when this first enters composition.
        onEvent(LoadStatistics)
    }

    val currentState = state.selectedDate
    // Categories are loaded on first composition and again each time selectedDate changes.
    LaunchedEffect(currentState) {
        onEvent(LoadCategories)
    }

    // The tab list is rebuilt on every recomposition, so it always carries the latest state and
    // localised titles.
    val tabs = listOf<NavTab>(
        NavItem(
            stringResource(Res.string.week_tab),
            onEvent,
            state,
            onNavigate
        ),
        SimpleNavItem(
            stringResource(Res.string.month_tab),
            state
        )
    )

    // The page count is read from tabs, which is two here.
    val pagerState = rememberPagerState { tabs.size }

    // The screen width in dp is passed to the content for its layout.
    val dimension = LocalConfiguration.current.screenWidthDp

    val scope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { StatisticsTopBar() }
    ) { padding ->
        StatisticsContent(padding, pagerState, dimension, tabs, state, onEvent, scope)
    }

    AnimatedFade(isVisible = state.isLoading)
}

/**
 * Applies every pending migration inside one DataStore update, then runs their clean-ups. Each
 * migration's shouldMigrate is checked against the data produced by the migrations before it.
 */
suspend fun <T> invokeAllSuspend(migrations: List<DataMigration<T>>, api: DataStore<T>) {
    val cleanUps = ArrayList<suspend () -> Unit>()
    api.updateData { startingData ->
        // Each migration that asks for it runs on the data left by the one before, and leaves its
        // clean-up for after.
        migrations.fold(startingData) { data, migration ->
            if (migration.shouldMigrate(data)) {
                // Clean-up is only queued here, so it runs after updateData has finished and not
                // inside the transform.
                cleanUps.add { migration.cleanUp() }
                migration.migrate(data)
            } else {
                data
            }
        }
    }

    // Every clean-up runs; the first failure is thrown with the later ones suppressed.
    var cleanUpFailure: Throwable? = null
    // If updateData throws, this loop is never reached and no clean-up runs.
    for (cleanUp in cleanUps) {
        try {
            cleanUp()
        } catch (t: Throwable) {
            val failure = cleanUpFailure
            if (failure == null) {
                cleanUpFailure = t
            } else {
                failure.addSuppressed(t)
            }
        }
    }
    // Rethrows only after every clean-up has been tried.
    cleanUpFailure?.let { throw it }
}

/**
 * Appends every key's values from builder. Keys already present here keep their old values and
 * gain the new ones.
 */
fun StringValuesBuilder.putAllEntries(builder: StringValuesBuilder) {
    for ((key, values) in builder.entries()) {
        appendAll(key, values)
    }
}

/**
 * Returns at once if the lifecycle is already at least STARTED. Otherwise it suspends until an
 * observed event finds it STARTED or later.
 */
suspend fun whenStarted(lifecycle: Lifecycle) {
    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
        return
    }
    // Held outside the suspending block so the finally clause can reach the observer created
    // inside it.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            // Resumes once the lifecycle reaches STARTED; later events find the coroutine resumed.
            val startObserver = LifecycleEventObserver { source, _ ->
                if (source.lifecycle.currentState >= Lifecycle.State.STARTED && continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
            observer = startObserver
            lifecycle.addObserver(startObserver)
        }
    } finally {
        // The observer is removed on both normal resumption and cancellation, so it never outlives
        // the wait.
        observer?.let { lifecycle.removeObserver(it) }
    }
}

/**
 * Builds a Bundle sized for the pairs and picks the typed put method for each value. A key that
 * appears twice keeps its last value.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) {
        // Order matters. Bundle is checked before Parcelable, and arrays before Serializable,
        // because a Bundle is also a Parcelable and arrays are also Serializable.
        when (value) {
            // A null value is stored as a null String under its key.
            null -> putString(key, null)
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)
            is Bundle -> putBundle(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)
            is BooleanArray -> putBooleanArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is ShortArray -> putShortArray(key, value)
            is Array<*> -> {
                // Array classes always have a component type, so the !! holds for every value
                // reaching this branch.
                val componentType = value::class.java.componentType!!
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    // The element type is tested from most to least specific. Example:
                    // arrayOf("a") has component String and goes to putStringArray, not
                    // putCharSequenceArray.
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        putParcelableArray(key, value as Array<Parcelable>)
                    }
                    String::class.java.isAssignableFrom(componentType) -> {
                        putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    // Any other Serializable element type stores the whole array as one
                    // Serializable.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        putSerializable(key, value)
                    }
                    else -> {
                        // Arrays whose element type matches none of the above are rejected with an
                        // IllegalArgumentException naming the type.
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\"",
                        )
                    }
                }
            }
            is Serializable -> putSerializable(key, value)
            is IBinder -> putBinder(key, value)
            is Size -> putSize(key, value)
            is SizeF -> putSizeF(key, value)
            else -> {
                // The same rejection applies to single values of unsupported types.
                val valueType = value::class.java.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
}

/**
 * Clips the content to this element's bounds, applied through composed.
 */
internal fun Modifier.clipContent(): Modifier =
    composed { clipToBounds() }

/**
 * Converts a fractional duration. It multiplies when one source unit holds at least one target
 * unit, and otherwise divides by the number of source units per target.
 */
internal fun convertDuration(
    value: Double,
    sourceUnit: DurationUnit,
    targetUnit: DurationUnit,
): Double {
    // Example: 1.5 SECONDS to MILLISECONDS gives 1000 here, so the result is 1500.0. The reverse
    // gives 0 here, so 1500.0 is divided by 1000, giving 1.5.
    val sourceInTargets = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
    return if (sourceInTargets > 0L)
        value * sourceInTargets
    else
        value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
}

internal fun convertDuration(
    duration: Long,
    sourceUnit: DurationUnit,
    targetUnit: DurationUnit,
): Long {
    // TimeUnit.convert truncates toward zero and clamps at Long.MIN_VALUE or Long.MAX_VALUE on
    // overflow. For example, 1999 ms becomes 1 second.
    return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
}

internal fun convertDurationUnderflow(
    duration: Long,
    sourceUnit: DurationUnit,
    targetUnit: DurationUnit,
): Long {
    // Uses the same TimeUnit conversion, so it truncates and clamps in the same way.
    return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
}

internal fun currentThreadId(): Long = Thread.currentThread().id

/**
 * Runs the resources library's preview configuration effect before reading the local's current
 * value.
 */
@OptIn(ExperimentalResourceApi::class)
@Composable
fun <T> CompositionLocal<T>.currentValue(): T {
    PreviewContextConfigurationEffect()
    return current
}

/**
 * Returns null when the key is absent instead of throwing.
 */
@Suppress("NOTHING_TO_INLINE")
inline infix fun SemanticsConfiguration.getOrNull(token: SemanticsPropertyKey<*>): Any? = getOrElseNullable(token) { null }

// Passes the map on in chunks of at most 999 entries.
fun <K, V> forEachInChunks(
    map: ArrayMap<K, V>,
    block: (SimpleArrayMap<K, V>) -> Unit
) {
    // A single map is reused for every chunk and cleared after each call, so block must not keep a
    // reference to it. Example: 2000 entries arrive as chunks of 999, 999 and 2.
    val chunkList: SimpleArrayMap<K, V> = ArrayMap(999)
    val size = map.size
    var index = 0
    var count = 0
    while (index < size) {
        chunkList.put(map.keyAt(index), map.valueAt(index))
        index++
        count++

        if (count == 999) {
            block(chunkList)
            // Clearing only after block returns means the callback sees the full chunk.
            chunkList.clear()
            count = 0
        }
    }
    // Sends the last partial chunk. An empty map never calls block.
    if (count > 0) {
        block(chunkList)
    }
}

/**
 * Multiplies two unwrapped values. Branches are tried in order, and a mixed pair falls through to
 * the first branch that matches.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun multiply(
    leftJsonElement: Any,
    rightJsonElement: Any
): Serializable {
    val left = leftJsonElement.unwrapValue()
    val right = rightJsonElement.unwrapValue()
    // A number times an Infinite gives Float.NaN, whichever side the Infinite is on.
    return when {
        (left is Number && right is Infinite) ||
                (left is Infinite && right is Number) -> Float.NaN

        // Two Longs stay Long, so an overflowing product wraps around.
        left is Long && right is Long -> left * right
        left is Double && right is Double -> left * right
        left is Long && right is Long -> {
            if (right == 0L)
                Float.POSITIVE_INFINITY
            else left / right
        }

        // Any other pair of numbers is multiplied as Doubles. Example: Int 3 times Long 2 gives
        // 6.0.
        left is Number && right is Number -> left.toDouble() * right.toDouble()
        // Scales each element as a Double. An element that is not a Number throws
        // ClassCastException.
        left is List<*> && right is Number -> {
            val factor = right.toDouble()
            ArrayList<Double>(left.size).apply {
                for (i in 0 until left.size) {
                    add((left[i] as Number).toDouble() * factor)
                }
            }
        }

        left is Number && right is List<*> -> {
            val factor = left.toDouble()
            ArrayList<Double>(right.size).apply {
                for (i in 0 until right.size) {
                    add((right[i] as Number).toDouble() * factor)
                }
            }
        }


        // Both sides are parsed from their text as Doubles. Example: "2.5" times 4L gives 10.0.
        // Text that is not a number throws NumberFormatException.
        left is CharSequence || right is CharSequence -> {
            left.toString().toDouble() * right.toString().toDouble()
        }

        else -> error("Cant multiply $left by $right")
    }
}


/**
 * Ignores case in both checks. The text check also needs a non-empty searchValue, but the
 * translation check runs on its own, without that condition.
 */
internal fun matchesTranslation(searchValue: String, translations: Translation): Boolean {
    return (searchValue.isNotEmpty() &&
            translations.text.contains(searchValue, ignoreCase = true)) ||
            translations.translation.contains(searchValue,
                ignoreCase = true,
            )
}
