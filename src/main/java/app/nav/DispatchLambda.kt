/*
 * Packs many small zero-argument callbacks into one class. Each instance holds a target, a payload
 * and a case number, and invoke casts the two objects to the types that case expects and then runs
 * that case's action. Most cases call a function or object held in target with the payload, or
 * with an event built from it, and return Unit; cases 10, 12 and 27 return a computed value
 * instead. Any index outside 0 to 28 falls to the else branch, and a target or payload of the
 * wrong type fails with a ClassCastException only when invoke runs.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.action.AttachedImage
import app.account.action.FeedbackTextError
import app.account.action.ProfileState
import app.callbacks.CallbackArgs
import app.callbacks.CallbackHolder
import app.channels.ResultChannel
import app.charts.ScaleSpec
import app.codes.CodeChannel
import app.dto.HabitDto
import app.entries.HabitEntry
import app.events.ProfileEvent
import app.flows.DelayedStartCoroutine
import app.flows.EventForwarder
import app.focus.FocusController
import app.focus.FocusNode
import app.foundation.ComposeLayoutNode
import app.foundation.TraversableNode
import app.graphics.colorToArgb
import app.habit.TemplateViewModel
import app.habit.action.TemplateDismissed
import app.habit.sync.ProfileSyncer
import app.habit2.HabitDetailState
import app.habit2.SetIsImportant
import app.habit2.SetIsImportantAction
import app.habit3.Category
import app.habit3.Habit
import app.habit3.Icon
import app.input.KeyboardController
import app.insets.InsetsControllerApi26
import app.insets.InsetsControllerApi30
import app.insets.InsetsControllerApi35
import app.insets.InsetsControllerLegacy
import app.layout.ComposeState
import app.layout.formatPhoneNumber
import app.layout.readLocalValue
import app.log.sharedLogger
import app.logging.LogLevel
import app.logging.LoggerConfig
import app.login.AuthMethod
import app.login.LoginState
import app.login.RequestCode
import app.navigation.NavController
import app.nodes.LocalNodeValue
import app.palette.LightTheme
import app.ui2.ServiceHolder
import app.remote.SyncModel
import app.services.unbindServiceSafely
import app.storage.saveText
import app.tasks.TaskHandle
import app.habit.HabitStateHolder
import app.text.completeEdit
import R.ThemeConfig
import app.ui.InsetsController
import app.ui.matchesQuery
import app.utilities.BillingClientLifecycle
import app.utilities.RegistryListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val payload: Any?
) : Lambda<Any?>(0), () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The meaning of target and payload changes per branch, so adding or editing a case means
        // keeping these casts in step with whatever constructs the instance with that index.
        when (caseIndex) {
            // Navigation back happens first, and only then is the dismissal event sent to the
            // template view model.
            0 -> {
                (target as NavController).navigateBack()
                (payload as TemplateViewModel).handleEvent(TemplateDismissed)
            }

            1 -> {
                val logger = (target as ProfileSyncer).logger
                val tag = logger.tag
                val level = LogLevel.Info
                // The message is logged only when the configured minimum level is at or below
                // Info, so a logger set above Info stays silent; the payload callback runs either
                // way.
                if ((logger.config as LoggerConfig).minLevel <= level) {
                    logger.log(level, tag, "Successfully contacted developer.", null)
                }
                (payload as () -> Unit).invoke()
            }

            2 -> {
                (target as (ProfileEvent) -> Unit).invoke(payload as ProfileEvent)
            }

            3 -> {
                (target as FocusController).clearFocus()
                // A null keyboard controller is allowed: focus is still cleared and only the
                // hiding step is skipped.
                val keyboard = payload as KeyboardController?
                keyboard?.hide()
            }

            4 -> {
                // Clears the whole text inside a single edit session.
                val holder = target as HabitStateHolder
                val buffer = holder.startEdit()
                // The finally block ends the edit session even if replace, completeEdit or
                // commitEdit throws; the payload callback after it runs only when no exception
                // escaped.
                try {
                    // Replacing the range from 0 to the current length with an empty string
                    // empties the buffer, so "abc" becomes "".
                    buffer.replace(0, buffer.text.length, "")
                    completeEdit(buffer)
                    holder.commitEdit(buffer)
                } finally {
                    holder.finishEditing(false)
                }
                (payload as () -> Unit).invoke()
            }

            5 -> {
                (target as (Category) -> Unit).invoke(payload as Category)
            }

            6 -> {
                (target as CallbackHolder).callback.invoke(payload as CallbackArgs)
            }

            7 -> {
                val onHabit = target as (String, String) -> Unit
                val habit = payload as Habit
                // The receiver gets two strings, the id in its string form and the title, rather
                // than the Habit itself.
                onHabit(habit.habitId.toString(), habit.title)
            }

            8 -> {
                (target as Ref.ObjectRef<Any?>).element = (payload as FocusNode).computeState()
            }

            9 -> {
                (target as (HabitEntry) -> Unit).invoke(payload as HabitEntry)
            }

            10 -> {
                val query = target as String
                // An empty query gives an empty list rather than every icon; otherwise only icons
                // whose name matchesQuery accepts are kept, in their original order.
                return if (query.length > 0) {
                    (payload as List<Icon>).filter { matchesQuery(query, it.name) }
                } else {
                    emptyList<Icon>()
                }
            }

            11 -> {
                (target as (Icon) -> Unit).invoke(payload as Icon)
            }

            12 -> {
                // A null spec falls back to a scale of 1, so a state of 12f gives 6f with scale 2f
                // and stays 12f with no spec.
                return (target as State<Float>).value / ((payload as ScaleSpec?)?.scale ?: 1f)
            }

            13 -> {
                (target as (SetIsImportantAction) -> Unit).invoke(SetIsImportantAction(!((payload as HabitDetailState).habit?.isImportance ?: false)))
            }

            14 -> {
                (target as ResultChannel).deliver(payload)
            }

            15 -> {
                // Like case 13 but reads the Habit directly and also passes its id, so an
                // important habit produces SetIsImportant with false.
                val habit = payload as Habit
                (target as (SetIsImportant) -> Unit).invoke(SetIsImportant(habit.habitId, !habit.isImportance))
            }

            16 -> {
                (target as CoroutineScope).launch(block = DelayedStartCoroutine(payload as TaskHandle, null))
            }

            17 -> {
                val node = target as ComposeLayoutNode
                val shape = node.shape
                val drawState = payload as ComposeState
                // The outline is rebuilt from the node's shape with the current size, layout
                // direction and draw state, replacing whatever outline the node held before.
                node.outline = shape.createOutline(drawState.scope.currentSize(), drawState.layoutDirection, drawState)
            }

            18 -> {
                (target as Ref.ObjectRef<Any?>).element = readLocalValue(payload as TraversableNode, LocalNodeValue)
            }

            19 -> {
                val registry = (target as BillingClientLifecycle).registry
                val listener = payload as RegistryListener
                // Removal and the empty check run under one lock so no other thread can change the
                // listeners between them; onLastListenerRemoved fires only when this call removed
                // the final listener, and removing a listener that is absent does nothing.
                synchronized(registry.lock) {
                    if (registry.listeners.remove(listener)) {
                        if (registry.listeners.isEmpty()) {
                            registry.onLastListenerRemoved()
                        }
                    }
                }
            }

            20 -> {
                val onEvent = target as (RequestCode) -> Unit
                val state = payload as LoginState
                // Only the field for the chosen auth method is filled and the other stays empty;
                // for a phone login every '+' is stripped before formatting with the country code.
                val phone = if (state.authMethod == AuthMethod.Phone) formatPhoneNumber(state.phone.filter { it != '+' }, state.countryCode) else ""
                val email = if (state.authMethod == AuthMethod.Email) state.email else ""
                // The same onEvent is both called here and wrapped in an EventForwarder placed
                // inside the request.
                onEvent(RequestCode(phone, email, EventForwarder(5, onEvent), CodeChannel.Default))
            }

            21 -> {
                // The connection is read from the reference when invoke runs, so it is whatever
                // was stored there last.
                unbindServiceSafely(target as Context, (payload as Ref.ObjectRef<*>).element as ServiceConnection)
            }

            22 -> {
                (target as (AttachedImage) -> Unit).invoke(payload as AttachedImage)
            }

            23 -> {
                (target as (FeedbackTextError) -> Unit).invoke(FeedbackTextError((payload as ProfileState).feedbackText.length == 0))
            }

            24 -> {
                val visible = target as MutableState<Boolean>
                val logger = sharedLogger
                // Hides first, then clears the text held in the payload state.
                visible.value = false
                (payload as MutableState<String>).value = ""
            }

            25 -> {
                // The text is saved before the payload callback runs.
                saveText(target as String)
                (payload as () -> Unit).invoke()
            }

            26 -> {
                (target as () -> Unit).invoke()
                (payload as Context).startActivity(Intent.createChooser(Intent().apply { action = Intent.ACTION_SEND; putExtra(Intent.EXTRA_TEXT, "https://www.rustore.ru/catalog/app/com.example.app"); type = "text/plain" }, null))
            }

            27 -> {
                val model = payload as SyncModel
                // This DTO, built from the model's name and attributes, is the result of invoke
                // instead of Unit.
                return HabitDto(model.name, model.attributes)
            }

            28 -> {
                // Unlike case 21, the context comes from the holder and the connection is passed
                // directly rather than through a reference.
                unbindServiceSafely((target as ServiceHolder).context, payload as ServiceConnection)
            }

            else -> {
                // Tints the system bars with the theme background and picks light or dark bar icons.
                val activityWindow = ((target as View).context as Activity).window
                val theme = payload as ThemeConfig
                // Status and navigation bars get the same color, derived from the theme
                // background.
                activityWindow.statusBarColor = colorToArgb(theme.backgroundColor)
                activityWindow.navigationBarColor = colorToArgb(theme.backgroundColor)
                val sdk = Build.VERSION.SDK_INT
                // Checks from the newest level down: 35 and up, then 30 to 34, then 26 to 29, else
                // the legacy controller; on API 31 the API 30 controller is used.
                val controller: InsetsController = if (sdk >= 35) InsetsControllerApi35(activityWindow)
                else if (sdk >= 30) InsetsControllerApi30(activityWindow)
                else if (sdk >= 26) InsetsControllerApi26(activityWindow)
                else InsetsControllerLegacy(activityWindow)
                val lightTheme = LightTheme
                // Light status bars are requested only when the theme equals LightTheme; every
                // other theme passes false.
                controller.setLightStatusBars(theme == lightTheme)
                val sdkAgain = Build.VERSION.SDK_INT
                // A second controller is chosen by the same rules and used only for the navigation
                // bars.
                val navigationController: InsetsController = if (sdkAgain >= 35) InsetsControllerApi35(activityWindow)
                else if (sdkAgain >= 30) InsetsControllerApi30(activityWindow)
                else if (sdkAgain >= 26) InsetsControllerApi26(activityWindow)
                else InsetsControllerLegacy(activityWindow)
                navigationController.setLightNavigationBars(theme == lightTheme)
            }
        }
        // Every case without its own return, including the else branch, yields Unit.
        return Unit
    }
}
