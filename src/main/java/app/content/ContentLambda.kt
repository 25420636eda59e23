// Kind 0 (LazyLayout's restart lambda) and kind 5 (Crossfade's per-state item) are library code that
// only the library constructs: they call animation-core's internal createTransitionAnimation and the
// layouts' internal measure policies and ComposeUiNode setters, hence the suppression (kind 3 holds
// the same Column internals, which the compiler inlined there).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class, InternalComposeApi::class)

package app.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createTransitionAnimation
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.account.UserPanel
import app.dialogs.MessageSheet
import androidx.compose.ui.focus.FocusRequester
import app.html.ListNode
import app.input.ClearButtonContent
import app.flows.EventForwarder
import app.login.RequestCode
import app.rows.CheckIconLambda
import app.rows.OptionRow
import app.screens.ChoiceSheet
import app.screens.InfoSheet
import app.screens.InputSheet
import app.search.SearchField
import app.search.SearchUiState
import app.settings.OptionItem
import app.ui.LineDivider
import app.ui.compose
import app.ui.valueOf
import app.ui.theme.AppColors
import app.ui.theme.LocalAppColors
import org.jetbrains.compose.resources.stringResource
import app.main.state.MainState
import app.main.state.SetErrorSnackBarVisibility
import app.snackbar.ErrorSnackBarType
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Several two-argument lambdas share this class; kind selects the body that runs.
class ContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch invoke runs: 0 to 10 each have their own, and every other value, 11
     * included, falls to the UserPanel branch.
     */
    val kind: Int
    /**
     * The four slots hold whatever the constructor was given, untyped; each branch casts them back
     * to the types it needs, so a slot of the wrong type fails with ClassCastException only when
     * invoke runs, not at construction.
     */
    val secondary: Any?
    val primary: Any?
    val tertiary: Any?
    val quaternary: Any?

    constructor(sheetState: SheetState, onDismiss: Function0<*>, onConfirm: Function0<*>, message: String, changed: Int) : super(2) {
        // Kind 4: the slots end up holding MessageSheet's arguments, so invoke reads them back as
        // secondary, primary, tertiary, quaternary, which is MessageSheet's parameter order.
        this.kind = 4
        this.secondary = sheetState
        this.primary = onDismiss
        this.tertiary = onConfirm
        this.quaternary = message
    }

    constructor(user: MainState, onEvent: Function1<*, *>, onDismiss: Function0<*>, onConfirm: Function0<*>, changed: Int) : super(2) {
        // Kind 11 is served by the else branch, which hands user, onEvent, onDismiss and onConfirm
        // to UserPanel in that order, matching how they are stored here.
        this.kind = 11
        this.secondary = user
        this.tertiary = onEvent
        this.primary = onDismiss
        this.quaternary = onConfirm
    }

    /**
     * Kind 0 passes the slots to LazyLayout in this argument order.
     */
    constructor(itemProvider: Function0<*>, modifier: Modifier, state: LazyLayoutPrefetchState?, measure: Function2<*, *, *>, changed: Int) : super(2) {
        this.kind = 0
        this.primary = itemProvider
        this.secondary = modifier
        this.tertiary = state
        this.quaternary = measure
    }

    /**
     * Puts the callback in primary and the rest in secondary to quaternary; kinds 6, 8, 9 and 10
     * read primary as their no-argument callback and the other three slots as the component's
     * leading arguments, which fits this layout.
     */
    constructor(first: Any?, second: Any?, third: Any?, onDismiss: Function0<*>, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.secondary = first
        this.tertiary = second
        this.quaternary = third
        this.primary = onDismiss
    }

    /**
     * Stores the four values in slot order with an explicit kind; kinds 1, 2, 3, 5 and 7 read
     * primary as their first input (a list, a MainState, option items, a Transition or a
     * SearchUiState), which fits this layout.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.primary = first
        this.secondary = second
        this.tertiary = third
        this.quaternary = fourth
    }

    /**
     * For every branch except 1 and 2, p1 is the Composer and p2 the changed bit mask; kind 1
     * takes a String and a Boolean, kind 2 two Booleans. Each branch returns Unit, and an argument
     * of another type fails its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // LazyLayout is composed again whatever p2 holds; the sheet kinds do the same.
                composer.compose { LazyLayout(primary as () -> LazyLayoutItemProvider, secondary as Modifier, tertiary as LazyLayoutPrefetchState?, quaternary as LazyLayoutMeasureScope.(Constraints) -> MeasureResult) }
                return Unit
            }
            // Works on shared Ref cells and a list owned by the caller: one entry is popped from
            // primary and secondary records tag. For any tag but ul or ol, the ListNode in
            // quaternary steps up to its parent (null stays null); for ul or ol it stays put and
            // the flag in tertiary is cleared.
            1 -> {
                val tag = p1 as String
                p2 as Boolean
                (primary as ArrayList<Any?>).removeLast()
                (secondary as Ref.ObjectRef<Any?>).element = tag
                // Example: current node N with parent P; tag "li" leaves P as current, while tag
                // "ol" leaves N and sets tertiary to false.
                if (tag != "ul" && tag != "ol") {
                    val current = quaternary as Ref.ObjectRef<ListNode?>
                    val node = current.element
                    current.element = node?.parent
                } else {
                    (tertiary as Ref.BooleanRef).element = false
                }
                return Unit
            }
            // Forwards checked to quaternary unless p2 is true while login is skipped; then the
            // value is dropped, a code request goes to secondary and tertiary raises the error
            // snackbar. primary is cast to MainState only when p2 is true, because && stops first.
            2 -> {
                val checked = p1 as Boolean
                if ((p2 as Boolean) && (primary as MainState).isLoginSkipped) {
                    val onRequest = secondary as Function1<Any?, Any?>
                    // A code request with both fields empty registers without a contact; once it succeeds
                    // the forwarder logs in. A failed request reports nothing of its own.
                    onRequest.invoke(RequestCode("", "", EventForwarder(2, onRequest)::invoke, { _, _ -> }))
                    (tertiary as Function1<Any?, Any?>).invoke(SetErrorSnackBarVisibility(true, ErrorSnackBarType.Default))
                } else {
                    (quaternary as Function1<Any?, Any?>).invoke(checked)
                }
                return Unit
            }
            // Builds a Column by hand: one layout node with a top-start column policy, holding one
            // OptionRow per OptionItem in primary with a divider between rows.
            3 -> {
                val composer = p1 as Composer
                // Example: p2 = 6 gives 6 and 3 = 2, so when the composer is skipping the node is
                // left as it was; p2 = 1, or a composer that is not skipping, rebuilds it.
                if (((p2 as Number).toInt() and 3) != 2 || !composer.skipping) {
                    val base = Modifier
                    val modifier = base.fillMaxWidth(1.0f)
                        .background((composer.consume(LocalAppColors) as AppColors).backgroundColor, RectangleShape)
                    val items = primary as List<*>
                    val selected = secondary as Enum<*>
                    val onSelect = tertiary as Function1<*, *>
                    val expanded = quaternary as MutableState<*>
                    val measurePolicy = composer.valueOf { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // From here to endNode at the end of this branch the node is open: the measure
                    // policy, locals, key hash and modifier are set before any row is composed, so
                    // the rows become its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in the slot table and applied only on insertion
                    // or when it differs, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Every startReplaceGroup in this loop has a matching endReplaceGroup in the
                    // same pass; an unbalanced pair would corrupt the composer's group structure.
                    composer.startReplaceGroup(1952319977)
                    items.forEachIndexed { index, element ->
                        val item = element as OptionItem
                        composer.startReplaceGroup(1952320899)
                        // Dividers go only before rows after the first: three items give two,
                        // between rows 0 and 1 and between rows 1 and 2.
                        if (index > 0) {
                            composer.compose { LineDivider(color = (composer.consume(LocalAppColors) as AppColors).dividerColor) }
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(655565057)
                        // isSelected is remembered and recomputed only on first composition or
                        // when selected's ordinal changes; e.g. with selected ordinal 2 and
                        // item.value equal to selected it stays true until the ordinal moves.
                        val selectionChanged = composer.changed(selected.ordinal)
                        var rememberedSelection = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (selectionChanged || rememberedSelection === empty) {
                            rememberedSelection = item.value == selected
                            composer.updateRememberedValue(rememberedSelection)
                        }
                        val isSelected = rememberedSelection as Boolean
                        composer.endReplaceGroup()
                        // Each row is full width, 64 dp tall and indented 8 dp at the start.
                        val rowModifier = base.fillMaxWidth(1.0f).padding(start = 8.dp).height(64.dp)
                        val label = composer.valueOf { stringResource(item.labelRes) }
                        val colorsLocal = LocalAppColors
                        // Text and icon both take the accent color.
                        val textColor = (composer.consume(colorsLocal) as AppColors).accentColor
                        val iconColor = (composer.consume(colorsLocal) as AppColors).accentColor
                        val icon = composer.valueOf { rememberComposableLambda(-1920113177, true, CheckIconLambda(0, isSelected)) }
                        composer.startReplaceGroup(-1960975799)
                        // Using or rather than || runs both changed calls every time, so each
                        // keeps its slot in the composer; short-circuiting would shift the
                        // remembered values that follow.
                        val clickChanged = composer.changed(onSelect) or composer.changed(item)
                        var rememberedClick = composer.rememberedValue()
                        if (clickChanged || rememberedClick === empty) {
                            // The click reports item.value to onSelect first, then collapses the
                            // list by setting expanded to false.
                            rememberedClick = {
                                (onSelect as (Any?) -> Any?).invoke(item.value)
                                (expanded as MutableState<Boolean>).value = false
                            }
                            composer.updateRememberedValue(rememberedClick)
                        }
                        val onClick = rememberedClick as Function0<*>
                        composer.endReplaceGroup()
                        composer.compose { OptionRow(rowModifier, label, isSelected, textColor, iconColor, icon, onClick) }
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Passes the slots to MessageSheet as sheet state, dismiss callback, confirm callback
            // and message.
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.compose { MessageSheet(secondary as SheetState, primary as () -> Any?, tertiary as () -> Any?, quaternary as String) }
                return Unit
            }
            // Wraps one crossfade state's content in a Box whose alpha animates between 0 and 1
            // along with the transition.
            5 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val zero = 0
                // Runs unless nothing changed and the composer may skip.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val transition = primary as Transition<Any?>
                    // The factory ignores segment, composer and flags and always returns the spec
                    // held in secondary.
                    val specFactory: (Transition.Segment<Any?>, Composer, Int) -> FiniteAnimationSpec<*> = { _, _, _ -> secondary as FiniteAnimationSpec<*> }
                    val converter = Float.VectorConverter
                    val currentState = transition.currentState
                    composer.startReplaceGroup(-438678252)
                    val state = tertiary
                    // Example: fading from A to B, the item for A gets 1 to 0 and the item for B
                    // gets 0 to 1; an item matching neither stays at 0.
                    val initialAlpha = if (currentState == state) 1.0f else 0.0f
                    composer.endReplaceGroup()
                    val targetState = transition.targetState
                    composer.startReplaceGroup(-438678252)
                    val targetAlpha = if (targetState == state) 1.0f else 0.0f
                    composer.endReplaceGroup()
                    // The spec for the current segment comes from secondary through specFactory.
                    val animation = composer.valueOf {
                        transition.createTransitionAnimation(
                            initialAlpha, targetAlpha,
                            specFactory.invoke(transition.segment, composer, zero) as FiniteAnimationSpec<Float>,
                            converter, "FloatAnimation"
                        )
                    }
                    // The layer block reads animation.value when the layer updates, so alpha
                    // changes redraw the layer without recomposing; the block is rebuilt only when
                    // animation changes.
                    val animationChanged = composer.changed(animation)
                    var rememberedBlock = composer.rememberedValue()
                    if (animationChanged || rememberedBlock === Composer.Empty) {
                        rememberedBlock = { scope: GraphicsLayerScope -> scope.alpha = animation.value }
                        composer.updateRememberedValue(rememberedBlock)
                    }
                    val layerBlock = rememberedBlock as (GraphicsLayerScope) -> Unit
                    val modifier = Modifier.graphicsLayer(layerBlock)
                    val content = quaternary as (Any?, Composer, Int) -> Unit
                    // The Box policy aligns the child to the top start and does not pass minimum
                    // constraints on.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // content runs inside the open node, so it becomes the Box's child; state is
                    // the value this item was built for.
                    content.invoke(state, composer, zero)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Gives InfoSheet the sheet state, the two strings from tertiary and quaternary, and
            // the callback from primary last.
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.compose { InfoSheet(secondary as SheetState, tertiary as String, quaternary as String, primary as () -> Any?) }
                return Unit
            }
            // The clear button fades in and out over 200 ms and shows only while the field is
            // focused, the query is non-empty and nothing is loading; e.g. focused with query "a"
            // while loading keeps it hidden.
            7 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val uiState = primary as SearchUiState
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val clearButton = ClearButtonContent(uiState, secondary as Function1<*, *>, tertiary as FocusRequester, quaternary as ContentLambda)
                    composer.compose {
                        AnimatedVisibility(
                            uiState.isFocused && uiState.query.length > 0 && !uiState.isLoading, Modifier,
                            fadeIn(tween(200)), fadeOut(tween(200)), "AnimatedVisibility",
                        ) { clearButton(this, currentComposer, 0) }
                    }
                }
                return Unit
            }
            // SearchField gets the state, the text-change callback, the ContentLambda from
            // quaternary and the callback from primary.
            8 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.compose { SearchField(secondary as SearchUiState, tertiary as (String) -> Any?, quaternary as ContentLambda, primary as () -> Any?) }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val sheetState = secondary as SheetState
                val text = tertiary as String
                val onSubmit = quaternary as Function1<*, *>
                val onDismiss = primary as Function0<*>
                // InputSheet takes the sheet state, callbacks and text in a different order from
                // the other sheets.
                composer.compose { InputSheet(sheetState, onDismiss as () -> Any?, onSubmit as (String) -> Any?, text) }
                return Unit
            }
            // ChoiceSheet receives two lists, from tertiary and quaternary, between the sheet
            // state and the primary callback.
            10 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.compose { ChoiceSheet(secondary as SheetState, tertiary as List<*>, quaternary as List<*>, primary as () -> Any?) }
                return Unit
            }
            else -> {
                // Handles kind 11 and any other kind above 10 or below 0.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.compose { UserPanel(secondary as MainState, tertiary as (Any?) -> Any?, primary as () -> Any?, quaternary as () -> Any?) }
                return Unit
            }
        }
    }
}
