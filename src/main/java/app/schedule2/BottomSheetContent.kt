package app.schedule2

import A.j0_2
import A.o0_2
import E.H_2
import E.L_2
import F0.A0_2
import R.G1_2
import R.x1_2
import U.T0_2
import U.Y_2
import U.o_2
import U2.C0_2
import app.resources.StringResource
import app.util.ScreenHelpers
import app.util.SearchFields
import kotlin.jvm.internal.Lambda

/** Bottom-sheet content: the search field above its results (level 0), or the sheet scaffold (level 1). */
@Suppress("UNCHECKED_CAST")
class BottomSheetContent : Lambda<Unit>, Function3<Any?, o_2, Int, Unit> {
    /**
     * pagerOrState and scopeOrSheetState hold different types depending on level. At level 0 they
     * are the pager and the coroutine scope, and at level 1 they are Y_2 and G1_2. invoke casts by
     * level, so mixing them throws.
     */
    @JvmField val level: Int
    @JvmField val query: String
    @JvmField val onQueryChange: (Any?) -> Unit
    @JvmField val resultState: T0_2
    @JvmField val categoryRows: List<*>
    @JvmField val pagerOrState: Any
    @JvmField val entries: ArrayList<*>
    @JvmField val scopeOrSheetState: Any
    @JvmField val onSelect: (Any?) -> Unit
    @JvmField val dismiss: (Any?) -> Unit

    /**
     * Level 0 constructor. The level 1 branch of invoke uses it to build the sheet body from the
     * pager and scope it created.
     */
    constructor(
        query: String,
        onQueryChange: (Any?) -> Unit,
        resultState: T0_2,
        categoryRows: List<*>,
        pager: E.e_2,
        entries: ArrayList<*>,
        coroutineScope: r7.D_2,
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
     * Level 1 constructor. state and sheetState go to the top bar, and the rest is passed on to
     * the level 0 body.
     */
    constructor(
        entries: ArrayList<*>,
        query: String,
        resultState: T0_2,
        state: Y_2,
        onQueryChange: (Any?) -> Unit,
        sheetState: G1_2,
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

    override fun invoke(scope: Any?, composer: o_2, changed: Int) {
        if (level == 0) {
            // At level 0 the scope must be an o0_2. Its a() value is passed into the column
            // modifier.
            val padding = scope as o0_2
            val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val columnModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.c, 0.0f, 0.0f, 0.0f, padding.a(), 7,
                )
                // The pager is stored as E.e_2 but must also be an H_2, or this cast throws.
                val pager = pagerOrState as H_2
                val coroutineScope = scopeOrSheetState as r7.D_2
                val measurePolicy = A.y_2.a(A.j_2.c, g0.c_2.m, composer, 0)
                val keyHash = composer.P
                val locals = composer.m()
                val modifier = g0.a_2.c(composer, columnModifier)
                val factory = E0.j_2.b
                composer.W()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, E0.j_2.f, measurePolicy)
                U.b_2.y(composer, E0.j_2.e, locals)
                val setKeyHash = E0.j_2.g
                if (composer.O || composer.H() != keyHash) {
                    C0_2.u(keyHash, composer, keyHash, setKeyHash)
                }
                U.b_2.y(composer, E0.j_2.d, modifier)

                composer.S(-662257955)
                val remembered = composer.H()
                val empty = U.k_2.a
                // A stored interaction source is reused. Otherwise s.w_2.d creates one.
                val interactionSource = (if (remembered === empty) s.w_2.d(composer) else remembered) as y.n_2
                composer.p(false)
                val focused = ScreenHelpers.rememberSelection(interactionSource, composer, 6)
                val focusManager = composer.k(A0_2.i) as l0.i
                val fieldModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.a_2.o(g0.m_2.a, 0.0f, 24f, 0.0f, 0.0f, 13), 16f, 0.0f, 2,
                )
                val isFocused = focused.value as Boolean
                val title = h7.b_2.K(StringResource.titleLabel.value as S7.E_2, composer)

                composer.S(655565057)
                // onValueChange and onClear are rebuilt whenever onQueryChange changes, so the
                // field always calls the current callback. Both wrap the same onQueryChange.
                val queryChanged = composer.g(onQueryChange)
                var onValueChange = composer.H()
                if (queryChanged || onValueChange === empty) {
                    onValueChange = j0_2(11, onQueryChange)
                    composer.d0(onValueChange)
                }
                val clearChanged = C0_2.y(composer, false, 655565057, onQueryChange)
                var onClear = composer.H()
                if (clearChanged || onClear === empty) {
                    onClear = E0.j0_2(11, onQueryChange)
                    composer.d0(onClear)
                }
                composer.p(false)
                SearchFields.searchField(
                    fieldModifier, query, onValueChange as (Any?) -> Unit, onClear as () -> Unit,
                    interactionSource, isFocused, title, focusManager, composer, 24582, 0,
                )

                // The tabs and pager show while the field is not focused, the results while it is.
                val showTabs = !(focused.value as Boolean)
                n2.q_2.b(
                    showTabs, null, null, "",
                    c0.j_2.d(
                        1274819602,
                        SheetContent(resultState, query, categoryRows, pager, entries, coroutineScope, onSelect, dismiss),
                        composer,
                    ),
                    composer, 27648, 6,
                )
                composer.p(true)
            }
        } else {
            // At level 1 the scope must be an A.B_2.
            scope as A.B_2
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.N()
            } else {
                composer.S(655565057)
                // The count supplier is rebuilt only when the entries reference changes. It reads
                // entries.size on each call, so a list grown in place is still counted.
                val entriesChanged = composer.i(entries)
                var pageCount = composer.H()
                val empty = U.k_2.a
                if (entriesChanged || pageCount === empty) {
                    pageCount = ItemCountSupplier(entries, 0)
                    composer.d0(pageCount)
                }
                composer.p(false)
                // The pager is created here from the count supplier and handed to the level 0
                // body, which casts it to H_2.
                val pager = L_2.b(pageCount as () -> Int, composer)
                // The coroutine scope is created once and then reused, so tab clicks across
                // recompositions share one scope.
                var rememberedScope = composer.H()
                if (rememberedScope === empty) {
                    rememberedScope = U.b_2.n(composer)
                    composer.d0(rememberedScope)
                }
                val coroutineScope = rememberedScope as r7.D_2
                val fill = androidx.compose.foundation.layout.c_2.c
                val state = pagerOrState as Y_2
                val sheetState = scopeOrSheetState as G1_2
                // The top bar gets state and sheetState, while the body below gets the pager and
                // scope built here.
                val topBar = c0.j_2.d(
                    -1969780579,
                    SheetTopBar(query, resultState, state, coroutineScope, onQueryChange, sheetState),
                    composer,
                )
                x1_2.a(
                    fill, null, topBar, null, null, 0, 0L, 0L, null,
                    c0.j_2.d(
                        -23554457,
                        BottomSheetContent(
                            query, onQueryChange, resultState, categoryRows, pager, entries, coroutineScope,
                            onSelect, dismiss,
                        ),
                        composer,
                    ),
                    composer, 805306758, 506,
                )
            }
        }
    }
}
