package app.bottomsheet

import A.t0_2
import R.H2_2
import R.I2_2
import R.i2_2
import U2.C0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import java.util.Locale
import kotlin.jvm.internal.Lambda
import model.SheetModel
import resources.ActionLabels
import resources.DialogLabels
import resources.TabLabels
import ui.SheetModifiers
import ui.SheetSections
import ui.TabStates

/**
 * Body of the bottom sheet: a header box holding the row of tabs,
 * the tab pages and a row with two buttons.
 */
class BottomSheetContent(
    @JvmField val bottomPadding: Float,
    @JvmField val sheetState: y.n_2,
    @JvmField val topInset: Float,
    @JvmField val sheetModel: SheetModel,
    @JvmField val tabs: e0.p_2,
    @JvmField val onSelect: r7.D_2,
    @JvmField val onTabChange: Function1<*, *>,
    @JvmField val scrollState: l0.m_2,
    @JvmField val onClose: () -> Unit,
    @JvmField val onDismiss: () -> Unit,
) : Lambda<Unit>(3), Function3<A.B_2, U.o_2, Int, Unit> {
    /**
     * Emits the header, the tab pages and the button row. Every S(...) below is closed by a
     * p(false), and every node opened with W() is closed by a p(true). Moving an emit across these
     * pairs breaks their nesting.
     */
    override fun invoke(scope: A.B_2, composer: U.o_2, changed: Int) {
        // The body runs unless the 0x11 bits of changed equal exactly 16 and composer.x() is true.
        // In that case only composer.N() runs and nothing below is emitted.
        if ((changed and 0x11) != 16 || !composer.x()) {
            val modifier = g0.m_2.a
            val fillMaxWidth =
                SheetModifiers.sheetBody(
                    androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        0.0f,
                        bottomPadding,
                        1,
                    ),
                )
            val padding16 = 16f
            val horizontalPadding = androidx.compose.foundation.layout.a_2.m(fillMaxWidth, padding16, 0.0f, 2)
            val padding8 = 8f
            val columnModifier =
                androidx.compose.foundation.layout.a_2.o(horizontalPadding, 0.0f, padding8, 0.0f, 0.0f, 13)
            val columnMeasurePolicy = A.y_2.a(A.j_2.d, g0.c_2.n, composer, 54)

            // Column node
            val columnKeyHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = g0.a_2.c(composer, columnModifier)
            val nodeConstructor = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.g0()
            }
            val setMeasurePolicy = E0.j_2.f
            U.b_2.y(composer, setMeasurePolicy, columnMeasurePolicy)
            val setLocals = E0.j_2.e
            U.b_2.y(composer, setLocals, columnLocals)
            val setKeyHash = E0.j_2.g
            // The key hash is written only when O is true or H() differs from it, so an unchanged
            // hash is not written again.
            if (composer.O || composer.H() != columnKeyHash) {
                C0_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = E0.j_2.d
            U.b_2.y(composer, setModifier, columnMaterialized)
            // tabState goes into each tab's click handler and is part of the check that decides
            // when that handler is rebuilt.
            val tabState = TabStates.rememberTabState(sheetState, composer, 6)

            // Header box
            val headerModifier =
                androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, padding16, 0.0f, 0.0f, 13),
                        1.0f,
                    ),
                    48f,
                )
            val boxMeasurePolicy = A.q_2.d(g0.c_2.a, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = g0.a_2.c(composer, headerModifier)
            composer.W()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, setMeasurePolicy, boxMeasurePolicy)
            U.b_2.y(composer, setLocals, boxLocals)
            if (composer.O || composer.H() != boxKeyHash) {
                C0_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            U.b_2.y(composer, setModifier, boxMaterialized)
            val backgroundBoxModifier = androidx.compose.foundation.layout.b_2.a.b()
            val accentColor =
                (composer.k(R.J_2.a) as R.H_2).g
            val padding4 = 4f
            A.q_2.a(
                androidx.compose.foundation.a_2.b(
                    backgroundBoxModifier,
                    accentColor,
                    H.e_2.a(padding4),
                ),
                composer,
                0,
            )

            // Row of tabs
            val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val verticalAlignment = g0.c_2.k
            val rowMeasurePolicy =
                t0_2.a(
                    A.j_2.e,
                    verticalAlignment,
                    composer,
                    54,
                )
            val rowKeyHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = g0.a_2.c(composer, rowModifier)
            composer.W()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, setMeasurePolicy, rowMeasurePolicy)
            U.b_2.y(composer, setLocals, rowLocals)
            if (composer.O || composer.H() != rowKeyHash) {
                C0_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            U.b_2.y(composer, setModifier, rowMaterialized)
            composer.S(1746810348)
            // The index only affects the shape. Index 0 gets the 4 radius on its first and last
            // corner arguments, and any other index gets it on the middle two.
            tabs.forEachIndexed { index, item ->
                val tab = item as SheetTab
                // Only ordinals 0 and 1 are handled. A third SheetTab value throws B7.c_2 here,
                // and the label lookup below has the same limit.
                val isTabEmpty =
                    when (tab.ordinal) {
                        0 -> {
                            sheetModel.primaryItems.isEmpty()
                        }
                        1 -> {
                            sheetModel.secondaryItems.isEmpty()
                        }
                        else -> throw B7.c_2(0)
                    }
                val selectedTab = sheetModel.selectedTab
                // The Boolean is recomputed only when composer.e reports a new selected ordinal or
                // H() returns U.k_2.a. Otherwise the stored result is cast back and reused.
                composer.S(655565057)
                val changedSelection = composer.e(selectedTab.ordinal)
                var rememberedSelection = composer.H()
                val empty = U.k_2.a
                if (changedSelection || rememberedSelection === empty) {
                    rememberedSelection = tab == sheetModel.selectedTab
                    composer.d0(rememberedSelection)
                }
                val isSelected = rememberedSelection as Boolean
                composer.p(false)
                val shape =
                    if (isSelected) {
                        H.e_2.a(padding4)
                    } else if (index == 0) {
                        H.e_2.c(padding4, 0.0f, 0.0f, padding4, 6)
                    } else {
                        H.e_2.c(0.0f, padding4, padding4, 0.0f, 9)
                    }
                // Emptiness is checked before selection, so an empty tab keeps the f background
                // and s_3 text even when it is the selected tab.
                val backgroundColorValue =
                    if (isTabEmpty) {
                        composer.S(-986406459)
                        val color =
                            (composer.k(R.J_2.a) as R.H_2).f
                        composer.p(false)
                        color
                    } else if (isSelected) {
                        composer.S(-986404344)
                        val color =
                            (composer.k(R.J_2.a) as R.H_2).o
                        composer.p(false)
                        color
                    } else {
                        composer.S(-986402265)
                        val color =
                            (composer.k(R.J_2.a) as R.H_2).g
                        composer.p(false)
                        color
                    }
                val backgroundColor = q.N_2.a(backgroundColorValue, null, composer, 0, 14)
                val textColorValue =
                    if (isTabEmpty) {
                        composer.S(-986395156)
                        val color =
                            (composer.k(R.J_2.a) as R.H_2).s_3
                        composer.p(false)
                        color
                    } else if (isSelected) {
                        composer.S(-986392826)
                        val color =
                            (composer.k(R.J_2.a) as R.H_2).n
                        composer.p(false)
                        color
                    } else {
                        composer.S(-986390808)
                        val color =
                            (composer.k(R.J_2.a) as R.H_2).o
                        composer.p(false)
                        color
                    }
                val textColor = q.N_2.a(textColorValue, null, composer, 0, 14)
                if (!(1.0f > 0.0)) {
                    B.a_2.a("invalid weight; must be greater than zero")
                }
                val tabModifier =
                    androidx.compose.foundation.a_2.b(
                        LayoutWeightElement(1.0f, true).S(androidx.compose.foundation.layout.c_2.b),
                        (backgroundColor.getValue() as n0.u_2).a,
                        shape,
                    )
                composer.S(1746865654)
                // Only tabs with items are clickable
                val clickModifier: g0.p_2
                if (!isTabEmpty) {
                    composer.S(1763099184)
                    val coroutineScope = onSelect
                    // The handler is rebuilt when onSelect, onTabChange, the tab's ordinal or
                    // tabState changes, or when H() returns U.k_2.a because nothing is stored yet.
                    val changedCapture =
                        composer.i(coroutineScope) or composer.g(onTabChange) or composer.e(tab.ordinal) or
                            composer.g(tabState)
                    var onClick = composer.H()
                    if (changedCapture || onClick === empty) {
                        onClick = e1.g_2(coroutineScope, onTabChange, tab, tabState, scrollState, 5)
                        composer.d0(onClick)
                    }
                    composer.p(false)
                    clickModifier = androidx.compose.foundation.a_2.e(modifier, null, false, onClick as () -> Unit, 7)
                } else {
                    // An empty tab gets only the bare modifier, so no click handler is attached to
                    // it.
                    clickModifier = modifier
                }
                composer.p(false)

                // Tab box
                val tabBoxModifier = tabModifier.S(clickModifier)
                val tabMeasurePolicy = A.q_2.d(g0.c_2.e, false)
                val tabKeyHash = composer.P
                val tabLocals = composer.m()
                val tabMaterialized = g0.a_2.c(composer, tabBoxModifier)
                val tabConstructor = E0.j_2.b
                composer.W()
                if (composer.O) {
                    composer.l(tabConstructor)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, E0.j_2.f, tabMeasurePolicy)
                U.b_2.y(composer, E0.j_2.e, tabLocals)
                val tabSetKeyHash = E0.j_2.g
                if (composer.O || composer.H() != tabKeyHash) {
                    C0_2.u(tabKeyHash, composer, tabKeyHash, tabSetKeyHash)
                }
                U.b_2.y(composer, E0.j_2.d, tabMaterialized)
                // This uses the same ordinal mapping as isTabEmpty. The else branch calls p(false)
                // before throwing, so its S group is closed just as in the other branches.
                val string =
                    when (tab.ordinal) {
                        0 -> {
                            composer.S(2107883998)
                            val label = h7.b_2.K(TabLabels.first.getValue() as S7.E_2, composer)
                            composer.p(false)
                            label
                        }
                        1 -> {
                            composer.S(2107887263)
                            val label = h7.b_2.K(TabLabels.second.getValue() as S7.E_2, composer)
                            composer.p(false)
                            label
                        }
                        else -> {
                            composer.S(2107103254)
                            composer.p(false)
                            throw B7.c_2(0)
                        }
                    }
                // Locale.ROOT keeps the label independent of the device locale. Under a Turkish
                // locale, for example, "i" would otherwise become a dotted capital "İ".
                val upperCase: String = string.uppercase(Locale.ROOT)
                val textStyle: P0.M_2 =
                    (composer.k(I2_2.a) as H2_2).o
                i2_2.b(
                    upperCase,
                    null,
                    (textColor.getValue() as n0.u_2).a,
                    0L,
                    0L,
                    a1.k_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    textStyle,
                    composer,
                    0,
                    0,
                    65018,
                )
                composer.p(true)
            }
            composer.p(false)
            // This closes the tab row and then the header box, in that order.
            composer.p(true)
            composer.p(true)
            // TabPages is emitted after the header box is closed, so it is a sibling of that box
            // in the column. It receives the same lists whose emptiness decided which tabs are
            // clickable.
            SheetSections.TabPages(
                topInset,
                sheetModel,
                sheetModel.primaryItems,
                sheetModel.secondaryItems,
                composer,
                0,
            )

            // Row of buttons
            val buttonRowModifier =
                androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    0.0f,
                    24f,
                    0.0f,
                    12f,
                    5,
                )
            val buttonRowMeasurePolicy =
                t0_2.a(
                    A.j_2.g,
                    g0.c_2.j,
                    composer,
                    6,
                )
            val buttonRowKeyHash = composer.P
            val buttonRowLocals = composer.m()
            val buttonRowMaterialized = g0.a_2.c(composer, buttonRowModifier)
            val buttonRowConstructor = E0.j_2.b
            composer.W()
            if (composer.O) {
                composer.l(buttonRowConstructor)
            } else {
                composer.g0()
            }
            U.b_2.y(composer, E0.j_2.f, buttonRowMeasurePolicy)
            U.b_2.y(composer, E0.j_2.e, buttonRowLocals)
            val buttonRowSetKeyHash = E0.j_2.g
            if (composer.O || composer.H() != buttonRowKeyHash) {
                C0_2.u(buttonRowKeyHash, composer, buttonRowKeyHash, buttonRowSetKeyHash)
            }
            U.b_2.y(composer, E0.j_2.d, buttonRowMaterialized)
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            val maxWeight = Float.MAX_VALUE
            // Both buttons carry weight 1.0 with fill true, so they take equal shares of the space
            // the row hands out by weight. The second button is also padded by padding8.
            B3.b_2.d(
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                h7.b_2.K(ActionLabels.close.getValue() as S7.E_2, composer),
                false,
                0L,
                onClose,
                composer,
                0,
                12,
            )
            if (!(1.0f > 0.0)) {
                B.a_2.a("invalid weight; must be greater than zero")
            }
            a.a_2.j(
                androidx.compose.foundation.layout.a_2.o(
                    LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else maxWeight, true),
                    padding8,
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                ),
                false,
                false,
                h7.b_2.K(DialogLabels.dismiss.getValue() as S7.E_2, composer),
                onDismiss,
                composer,
                0,
                6,
            )
            // This closes the button row and then the outer column opened at the top, in that
            // order.
            composer.p(true)
            composer.p(true)
        } else {
            composer.N()
        }
    }
}
