@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package R

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.habit.action.CreateHabitState
import app.habit.action.HabitAction
import app.schedule.ScheduleOptionRow
import app.schedule2.DaysItem
import app.ui.PrimaryButton
import app.ui.animated.DaysSaveAction
import app.ui.animated.OnSubmitAction
import app.ui2.AutoHideMessage
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * One arity-3 lambda with nine untyped fields. kind picks the body in invoke(), and each body casts
 * the fields to the types its caller passed, so a field of the wrong type throws ClassCastException.
 * Kind 0 is the decoration box of material3's TextField (built only by that library's code), kind 1
 * the habit form's save area, kind 2 the schedule sheet's options with its save button.
 */
class SheetContentLambda2 : Lambda<Any?>, Function3<Any?, Any?, Any?, Any?> {
    // Selects which of the bodies in e() runs.
    @JvmField
    val kind: Int

    /**
     * Read as TextFieldValue when kind is 0, CreateHabitState when kind is 1, and a Function1 for any other kind.
     */
    @JvmField
    val config: Any?

    @JvmField
    val expanded: Boolean

    /**
     * Read as VisualTransformation when kind is 0, CoroutineScope when kind is 1, and CreateHabitState for any other kind.
     */
    @JvmField
    val style: Any?

    @JvmField
    val state: Any?

    @JvmField
    val content: Any?

    @JvmField
    val onDismiss: Function<*>

    /**
     * Read as Shape when kind is 0 and as a Function1 for every other kind.
     */
    @JvmField
    val onSelect: Any?

    @JvmField
    val options: Any?

    constructor(
        config: TextFieldValue,
        expanded: Boolean,
        style: VisualTransformation,
        state: MutableInteractionSource,
        content: Function2<*, *, *>,
        onDismiss: Function2<*, *, *>,
        onSelect: Shape,
        options: TextFieldColors
    ) : super(3) {
        // This constructor always yields kind 0, and its parameter types are the ones body 0 casts
        // to.
        kind = 0
        this.config = config
        this.expanded = expanded
        this.style = style
        this.state = state
        this.content = content
        this.onDismiss = onDismiss
        this.onSelect = onSelect
        this.options = options
    }

    /**
     * Here the caller chooses kind. Bodies 1 and 2 read onDismiss and onSelect as a Function1, which
     * matches these parameters.
     */
    constructor(
        expanded: Boolean,
        config: Any?,
        style: Any?,
        state: Any?,
        content: Any?,
        onDismiss: Function1<*, *>,
        onSelect: Function1<*, *>,
        options: Any?,
        kind: Int
    ) : super(3) {
        this.kind = kind
        this.expanded = expanded
        this.config = config
        this.style = style
        this.state = state
        this.content = content
        this.onDismiss = onDismiss
        this.onSelect = onSelect
        this.options = options
    }

    /**
     * p3 is a Number carrying bit flags. Every branch returns Unit. The bodies are composed through
     * composable lambdas called with the composer (a composable lambda is a Function with the
     * composer and the changed flags last).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val bodyContent = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // When neither bit of 0x6 is set, they are filled from changedInstance(bodyContent):
                // 0x4 if it returns true, 0x2 if not. For example, dirty 0 with false becomes 0x2.
                if ((dirty and 0x6) == 0) {
                    dirty = dirty or (if (composer.changedInstance(bodyContent)) 0x4 else 0x2)
                }
                // Masking with 0x13 equals 0x12 only when 0x1 is clear and both 0x10 and 0x2 are
                // set. Then, if the composer is skipping, only skipToGroupEnd runs.
                if ((dirty and 0x13) == 0x12 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = (config as TextFieldValue).text
                    val transformation = style as VisualTransformation
                    val interactionSource = state as MutableInteractionSource
                    val label = content as @Composable () -> Unit
                    val trailing = onDismiss as @Composable () -> Unit
                    val shape = onSelect as Shape
                    val colors = options as TextFieldColors
                    val decorationBox: @Composable () -> Unit = {
                        TextFieldDefaults.DecorationBox(
                            text, bodyContent as @Composable () -> Unit, expanded, false, transformation, interactionSource,
                            label = label, placeholder = null, trailingIcon = trailing, shape = shape, colors = colors
                        )
                    }
                    (decorationBox as Function2<Composer, Int, Unit>)(composer, 1)
                }
                return Unit
            }
            // Kind 1 ignores p1 and p3 and has no early exit, so its body runs on every call.
            1 -> {
                val composer = p2 as Composer
                val habitState = config as CreateHabitState
                val scope = style as CoroutineScope
                val nameFocus = state as FocusRequester
                val nameInView = content as BringIntoViewRequester
                val onEvent = onDismiss as (HabitAction) -> Unit
                val onMainEvent = onSelect as (Any) -> Unit
                val onSaved = options as () -> Unit
                val saveArea: @Composable () -> Unit = {
                    Column(Modifier, androidx.compose.foundation.layout.Arrangement.Top, Alignment.Start) {
                        // Whether the check's message shows, and its text.
                        val messageVisible = remember { mutableStateOf(false) }
                        val messageState = remember { mutableStateOf("") }
                        val showMessage = messageVisible.value
                        val message = messageState.value
                        // Built only once; it captures only messageVisible, which is itself stored.
                        val hideMessage = remember { { messageVisible.value = false } }
                        AutoHideMessage(visible = showMessage, text = message, onHide = hideMessage)
                        val blankNameMessage = stringResource(G5.n_2.c.value as StringResource)
                        val noCategoryMessage = stringResource(G5.r_2.u.value as StringResource)
                        val buttonModifier = Modifier.fillMaxWidth().padding(top = 12.dp)
                        // G5.r_2.r is used only when both expanded and habitState.isTemplate are
                        // false. Any other combination uses G5.j_2.P.
                        val buttonText = stringResource(
                            if (!expanded && !habitState.isTemplate) G5.r_2.r.value else G5.j_2.P.value
                        )
                        // Rebuilt when any captured value reports a change; a value added to the
                        // action needs its own key here, or the callback keeps the old value.
                        val onConfirmCallback = remember(
                            habitState, scope, blankNameMessage, nameFocus, nameInView, noCategoryMessage, expanded,
                            onEvent, onMainEvent, onSaved
                        ) {
                            OnSubmitAction(
                                habitState, scope, messageState as MutableState<String?>, noCategoryMessage, messageVisible,
                                expanded, onEvent, blankNameMessage, nameFocus, nameInView, onMainEvent, onSaved
                            )
                        }
                        PrimaryButton(buttonModifier, text = buttonText, onClick = onConfirmCallback)
                    }
                }
                (saveArea as Function2<Composer, Int, Unit>)(composer, 1)
                return Unit
            }
            else -> {
                // This branch runs for kind 2 and for any other value not 0 or 1. p1 is ignored.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The skip happens only when masking with 0x11 gives 16 and the composer is
                // skipping. For example, p3 0x10 skips, while 0x11 always runs the body.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val onEvent = config as (HabitAction) -> Unit
                    val habitState = style as CreateHabitState
                    val onClose = state as () -> Unit
                    val optionList = content as List<*>
                    val isSelected = onDismiss as (Any?) -> Any?
                    val selectOption = onSelect as (Any?) -> Unit
                    val selection = options as MutableState<DaysItem>
                    val sheetBody: @Composable () -> Unit = {
                        Box(Modifier, Alignment.TopStart) {
                            // The options scroll in a column with a top padding of 24.
                            Column(
                                Modifier.padding(top = 24.dp).verticalScroll(rememberScrollState(), true),
                                androidx.compose.foundation.layout.Arrangement.Top, Alignment.Start
                            ) {
                                // The list must hold only DaysItem elements, or the cast below throws.
                                optionList.forEachIndexed { buttonIndex, next ->
                                    val option = next as DaysItem
                                    // Divider between consecutive options: n options draw n-1.
                                    if (buttonIndex > 0) {
                                        HorizontalDivider(
                                            Modifier.padding(horizontal = 16.dp),
                                            color = MaterialTheme.colorScheme.surfaceDim
                                        )
                                    }
                                    val buttonModifier = Modifier.fillMaxWidth().padding(16.dp)
                                    val buttonLabel = option.text
                                    // Only an option whose id equals "custom" shows its counter.
                                    val showCounter = option.id == "custom"
                                    val intervalId = option.intervalId
                                    // onDismiss is called once per option on every run and must
                                    // return a Boolean.
                                    val selected = isSelected.invoke(option) as Boolean
                                    val selectedItem = habitState.selectedDaysItem
                                    // The click is rebuilt when onSelect, the option or config
                                    // changes; otherwise the stored one is reused.
                                    val onOptionClick = remember(selectOption, option, onEvent) {
                                        DaysOptionClick(selectOption, option, onEvent)
                                    }
                                    ScheduleOptionRow(
                                        buttonModifier, buttonLabel, intervalId, selected, showCounter, 0,
                                        {}, selectedItem, {}, {}, onOptionClick
                                    )
                                }
                                Spacer(Modifier.height(111.dp))
                            }
                            val saveButtonModifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                            val saveText = stringResource(G5.j_2.a())
                            // Rebuilt when expanded, config, style, state or options changes.
                            val onSaveClick = remember(expanded, onEvent, habitState, onClose, selection) {
                                DaysSaveAction(expanded, onEvent, habitState, onClose, selection)
                            }
                            PrimaryButton(saveButtonModifier, text = saveText, onClick = onSaveClick)
                        }
                    }
                    (sheetBody as Function2<Composer, Int, Unit>)(composer, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}

/**
 * A schedule option's click (kind 2): the option becomes the selection; a custom option also
 * opens the interval sheet, where its value is set.
 */
private class DaysOptionClick(
    private val onSelect: (Any?) -> Unit,
    private val option: DaysItem,
    private val onEvent: (HabitAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSelect(option)
        if (option.id == "custom") onEvent(app.habit.action.SetIntervalSheetVisibility(true))
    }
}
