/*
 * Builds the content of a searchable bottom sheet in two nested layers, chosen by level. The level
 * 1 instance, built by the second constructor, remembers a page-count supplier over entries,
 * creates the pager and coroutine scope, and lays out a Scaffold with SheetTopBar as its top bar.
 * Its content slot builds a level 0 instance with the first constructor, passing along the pager,
 * the scope and the Scaffold padding. The level 0 instance stacks the search field above a
 * Crossfade that turns the field's focus into SheetContent's sheetOpen flag. Because two untyped
 * fields change meaning with level, each instance must come from the constructor that matches its
 * level.
 */
package app.schedule2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DontMemoize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.resources.Res
import app.resources.find_icon
import app.ui.compose
import app.util.SearchFields
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda
import org.jetbrains.compose.resources.stringResource

/** Bottom-sheet content: the search field above its results (level 0), or the sheet scaffold (level 1). */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
class BottomSheetContent : Lambda<Unit>, Function3<Any?, Composer, Int, Unit> {
    /**
     * pagerOrState and scopeOrSheetState hold different types depending on level. At level 0 they
     * are the pager and the coroutine scope, and at level 1 they are the MutableState and the SheetState. invoke casts by
     * level, so mixing them throws.
     */
    @JvmField val level: Int
    /**
     * The current search text; at level 0 it fills the field and goes to SheetContent, where an
     * empty value means no query.
     */
    @JvmField val query: String
    @JvmField val onQueryChange: (Any?) -> Unit
    /**
     * Read by SheetContent as a List of result rows; any other value type fails the cast there.
     */
    @JvmField val resultState: State<*>
    @JvmField val categoryRows: List<*>
    @JvmField val pagerOrState: Any
    /**
     * Holds one element per pager page; its size becomes the page count through ItemCountSupplier,
     * which keeps tabs and pages the same in number.
     */
    @JvmField val entries: ArrayList<*>
    @JvmField val scopeOrSheetState: Any
    @JvmField val onSelect: (Any?) -> Unit
    @JvmField val dismiss: (Any?) -> Unit

    constructor(
        query: String,
        onQueryChange: (Any?) -> Unit,
        resultState: State<*>,
        categoryRows: List<*>,
        pager: PagerState,
        entries: ArrayList<*>,
        coroutineScope: CoroutineScope,
        onSelect: (Any?) -> Unit,
        dismiss: (Any?) -> Unit,
    ) : super(3) {
        this.level = 0
        this.query = query
        this.onQueryChange = onQueryChange
        this.resultState = resultState
        this.categoryRows = categoryRows
        this.pagerOrState = pager
        this.entries = entries
        this.scopeOrSheetState = coroutineScope
        this.onSelect = onSelect
        this.dismiss = dismiss
    }

    /**
     * The parameter order differs from the level 0 constructor, so arguments have to be matched by
     * type, not by position; state is only passed on to SheetTopBar.
     */
    constructor(
        entries: ArrayList<*>,
        query: String,
        resultState: State<*>,
        state: MutableState<Boolean>,
        onQueryChange: (Any?) -> Unit,
        sheetState: SheetState,
        categoryRows: List<*>,
        onSelect: (Any?) -> Unit,
        dismiss: (Any?) -> Unit,
    ) : super(3) {
        this.level = 1
        this.entries = entries
        this.query = query
        this.resultState = resultState
        this.pagerOrState = state
        this.onQueryChange = onQueryChange
        this.scopeOrSheetState = sheetState
        this.categoryRows = categoryRows
        this.onSelect = onSelect
        this.dismiss = dismiss
    }

    /**
     * The scope is PaddingValues at level 0 and a ColumnScope at level 1; a scope of the wrong
     * type throws ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        if (level == 0) {
            // At level 0 the scope must be PaddingValues. Its bottom value is passed into the
            // column modifier.
            val padding = scope as PaddingValues
            // When the caller leaves the argument bits (mask 6) unset, the padding is compared
            // with its stored value: 4 marks it changed and 2 marks it unchanged. For example,
            // changed = 16 with equal padding gives dirty = 18.
            val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed
            // The body is skipped only when the masked bits equal 18 and the composer allows
            // skipping: 18 and 0x13 is 18, so the example skips, while a changed padding (bit 4)
            // always recomposes.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Only the bottom inset of the Scaffold padding is applied here; the other sides
                // are not used.
                val columnModifier = Modifier.fillMaxWidth().padding(bottom = padding.calculateBottomPadding())
                val pager = pagerOrState as PagerState
                val coroutineScope = scopeOrSheetState as CoroutineScope
                composer.compose {
                Column(columnModifier, Arrangement.Top, Alignment.Start) {

                // This group gives the interaction source a fixed slot, so the same source, and
                // with it the field's focus state, survives recomposition.
                composer.startReplaceGroup(-662257955)
                val remembered = composer.rememberedValue()
                val empty = Composer.Empty
                // A stored interaction source is reused. Otherwise a new one is created and stored.
                val interactionSource = (if (remembered === empty) MutableInteractionSource().also { composer.updateRememberedValue(it) } else remembered) as MutableInteractionSource
                composer.endReplaceGroup()
                // The one focus state drives two things: the field's isFocused argument and the
                // Crossfade target below.
                val focused = interactionSource.collectIsFocusedAsState()
                val focusManager = LocalFocusManager.current
                val fieldModifier = Modifier.padding(top = 24.dp).padding(horizontal = 16.dp)
                val isFocused = focused.value
                val title = stringResource(Res.string.find_icon)

                composer.startReplaceGroup(655565057)
                // The value-change wrapper is rebuilt whenever onQueryChange differs from the last
                // pass; the later changed call checks its own slot for the clear wrapper.
                val queryChanged = composer.changed(onQueryChange)
                var onValueChange = composer.rememberedValue()
                if (queryChanged || onValueChange === empty) {
                    // Remembered by hand in this group, so the compiler's own memoizing (a group of its own) stays off.
                    onValueChange = @DontMemoize { it: Any? -> onQueryChange(it) }
                    composer.updateRememberedValue(onValueChange)
                }
                val clearChanged = composer.changed(onQueryChange)
                var onClear = composer.rememberedValue()
                if (clearChanged || onClear === empty) {
                    // Clearing is sent through onQueryChange with an empty string rather than
                    // through a separate callback.
                    onClear = @DontMemoize { onQueryChange("") }
                    composer.updateRememberedValue(onClear)
                }
                composer.endReplaceGroup()
                SearchFields.searchField(
                    fieldModifier, query, onValueChange as (Any?) -> Unit, onClear as () -> Unit,
                    interactionSource, isFocused, title, focusManager,
                )

                // The tabs and pager show while the field is not focused, the results while it is.
                val showTabs = !focused.value
                // Each Crossfade state builds a fresh SheetContent with showTabs as its sheetOpen
                // flag. For example, a focused field gives false, so the results show; an
                // unfocused field gives true, so the tabs and pager show.
                Crossfade(showTabs, label = "") {
                    SheetContent(resultState, query, categoryRows, pager, entries, coroutineScope, onSelect, dismiss)(it, currentComposer, 0)
                }
                }
                }
            }
        } else {
            // At level 1 the scope must be a ColumnScope.
            scope as ColumnScope
            // Level 1 has no argument check; it skips only when bits 0x11 read 16 and the composer
            // allows skipping.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(655565057)
                // changedInstance compares by identity, so a new list replaces the supplier even
                // when its contents are equal. A list changed in place keeps the old supplier,
                // which still reports the current size because it reads entries.size on each call.
                val entriesChanged = composer.changedInstance(entries)
                var pageCount = composer.rememberedValue()
                val empty = Composer.Empty
                if (entriesChanged || pageCount === empty) {
                    pageCount = ItemCountSupplier(entries, 0)
                    composer.updateRememberedValue(pageCount)
                }
                composer.endReplaceGroup()
                composer.compose {
                // The pager is created here from the count supplier and handed to the level 0
                // body, which casts it to PagerState.
                val pager = rememberPagerState(pageCount = pageCount as () -> Int)
                val coroutineScope = rememberCoroutineScope()
                val fill = Modifier.fillMaxWidth()
                val state = pagerOrState as MutableState<Boolean>
                val sheetState = scopeOrSheetState as SheetState
                val topBar = SheetTopBar(query, resultState, state, coroutineScope, onQueryChange, sheetState)
                // The Scaffold's inner padding becomes the PaddingValues scope of the nested level
                // 0 instance.
                Scaffold(fill, topBar = { topBar(currentComposer, 0) }) { padding ->
                    BottomSheetContent(
                        query, onQueryChange, resultState, categoryRows, pager, entries, coroutineScope,
                        onSelect, dismiss,
                    )(padding, currentComposer, 0)
                }
                }
            }
        }
    }
}
