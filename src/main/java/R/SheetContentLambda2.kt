package R

import kotlin.jvm.internal.Lambda

/**
 * One arity-3 lambda with nine untyped fields. kind picks the body in e(), and each body casts the
 * fields to the types its caller passed, so a field of the wrong type throws ClassCastException.
 */
class SheetContentLambda2 : Lambda<Any?>, f7.f_2 {
    // Selects which of the bodies in e() runs.
    @JvmField
    val kind: Int

    /**
     * Read as U0.x_2 when kind is 0, P4.D_2 when kind is 1, and f7.c_2 for any other kind.
     */
    @JvmField
    val config: Any?

    @JvmField
    val expanded: Boolean

    /**
     * Read as U0.G_2 when kind is 0, r7.D_2 when kind is 1, and P4.D_2 for any other kind.
     */
    @JvmField
    val style: Any?

    @JvmField
    val state: Any?

    @JvmField
    val content: Any?

    @JvmField
    val onDismiss: Q6.e_2

    /**
     * Read as n0.S_2 when kind is 0 and as f7.c_2 for every other kind.
     */
    @JvmField
    val onSelect: Any?

    @JvmField
    val options: Any?

    constructor(
        config: U0.x_2,
        expanded: Boolean,
        style: U0.G_2,
        state: y.n_2,
        content: f7.e_2,
        onDismiss: f7.e_2,
        onSelect: n0.S_2,
        options: R1_2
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
     * Here the caller chooses kind. Bodies 1 and 2 read onDismiss and onSelect as f7.c_2, which
     * matches these parameters.
     */
    constructor(
        expanded: Boolean,
        config: Any?,
        style: Any?,
        state: Any?,
        content: Any?,
        onDismiss: f7.c_2,
        onSelect: f7.c_2,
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
     * p3 is a Number carrying bit flags. Every branch returns Q6.z_2.a.
     */
    override fun e(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val bodyContent = p1 as f7.e_2
                val composer = p2 as U.o_2
                var dirty = (p3 as Number).toInt()
                // When neither bit of 0x6 is set, they are filled from composer.i(bodyContent):
                // 0x4 if it returns true, 0x2 if not. For example, dirty 0 with i false becomes
                // 0x2.
                if ((dirty and 0x6) == 0) {
                    dirty = dirty or (if (composer.i(bodyContent)) 0x4 else 0x2)
                }
                // Masking with 0x13 equals 0x12 only when 0x1 is clear and both 0x10 and 0x2 are
                // set. Then, if composer.x() is true, only composer.N() runs. For example, 0x12
                // can take that path, while 0x14 masks to 0x10 and always runs the body.
                if ((dirty and 0x13) == 0x12 && composer.x()) {
                    composer.N()
                } else {
                    val defaults = V1_2.a
                    val text = (config as U0.x_2).a.b
                    val transformation = style as U0.G_2
                    val interactionSource = state as y.n_2
                    val label = content as f7.e_2
                    val trailing = onDismiss as f7.e_2
                    val shape = onSelect as n0.S_2
                    val colors = options as R1_2
                    // (dirty shl 3) and 0x70 moves the 0xE bits up by three places, so dirty 0x4
                    // passes 0x20 and dirty 0x2 passes 0x10. The last two flag words are fixed.
                    defaults.b(
                        text, bodyContent, expanded, false, transformation, interactionSource, label, null, trailing,
                        shape, colors, null, null, composer, (dirty shl 3) and 0x70, 100663296, 196608
                    )
                }
                return Q6.z_2.a
            }
            // Kind 1 ignores p1 and p3 and has no early exit, so its body runs on every call.
            1 -> {
                val formatContent = p2 as U.o_2
                val formatScheme = config as P4.D_2
                val formatOptions = style as r7.D_2
                val hasBold = state as l0.m_2
                val hasItalic = content as F.b_2
                val hasUnderline = onDismiss as f7.c_2
                val hasStrikethrough = onSelect as f7.c_2
                val hasInlineCode = options as f7.a_2
                val centerAlignment = A.y_2.a(A.j_2.c, g0.c_2.m, formatContent, 0)
                val dirtyContent = formatContent.P
                val currentCompositeKeyHashContent = formatContent.m()
                val modifierContent = g0.m_2.a
                val modifierContent2 = g0.a_2.c(formatContent, modifierContent)
                val factoryContent = E0.j_2.b
                // W() opens a node that p(true) closes at the end of this branch. l(factory) runs
                // when O is true and g0() otherwise, and f, e and d must be set after this point.
                formatContent.W()
                if (formatContent.O) {
                    formatContent.l(factoryContent)
                } else {
                    formatContent.g0()
                }
                U.b_2.y(formatContent, E0.j_2.f, centerAlignment)
                U.b_2.y(formatContent, E0.j_2.e, currentCompositeKeyHashContent)
                val setCompositeKeyProperty = E0.j_2.g
                // The g property is rewritten only when O is true or the stored H() value differs
                // from P.
                if (formatContent.O || formatContent.H() != dirtyContent) {
                    U2.C0_2.u(dirtyContent, formatContent, dirtyContent, setCompositeKeyProperty)
                }
                U.b_2.y(formatContent, E0.j_2.d, modifierContent2)
                // Every S(key) here is closed by a later p(false). Keep the pairs matched and the
                // keys unchanged.
                formatContent.S(-662257955)
                var isEditMode = formatContent.H()
                val empty = U.k_2.a
                // When H() returns U.k_2.a, no value is stored yet. A false state is created,
                // stored with d0 and reused on later calls.
                if (isEditMode == empty) {
                    val mutableBooleanState = U.b_2.t(false)
                    formatContent.d0(mutableBooleanState)
                    isEditMode = mutableBooleanState
                }
                val isEditMode2 = isEditMode as U.Y_2
                // The second stored state starts as an empty string.
                var tableCompositeKeyHash = U2.C0_2.i(-662257955, formatContent, false)
                if (tableCompositeKeyHash == empty) {
                    val mutableStateTableState = U.b_2.t("")
                    formatContent.d0(mutableStateTableState)
                    tableCompositeKeyHash = mutableStateTableState
                }
                val tableState = tableCompositeKeyHash as U.Y_2
                formatContent.p(false)
                val isEditing = isEditMode2.value as Boolean
                val tableText = tableState.value as String
                formatContent.S(655565057)
                var isEditMode3 = formatContent.H()
                if (isEditMode3 == empty) {
                    // Built only when the slot is empty. It captures only isEditMode2, which is
                    // itself stored, so it is never rebuilt.
                    val callback = C.m_2(isEditMode2, 11)
                    formatContent.d0(callback)
                    isEditMode3 = callback
                }
                val callback2 = isEditMode3 as f7.a_2
                formatContent.p(false)
                v8.k_2.j(null, isEditing, tableText, false, 0L, callback2, formatContent, 196608, 25)
                val accentColor = h7.b_2.K(G5.n_2.c.value as S7.E_2, formatContent)
                val textColor = h7.b_2.K(G5.r_2.u.value as S7.E_2, formatContent)
                val columnModifier = androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.c(modifierContent, 1.0f), 0.0f, 12.0f, 0.0f, 0.0f, 13
                )
                // G5.r_2.r is used only when both expanded and formatScheme.f are false. Any other
                // combination uses G5.j_2.P.
                val borderColor = h7.b_2.K(
                    if (!expanded && !formatScheme.f) G5.r_2.r.value as S7.E_2 else G5.j_2.P.value as S7.E_2,
                    formatContent
                )
                formatContent.S(1763099184)
                val changedFormatScheme = formatContent.i(formatScheme)
                val changedFormatOptions = formatContent.i(formatOptions)
                val changedTableCompositeKeyHash = formatContent.g(accentColor)
                val changedHasBold = formatContent.g(hasBold)
                val changedHasItalic = formatContent.i(hasItalic)
                val changedTextColor = formatContent.g(textColor)
                val changedIsEditMode2 = formatContent.h(expanded)
                val changedHasUnderline = formatContent.g(hasUnderline)
                val changedHasStrikethrough = formatContent.g(hasStrikethrough)
                val changedHasInlineCode = formatContent.g(hasInlineCode)
                // If any of the ten checks reports a change, n5.n_2 is rebuilt and stored;
                // otherwise the stored one is reused. A value added to n5.n_2 needs its own check
                // here, or the callback keeps the old value.
                val key = changedFormatScheme or changedFormatOptions or changedTableCompositeKeyHash or changedHasBold or changedHasItalic or changedTextColor or changedIsEditMode2 or changedHasUnderline or changedHasStrikethrough or changedHasInlineCode
                var codeHighlighter = formatContent.H()
                if (key || codeHighlighter == empty) {
                    val onConfirm = n5.n_2(formatScheme, formatOptions, tableState, textColor, isEditMode2, expanded, hasUnderline, accentColor, hasBold, hasItalic, hasStrikethrough, hasInlineCode)
                    formatContent.d0(onConfirm)
                    codeHighlighter = onConfirm
                }
                val onConfirmCallback = codeHighlighter as f7.a_2
                formatContent.p(false)
                a.a_2.j(columnModifier, false, false, borderColor, onConfirmCallback, formatContent, 6, 6)
                // The p(false) above closes S(1763099184), and this p(true) closes the node opened
                // by W().
                formatContent.p(true)
                return Q6.z_2.a
            }
            else -> {
                // This branch runs for kind 2 and for any other value not 0 or 1. p1 is ignored.
                val bottomContent = p2 as U.o_2
                val codeButton = (p3 as Number).toInt()
                // The skip happens only when masking with 0x11 gives 16 and x() is true. For
                // example, p3 0x10 calls N(), while 0x11 always runs the body.
                if ((codeButton and 0x11) != 16 || !bottomContent.x()) {
                    val bottomContentModifier = config as f7.c_2
                    val bottomContentOffset = style as P4.D_2
                    val bottomContentShape = state as f7.a_2
                    val bottomContentColor = content as List<*>
                    val bottomContentPadding = onDismiss as f7.c_2
                    val bottomContentStroke = onSelect as f7.c_2
                    val bottomContentShadow = options as U.Y_2
                    val rowAlignment = A.q_2.d(g0.c_2.a, false)
                    val dirtyContent = bottomContent.P
                    val currentCompositeKeyHashContent = bottomContent.m()
                    val modifierContent = g0.m_2.a
                    val modifierContent2 = g0.a_2.c(bottomContent, modifierContent)
                    val factoryContent = E0.j_2.b
                    bottomContent.W()
                    if (bottomContent.O) {
                        bottomContent.l(factoryContent)
                    } else {
                        bottomContent.g0()
                    }
                    U.b_2.y(bottomContent, E0.j_2.f, rowAlignment)
                    U.b_2.y(bottomContent, E0.j_2.e, currentCompositeKeyHashContent)
                    val setCompositeKeyProperty = E0.j_2.g
                    if (bottomContent.O || bottomContent.H() != dirtyContent) {
                        U2.C0_2.u(dirtyContent, bottomContent, dirtyContent, setCompositeKeyProperty)
                    }
                    U.b_2.y(bottomContent, E0.j_2.d, modifierContent2)
                    // This inner node, opened at the W() below, is nested inside the outer node
                    // and gets a top padding of 24.
                    val navContent = m2.y_2.I(
                        androidx.compose.foundation.layout.a_2.o(modifierContent, 0.0f, 24.0f, 0.0f, 0.0f, 13),
                        m2.y_2.H(bottomContent),
                        true
                    )
                    val navAlignment = A.y_2.a(A.j_2.c, g0.c_2.m, bottomContent, 0)
                    val dirtyNav = bottomContent.P
                    val currentCompositeKeyHashNav = bottomContent.m()
                    val modifierNav = g0.a_2.c(bottomContent, navContent)
                    bottomContent.W()
                    if (bottomContent.O) {
                        bottomContent.l(factoryContent)
                    } else {
                        bottomContent.g0()
                    }
                    U.b_2.y(bottomContent, E0.j_2.f, navAlignment)
                    U.b_2.y(bottomContent, E0.j_2.e, currentCompositeKeyHashNav)
                    if (bottomContent.O || bottomContent.H() != dirtyNav) {
                        U2.C0_2.u(dirtyNav, bottomContent, dirtyNav, setCompositeKeyProperty)
                    }
                    U.b_2.y(bottomContent, E0.j_2.d, modifierNav)
                    bottomContent.S(-1021650569)
                    // The list must hold only o5.p_2 elements, or the cast below throws.
                    val iterator = bottomContentColor.iterator()
                    var buttonIndex = 0
                    val navColor = U.k_2.a
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val currentButton = buttonIndex + 1
                        // buttonIndex starts at 0 and only grows by one, so it goes negative only
                        // after wrapping past Int.MAX_VALUE. In that case R6.n_2.m0() runs and a
                        // NullPointerException is thrown.
                        if (buttonIndex < 0) {
                            R6.n_2.m0()
                            throw NullPointerException()
                        }
                        val option = next as o5.p_2
                        bottomContent.S(-1021649987)
                        // Divider between consecutive options.
                        if (buttonIndex > 0) {
                            // With n options this draws n-1 dividers.
                            m2.y_2.a(
                                androidx.compose.foundation.layout.a_2.m(modifierContent, 16.0f, 0.0f, 2),
                                (bottomContent.k(J_2.a) as H_2).E,
                                bottomContent,
                                6,
                                0
                            )
                        }
                        bottomContent.p(false)
                        val buttonModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c(modifierContent, 1.0f), 16.0f
                        )
                        val buttonLabel = option.d
                        // Only an option whose a equals "custom" is passed as toggleable.
                        val buttonToggleable = option.a == "custom"
                        val buttonEnabled = option.b
                        // onDismiss is called once per option on every run and must return a
                        // Boolean.
                        val buttonContent = bottomContentPadding.invoke(option) as Boolean
                        val buttonShape = bottomContentOffset.u
                        bottomContent.S(-1960975799)
                        // The click callback is rebuilt when onSelect, the option or config
                        // reports a change; otherwise the stored one is reused.
                        val changedHasStrikethrough = bottomContent.g(bottomContentStroke) or bottomContent.i(option) or bottomContent.g(bottomContentModifier)
                        var optionClick = bottomContent.H()
                        if (changedHasStrikethrough || optionClick == navColor) {
                            val codeButtonContext = C.n_2(bottomContentStroke, option, bottomContentModifier, 15)
                            bottomContent.d0(codeButtonContext)
                            optionClick = codeButtonContext
                        }
                        val codeButtonLabel = optionClick as f7.a_2
                        bottomContent.p(false)
                        X5.a_2.f(buttonModifier, buttonLabel, false, buttonEnabled, buttonContent, buttonToggleable, false, 0, null, buttonShape, null, null, codeButtonLabel, bottomContent, 390, 3520)
                        buttonIndex = currentButton
                    }
                    // This closes S(-1021650569). The p(true) after the fixed 111-high item closes
                    // the inner node.
                    bottomContent.p(false)
                    A.c_2.d(bottomContent, androidx.compose.foundation.layout.c_2.d(modifierContent, 111.0f))
                    bottomContent.p(true)
                    val columnAlignment = g0.c_2.h
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.b_2.a.a(modifierContent, columnAlignment), 1.0f
                        ),
                        16.0f,
                        12.0f
                    )
                    val borderColor = h7.b_2.K(G5.j_2.a(), bottomContent)
                    bottomContent.S(1763099184)
                    val changedTableCompositeKeyHash = bottomContent.h(expanded)
                    val changedHasBold = bottomContent.g(bottomContentModifier) or bottomContent.i(bottomContentOffset) or bottomContent.g(bottomContentShape)
                    var codeHighlighter = bottomContent.H()
                    // Rebuilt when expanded, config, style or state changes. options is passed but
                    // not checked, so a new options object alone reuses the stored callback.
                    if ((changedTableCompositeKeyHash or changedHasBold) || codeHighlighter == navColor) {
                        val codeHighlighterContext = n5.i(expanded, bottomContentModifier, bottomContentOffset, bottomContentShape, bottomContentShadow)
                        bottomContent.d0(codeHighlighterContext)
                        codeHighlighter = codeHighlighterContext
                    }
                    val codeHighlighterLabel = codeHighlighter as f7.a_2
                    bottomContent.p(false)
                    a.a_2.j(columnModifier, false, false, borderColor, codeHighlighterLabel, bottomContent, 0, 6)
                    // Closes the outer node opened before the inner one.
                    bottomContent.p(true)
                } else {
                    bottomContent.N()
                }
                return Q6.z_2.a
            }
        }
    }
}
