// Variant 0 is library code that only the rich-text library would construct, and the bodies the
// compiler inlined here reach the layouts' internal measure policies: hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.html

import app.res.CommonStrings
import app.settings.OptionLabels
import app.ui.SettingsItems
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Variant 0 (the start-tag handler)
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.pack
import com.mohamedrejeb.richeditor.model.RichSpan
import com.mohamedrejeb.richeditor.model.RichSpanStyle
import com.mohamedrejeb.richeditor.paragraph.RichParagraph
import com.mohamedrejeb.richeditor.paragraph.type.DefaultParagraph
import com.mohamedrejeb.richeditor.paragraph.type.OrderedList
import com.mohamedrejeb.richeditor.paragraph.type.ParagraphType
import com.mohamedrejeb.richeditor.paragraph.type.UnorderedList
import com.mohamedrejeb.richeditor.parser.html.CssEncoder
import com.mohamedrejeb.richeditor.parser.html.htmlBlockElements
import com.mohamedrejeb.richeditor.parser.html.htmlElementsSpanStyleEncodeMap
import com.mohamedrejeb.richeditor.utils.customMerge

// Variants 1 and 2 (the search content, the option sheet)
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.habit3.Template
import app.option.OptionClick
import app.schedule2.PagerContent
import app.search.SearchScreen
import app.ui.TextSearch
import app.ui.compose
import app.ui.valueOf
import app.ui2.showSearchBar
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource

// Variant 3 (the settings screen)
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.actions.MainButtons
import app.auth.AuthActions
import app.buttons.Buttons
import app.contact.ContactType
import app.details.ContactDetails
import app.feedback.FeedbackAction
import app.input.ValueChange
import app.profile.Profile
import app.res.ProfileStrings
import app.res.SettingsStrings
import app.rows.SettingsRows
import app.save.SaveAction
import app.session.SessionState
import app.settings.AuthAction
import app.settings.ProfileAction
import app.settings.SettingsAction
import app.settings.SettingsDefaults
import app.settings.SettingsFooter
import app.settings.TestUrlToggle
import app.ui.InputFields
import app.ui.ProfileWidgets
import app.ui.ScrollInteraction

/**
 * Three-argument lambda shared by several call sites; [variant] selects which body runs:
 * 0 handles an HTML start tag, 1 is the search content, 2 the option bottom sheet, any other value the profile screen.
 */
class HtmlElementHandler private constructor(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * This is the general form with the variant given last. Fields are stored in parameter order,
     * without the remapping the two constructors below apply.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Function<*>,
        fifth: Any?,
        sixth: Function0<*>,
        variant: Int,
    ) : this(variant, first, second, third, fourth, fifth, sixth)

    /**
     * Search layout: pages is stored first, then query, items, onItemClick, onItemAction, and
     * pagerState sixth. Variant 1 in invoke casts each slot back on this basis.
     */
    constructor(
        query: String,
        items: List<*>,
        onItemClick: Function1<*, *>,
        onItemAction: Function1<*, *>,
        pages: ArrayList<*>,
        pagerState: E.H_2,
    ) : this(1, pages, query, items, onItemClick, onItemAction, pagerState)

    /**
     * The arguments are stored in a different order from the parameter list. The second slot holds
     * pending, the third holds state and the fourth holds output. The casts in handleStartTag rely
     * on this exact layout. Internal: its types are the rich-text library's internal classes.
     */
    internal constructor(
        items: ArrayList<Pair<String, Map<String, String>>>,
        state: Ref.BooleanRef,
        output: StringBuilder,
        pending: ArrayList<RichParagraph>,
        currentSpan: Ref.ObjectRef<RichSpan?>,
        lastClosedTag: Ref.ObjectRef<String?>,
    ) : this(0, items, pending, state, output, currentSpan, lastClosedTag)

    @Suppress("UNCHECKED_CAST")
    private fun handleStartTag(name: String, attributes: Map<String, String>): Any {
        val state = third as Ref.BooleanRef
        val output = fourth as StringBuilder
        val lastClosedTag = sixth as Ref.ObjectRef<String?>
        val currentSpan = fifth as Ref.ObjectRef<RichSpan?>
        val pending = second as ArrayList<RichParagraph>
        val items = first as ArrayList<Pair<String, Map<String, String>>>
        // Every start tag is recorded in items before any early return, including ul, ol and br.
        // The li branch relies on this because it reads the entry pushed just before its own.
        items.add(name to attributes)

        // A list container only sets state and returns. It creates no paragraph or span and leaves
        // lastClosedTag untouched.
        if (name == "ul" || name == "ol") {
            state.element = true
            return Unit
        }

        // Each declaration is split on ';' and then on ':'. Only pieces with exactly two parts are
        // kept, so a value that itself contains ':' is dropped. Keys and values are trimmed, and a
        // repeated key keeps its last value. For example, "color: red;font-size:12px;" gives
        // {color=red, font-size=12px}.
        val styleAttr = attributes["style"]
        val props = styleAttr?.split(";")
            ?.map { it.split(":") }
            ?.filter { it.size == 2 }
            ?.associate { it[0].trim() to it[1].trim() }
            ?: emptyMap()

        // A missing or unparsable colour falls back to Color.Unspecified, and likewise a missing size falls
        // back to TextUnit.Unspecified.
        val colorValue = props["color"]?.let { CssEncoder.parseCssColor(it) } ?: Color.Unspecified
        val fontSizeValue = props["font-size"]?.let { CssEncoder.parseCssSize(it)?.let { size -> pack(4294967296L, size) } }
            ?: TextUnit.Unspecified
        // Only font-weight is lowercased before matching. Keywords share values with numbers:
        // "normal" equals "400", "bold" equals "700", "bolder" equals "900" and "lighter" equals
        // "100". Other numbers give null.
        val fontWeight = props["font-weight"]?.let {
            when (it.lowercase()) {
                "normal" -> FontWeight.W400
                "bold" -> FontWeight.W700
                "bolder" -> FontWeight.W900
                "lighter" -> FontWeight.W100
                "100" -> FontWeight.W100
                "200" -> FontWeight.W200
                "300" -> FontWeight.W300
                "400" -> FontWeight.W400
                "500" -> FontWeight.W500
                "600" -> FontWeight.W600
                "700" -> FontWeight.W700
                "800" -> FontWeight.W800
                "900" -> FontWeight.W900
                "extrabold" -> FontWeight.W800
                "black" -> FontWeight.W900
                "semibold" -> FontWeight.W600
                "medium" -> FontWeight.W500
                else -> null
            }
        }
        // Matching is case-sensitive, and "italic" and "oblique" give the same value.
        val fontStyle = props["font-style"]?.let {
            when (it) {
                "normal" -> FontStyle(0)
                "italic" -> FontStyle(1)
                "oblique" -> FontStyle(1)
                else -> null
            }
        }
        val letterSpacing = props["letter-spacing"]?.let { CssEncoder.parseCssSize(it)?.let { size -> pack(4294967296L, size) } }
            ?: TextUnit.Unspecified
        // A number with or without a trailing '%' is divided by 100, so "50%" and "50" both give
        // 0.5. "super" and "sub" map to +0.5 and -0.5, and other words give null.
        val baselineShift = props["baseline-shift"]?.let {
            val v = it.trim().removeSuffix("%").toFloatOrNull()
            if (v != null) BaselineShift(v / 100f)
            else when (it) {
                "super" -> BaselineShift(0.5f)
                "sub" -> BaselineShift(-0.5f)
                "baseline" -> BaselineShift(0.0f)
                else -> null
            }
        }
        // background takes precedence over background-color. If background is present but
        // unparsable, background-color is tried before the Color.Unspecified fallback.
        val bgValue = props["background"]?.let { CssEncoder.parseCssColor(it) }
            ?: props["background-color"]?.let { CssEncoder.parseCssColor(it) }
            ?: Color.Unspecified

        // Matching is exact and case-sensitive. "none", "overline" and unknown values all give
        // null. The two-value forms, in either order, OR together the .a flags of both
        // decorations.
        val textDecoration = props["text-decoration"]?.let {
            when (it) {
                "none" -> null
                "underline" -> TextDecoration.Underline
                "line-through" -> TextDecoration.LineThrough
                "overline" -> null
                "underline line-through", "line-through underline" ->
                    TextDecoration(listOf(TextDecoration.Underline, TextDecoration.LineThrough).fold(0) { acc, d -> d.mask or acc })
                else -> null
            }
        }

        // Accepts "color x y", "x y color", "color x y blur" and "x y blur color"
        val textShadow = props["text-shadow"]?.let { raw ->
            val parts = raw.split(' ').filter { !it.isBlank() }
            if (parts.isEmpty()) {
                null
            } else when (parts.size) {
                3 -> {
                    val leadingColor = CssEncoder.parseCssColor(parts[0])
                    val shadowColor = leadingColor ?: CssEncoder.parseCssColor(parts[2])
                    // When parts[0] is not a colour, the colour is taken from the last part and
                    // the offsets start at index 0. Otherwise the offsets start at index 1.
                    val offsetIndex = if (leadingColor == null) 0 else 1
                    shadowColor?.let { c ->
                        CssEncoder.parseCssSize(parts[offsetIndex])?.let { x ->
                            CssEncoder.parseCssSize(parts[offsetIndex + 1])?.let { y ->
                                Shadow(c, Offset(x, y), 0.0f)
                            }
                        }
                    }
                }
                4 -> {
                    val leadingColor = CssEncoder.parseCssColor(parts[0])
                    val shadowColor = leadingColor ?: CssEncoder.parseCssColor(parts[3])
                    val offsetIndex = if (leadingColor == null) 0 else 1
                    shadowColor?.let { c ->
                        CssEncoder.parseCssSize(parts[offsetIndex])?.let { x ->
                            CssEncoder.parseCssSize(parts[offsetIndex + 1])?.let { y ->
                                CssEncoder.parseCssSize(parts[offsetIndex + 2])?.let { blur ->
                                    Shadow(c, Offset(x, y), blur)
                                }
                            }
                        }
                    }
                }

                else -> null
            }
        }

        val currentStyle = SpanStyle(
            colorValue, fontSizeValue, fontWeight, fontStyle, null, null, null, letterSpacing, baselineShift,
            null, null, bgValue, textDecoration, textShadow,
        )
        val tagStyle = htmlElementsSpanStyleEncodeMap[name]

        // Each block start and each br write exactly one space to output.
        if (name in htmlBlockElements) {
            output.append(' ')
            val newPara = RichParagraph()
            var marker: ParagraphType = DefaultParagraph()

            // An li clears the flag that ul or ol set. An OrderedList is always created with 1 here,
            // so this method does not count list items; both lists keep the library's default indent.
            if (name == "li") {
                state.element = false
                // If li is the first recorded tag, getOrNull returns null and the marker stays
                // DefaultParagraph. A preceding tag other than ul or ol also gives DefaultParagraph.
                items.getOrNull(items.lastIndex - 1)?.first?.let { tag ->
                    marker = when (tag) {
                        "ul" -> UnorderedList()
                        "ol" -> OrderedList(1)
                        else -> DefaultParagraph()
                    }
                }
            }

            // A missing or unknown alignment or direction is passed on as Int.MIN_VALUE, not null.
            val alignValue = props["text-align"]?.let {
                when (it) { "left" -> 1; "right" -> 2; "center" -> 3; "justify" -> 4; else -> null }
            } ?: Int.MIN_VALUE
            val directionValue = props["direction"]?.let { when (it) { "ltr" -> 1; "rtl" -> 2; else -> null } } ?: Int.MIN_VALUE
            // Blank and "normal" use the fallback. A unitless number such as "1.5" is built with a
            // different first argument than sizes with units, and anything else goes through
            // parseTextUnit.
            val lineHeightValue = props["line-height"]?.let {
                if (it.isBlank() || it == "normal") {
                    TextUnit.Unspecified
                } else if (it.toFloatOrNull() != null) {
                    pack(8589934592L, it.toFloat())
                } else {
                    CssEncoder.parseCssTextSize(it)
                }
            } ?: TextUnit.Unspecified
            // Blank values and unspecified sizes are dropped to null. The same
            // parsed value is both lines' indent of TextIndent.
            val textIndent = props["text-indent"]
                ?.takeUnless { it.isBlank() }
                ?.let { CssEncoder.parseCssTextSize(it) }
                ?.takeUnless { it.isUnspecified }
                ?.let { TextIndent(it, it) }
            newPara.paragraphStyle = ParagraphStyle(TextAlign(alignValue), TextDirection(directionValue), lineHeightValue, textIndent)
            newPara.type = marker
            pending.add(newPara)

            val blockSpan = RichSpan(paragraph = newPara)
            blockSpan.spanStyle = currentStyle.customMerge(tagStyle)
            // A block span is kept only when its style differs from a default SpanStyle(). Otherwise
            // currentSpan becomes null, so later inline tags attach directly to the paragraph's
            // spans.
            if (blockSpan.spanStyle != SpanStyle()) {
                currentSpan.element = blockSpan
                newPara.children.add(blockSpan)
            } else {
                currentSpan.element = null
            }
        } else if (name != "br") {
            // If the last closed tag was a block tag, inline content that follows starts a new
            // empty Paragraph. This keeps text after a closed block out of that block. currentSpan
            // is cleared too, so the new span does not nest under the closed block's span.
            if (lastClosedTag.element in htmlBlockElements) {
                lastClosedTag.element = null
                currentSpan.element = null
                pending.add(RichParagraph())
            }
            // An a tag without href becomes Link(""). Both "code" and "code-span" give Code, and
            // all other tags give Empty.
            val linkData: RichSpanStyle = when (name) {
                "a" -> RichSpanStyle.Link(attributes["href"] ?: "")
                "code", "code-span" -> RichSpanStyle.Code()
                else -> RichSpanStyle.Default
            }

            // This guarantees that pending.last() below has an element.
            if (pending.isEmpty()) {
                pending.add(RichParagraph())
            }

            val targetPara = pending.last()

            val childNode = RichSpan(paragraph = targetPara)
            childNode.spanStyle = currentStyle.customMerge(tagStyle)
            childNode.richSpanStyle = linkData
            // A child nests under the open span and is linked back through dependencies. If
            // parent.children is null, the child is added to no list but still becomes
            // currentSpan.
            val parent = currentSpan.element
            if (parent != null) {
                childNode.parent = parent
                parent.children?.add(childNode)
            } else {
                targetPara.children.add(childNode)
            }
            // The new span becomes current, so the tags that follow nest inside it.
            currentSpan.element = childNode
        }

        // A br never enters the block or inline branches. It writes one space and starts a new
        // paragraph that copies only the previous paragraph's paragraphStyle, not its marker type.
        // It also drops currentSpan, so open inline styling does not carry onto the new line.
        if (name == "br") {
            output.append(' ')
            // When pending is empty there is no style to copy, so a plain Paragraph is added.
            pending.add(if (pending.isEmpty()) RichParagraph() else RichParagraph(paragraphStyle = pending.last().paragraphStyle))
            currentSpan.element = null
        }
        // Every tag except ul and ol clears lastClosedTag, because those two return early. As a
        // result, the paragraph break at the block-end check happens only for the first inline tag
        // after a block end.
        lastClosedTag.element = null
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            // Variant 0 takes the tag name and attribute map, and ignores p3.
            0 -> return handleStartTag(p1 as String, p2 as Map<String, String>)
            1 -> {
                val isPaged = p1 as Boolean
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val query = second as String
                val items = third as List<*>
                // If bits 6 of changed are zero, they are filled in from composer.changed(isPaged) as 4
                // or 2. The result is then masked with 0x13, and only when it equals 18 and
                // composer.skipping is true does just composer.skipToGroupEnd() run. For example, changed = 18 keeps
                // 18 and can skip, while changed = 0 becomes 2 or 4 and always emits.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(isPaged)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else if (isPaged) {
                    composer.startReplaceGroup(-776752337)
                    val pages = first as ArrayList<*>
                    val pagerState = sixth as PagerState
                    val onItemClick = fourth as Function1<*, *>
                    val onItemAction = fifth as Function1<*, *>
                    val measurePolicy = composer.valueOf { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val compositeKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = Modifier
                    val materialized = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    @OptIn(ExperimentalComposeUiApi::class) val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey)
                        composer.apply(compositeKey, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    SearchScreen.tabs(
                        modifier.padding(top = 22.dp),
                        pages, pagerState, composer, 6,
                    )
                    val pageContent = composer.valueOf {
                        rememberComposableLambda(-2011490515, true, PagerContent(items, onItemClick as (Any?) -> Unit, onItemAction as (Any?) -> Unit, pages, 1))
                    }
                    composer.compose {
                        HorizontalPager(pagerState, modifier) { page -> pageContent(this, page, currentComposer, 0) }
                    }
                    // endNode() closes the node opened by startReusableNode(), and endReplaceGroup() closes
                    // startReplaceGroup(-776752337). Each group started in this method is matched by one
                    // endReplaceGroup() before its branch ends.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-775545755)
                    // An empty query shows every item unfiltered. Otherwise each item must be a
                    // Template or the cast throws.
                    val shown = if (query.length > 0) {
                        items.filter { TextSearch.matches(query, (it as Template).title) }
                    } else {
                        items
                    }
                    composer.compose { showSearchBar(shown, query, fourth as (Any?) -> Unit, fifth as (Any?) -> Unit) }
                    composer.endReplaceGroup()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Here the skip test uses mask 0x11 against 16. p1 is not read in this variant.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val topSpacing = 24f
                    val modifier = Modifier
                    composer.compose { Spacer(modifier.height(topSpacing.dp)) }
                    composer.startReplaceGroup(1135293950)
                    val options = first as List<*>
                    val selected = second as String
                    val scope = third as CoroutineScope
                    val onSelect = fourth as Function1<*, *>
                    @OptIn(ExperimentalMaterial3Api::class) val sheetState = fifth as SheetState
                    val onDismiss = sixth as Function0<*>
                    @OptIn(ExperimentalMaterial3Api::class) options.forEachIndexed { index, item ->
                        val option = item as String
                        composer.startReplaceGroup(1135295038)
                        // A separator goes before every option except the first, so n options get
                        // n-1 separators.
                        if (index > 0) {
                            composer.compose { HorizontalDivider(
                                modifier.padding(horizontal = 16.dp),
                                color = MaterialTheme.colorScheme.surfaceDim,
                            ) }
                        }
                        composer.endReplaceGroup()
                        val isSelected = selected == option
                        // An option with no entry in OptionLabels.labels shows the fallback label.
                        val label = OptionLabels.labels[option] ?: CommonStrings.fallbackLabel()
                        val labelText = composer.valueOf { stringResource(label) }
                        composer.startReplaceGroup(1763099184)
                        // Keep `or` rather than `||`. Every change check runs on each pass, and a
                        // short-circuit would skip the checks after the first true one.
                        val invalid = composer.changedInstance(scope) or composer.changed(onSelect) or composer.changed(option) or
                            composer.changed(sheetState) or composer.changed(onDismiss)
                        var onClick = composer.rememberedValue()
                        // The click handler is rebuilt only when a captured value reports a change
                        // or nothing has been stored yet (Composer.Empty). Otherwise the stored instance
                        // from composer.rememberedValue() is reused. The same pattern guards every handler
                        // below.
                        if (invalid || onClick == Composer.Empty) {
                            val created = OptionClick(scope, onSelect, option, sheetState, onDismiss, 6)
                            composer.updateRememberedValue(created)
                            onClick = created
                        }
                        composer.endReplaceGroup()
                        SettingsItems.radioItem(0, composer, onClick as Function0<*>, null, labelText, isSelected)
                    }
                    composer.endReplaceGroup()
                    composer.compose { Spacer(modifier.height(12.dp)) }
                }
                return Unit
            }
            else -> {
                val padding = p1 as A.o0_2
                val composer = p2 as U.o_2
                val changed = (p3 as Number).toInt()
                // This is the same skip test as in variant 1, except that the low bits come from
                // composer.g(padding).
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.x()
                ) {
                    composer.N()
                } else {
                    val scrollState = m2.y_2.H(composer)
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val boxModifier = androidx.compose.foundation.layout.a_2.j(fillMaxSize, padding)
                    val session = first as SessionState
                    val profile = second as Profile
                    val onProfileEvent = third as Function1<*, *>
                    val actions = fourth as AuthActions
                    val onTestUrlChange = fifth as Function1<*, *>
                    val onFeedback = sixth as Function0<*>
                    val boxPolicy = A.q_2.d(g0.c_2.a, false)
                    val boxKey = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = g0.a_2.c(composer, boxModifier)
                    val nodeFactory = E0.j_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    val setMeasurePolicy = E0.j_2.f
                    U.b_2.y(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = E0.j_2.e
                    U.b_2.y(composer, setLocals, boxLocals)
                    val setCompositeKey = E0.j_2.g
                    if (composer.O || composer.H() != boxKey) {
                        U2.C0_2.u(boxKey, composer, boxKey, setCompositeKey)
                    }
                    val setModifier = E0.j_2.d
                    U.b_2.y(composer, setModifier, boxMaterialized)
                    val modifier = g0.m_2.a
                    val scrolled = m2.y_2.I(modifier, scrollState, true).S(fillMaxSize)
                    val spacing = 16f
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(scrolled, spacing, 0.0f, 2)
                    val columnPolicy = A.y_2.a(A.j_2.c, g0.c_2.m, composer, 0)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = g0.a_2.c(composer, columnModifier)
                    composer.W()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    U.b_2.y(composer, setMeasurePolicy, columnPolicy)
                    U.b_2.y(composer, setLocals, columnLocals)
                    if (composer.O || composer.H() != columnKey) {
                        U2.C0_2.u(columnKey, composer, columnKey, setCompositeKey)
                    }
                    U.b_2.y(composer, setModifier, columnMaterialized)
                    h7.b_2.h(0, composer, ScrollInteraction.draggedState(scrollState.c, composer).value)
                    val sectionSpacing = 28f
                    val titleModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, sectionSpacing, 0.0f, 0.0f, 13)
                    val title = h7.b_2.K(SettingsStrings.screenTitle.value, composer)
                    val titleStyle = R.q1_2.i(composer).h
                    R.i2_2.b(
                        title, titleModifier, R.q1_2.h(composer).s_3, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                        composer, 48, 0, 65528,
                    )
                    val signedIn = session.signedIn
                    val guest = session.guest
                    val empty = U.k_2.a
                    if (signedIn && !guest) {
                        composer.S(-1458042772)
                        val phoneType = ContactType.Phone
                        val phone = profile.phone
                        val phoneNote = profile.phoneNote
                        composer.S(655565057)
                        val phoneChanged = composer.g(onProfileEvent)
                        var onPhoneClick = composer.H()
                        if (phoneChanged || onPhoneClick == empty) {
                            onPhoneClick = SettingsAction(22, onProfileEvent)
                            composer.d0(onPhoneClick)
                        }
                        composer.p(false)
                        SettingsItems.contactRow(null, phoneType, phone, phoneNote, onPhoneClick as Function0<*>, composer, 48, 1)
                        val emailType = ContactType.Email
                        val email = profile.email
                        composer.S(655565057)
                        val emailChanged = composer.g(onProfileEvent)
                        var onEmailClick = composer.H()
                        if (emailChanged || onEmailClick == empty) {
                            onEmailClick = SettingsAction(28, onProfileEvent)
                            composer.d0(onEmailClick)
                        }
                        composer.p(false)
                        SettingsItems.contactRow(null, emailType, email, null, onEmailClick as Function0<*>, composer, 48, 9)
                        androidx.compose.animation.b_2.d(
                            profile.showDetails, null, null, null, null,
                            c0.j_2.d(1805707196, ContactDetails(4, onProfileEvent), composer), composer, 1572870, 30,
                        )
                        val buttonModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                        val buttonText = h7.b_2.K(CommonStrings.contactButton.value, composer)
                        val buttonColor = R.q1_2.h(composer).b
                        composer.S(655565057)
                        val actionsChanged = composer.g(actions)
                        var onButtonClick = composer.H()
                        if (actionsChanged || onButtonClick == empty) {
                            onButtonClick = AuthAction(actions, 0)
                            composer.d0(onButtonClick)
                        }
                        composer.p(false)
                        Buttons.outlined(buttonModifier, buttonText, false, buttonColor, onButtonClick as Function0<*>, composer, 6, 4)
                        composer.p(false)
                    } else {
                        composer.S(-1455764737)
                        val messageModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                        val message = h7.b_2.K(SettingsStrings.signedOutMessage.value, composer)
                        val messageStyle = R.q1_2.i(composer).b
                        R.i2_2.b(
                            message, messageModifier, R.q1_2.h(composer).b, 0L, 0L, null, 0L, 0, false, 0, 0, messageStyle,
                            composer, 48, 0, 65528,
                        )
                        val signInModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                        val signInText = h7.b_2.K(CommonStrings.signInButton.value, composer)
                        composer.S(655565057)
                        val actionsChanged = composer.g(actions)
                        var onSignIn = composer.H()
                        if (actionsChanged || onSignIn == empty) {
                            onSignIn = AuthAction(actions, 1)
                            composer.d0(onSignIn)
                        }
                        composer.p(false)
                        MainButtons.button(signInModifier, false, false, signInText, onSignIn as Function0<*>, composer, 6, 6)
                        composer.p(false)
                    }
                    val sectionGap = 32f
                    val profileHeaderModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, sectionGap, 0.0f, 0.0f, 13)
                    val profileHeader = h7.b_2.K(CommonStrings.profileHeader.value, composer)
                    val profileHeaderStyle = R.q1_2.i(composer).h
                    R.i2_2.b(
                        profileHeader, profileHeaderModifier, R.q1_2.h(composer).s_3, 0L, 0L, null, 0L, 0, false, 0, 0,
                        profileHeaderStyle, composer, 48, 0, 65528,
                    )
                    val descriptionModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val description = h7.b_2.K(ProfileStrings.description.value, composer)
                    val descriptionStyle = R.q1_2.i(composer).b
                    R.i2_2.b(
                        description, descriptionModifier, R.q1_2.h(composer).b, 0L, 0L, null, 0L, 0, false, 0, 0,
                        descriptionStyle, composer, 48, 0, 65528,
                    )
                    val fieldModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13,
                    )
                    val fieldValue = profile.displayName
                    composer.S(655565057)
                    val valueChanged = composer.g(onProfileEvent)
                    var onValueChange = composer.H()
                    if (valueChanged || onValueChange == empty) {
                        onValueChange = ValueChange(13, onProfileEvent)
                        composer.d0(onValueChange)
                    }
                    val fieldActionChanged = U2.C0_2.y(composer, false, 655565057, onProfileEvent)
                    var onFieldAction = composer.H()
                    if (fieldActionChanged || onFieldAction == empty) {
                        onFieldAction = ProfileAction(0, onProfileEvent)
                        composer.d0(onFieldAction)
                    }
                    val saveChanged = U2.C0_2.y(composer, false, -1960975799, onProfileEvent) or composer.i(profile) or
                        composer.g(actions)
                    var onSave = composer.H()
                    if (saveChanged || onSave == empty) {
                        onSave = SaveAction(onProfileEvent, profile, actions, 21)
                        composer.d0(onSave)
                    }
                    composer.p(false)
                    InputFields.textField(
                        fieldModifier, fieldValue, false, 0.0f, 0.0f, onValueChange as Function1<*, *>,
                        onFieldAction as Function0<*>, onSave as Function0<*>, false, false, false, false, null,
                        h7.b_2.K(ProfileStrings.nameFieldLabel.value, composer), null, null, false, false, 2, 0, null,
                        composer, 6, 100663296, 1826588,
                    )
                    val optionRowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, spacing, 1)
                    val iconSize = 24f
                    val optionTitle = h7.b_2.K(ProfileStrings.optionRowTitle.value, composer)
                    composer.S(-185419067)
                    // A region code with no label shows an empty string.
                    val optionValue = if (OptionLabels.codeLabels()[profile.regionCode] != null) {
                        val resource = OptionLabels.codeLabels()[profile.regionCode]
                        h7.b_2.K(resource!!, composer)
                    } else {
                        ""
                    }
                    val optionChanged = U2.C0_2.y(composer, false, 655565057, onProfileEvent)
                    var onOptionClick = composer.H()
                    if (optionChanged || onOptionClick == empty) {
                        onOptionClick = ProfileAction(1, onProfileEvent)
                        composer.d0(onOptionClick)
                    }
                    composer.p(false)
                    SettingsRows.row(
                        optionRowModifier, iconSize, optionTitle, optionValue, false, false, null,
                        onOptionClick as Function0<*>, composer, 54, 112,
                    )
                    val preferencesModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val preferencesHeader = h7.b_2.K(ProfileStrings.preferencesHeader.value, composer)
                    val preferencesStyle = R.q1_2.i(composer).h
                    R.i2_2.b(
                        preferencesHeader, preferencesModifier, R.q1_2.h(composer).s_3, 0L, 0L, null, 0L, 0, false, 0, 0,
                        preferencesStyle, composer, 48, 0, 65528,
                    )
                    val switchModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val switchTitle = h7.b_2.K(CommonStrings.switchTitle.value, composer)
                    val switchChecked = profile.optionEnabled
                    composer.S(655565057)
                    val switchChanged = composer.g(onProfileEvent)
                    var onSwitchChange = composer.H()
                    if (switchChanged || onSwitchChange == empty) {
                        onSwitchChange = ValueChange(12, onProfileEvent)
                        composer.d0(onSwitchChange)
                    }
                    composer.p(false)
                    SettingsRows.row(
                        switchModifier, sectionGap, switchTitle, null, true, switchChecked,
                        onSwitchChange as Function1<*, *>, SettingsDefaults.switchClick, composer, 12607542, 8,
                    )
                    ProfileWidgets.section(
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                        profile, onProfileEvent, composer, 70, 0,
                    )
                    composer.S(-185379208)
                    // The test-URL row is emitted only in developer mode. Its S/p(false) pair
                    // surrounds the check, so the pair runs either way.
                    if (profile.developerMode) {
                        val testUrlModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                        val testUrlChecked = session.testUrlEnabled
                        composer.S(-1878998491)
                        val testUrlChanged = composer.g(onTestUrlChange) or composer.g(actions)
                        var onTestUrlToggle = composer.H()
                        if (testUrlChanged || onTestUrlToggle == empty) {
                            onTestUrlToggle = TestUrlToggle(onTestUrlChange, actions, 0)
                            composer.d0(onTestUrlToggle)
                        }
                        composer.p(false)
                        SettingsRows.row(
                            testUrlModifier, sectionGap,
                            "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u0442\u0435\u0441\u0442\u043e\u0432\u044b\u0439 URL",
                            null, true, testUrlChecked, onTestUrlToggle as Function1<*, *>, SettingsDefaults.testUrlClick,
                            composer, 12607926, 8,
                        )
                    }
                    composer.p(false)
                    val aboutModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val aboutTitle = h7.b_2.K(CommonStrings.aboutTitle.value, composer)
                    val aboutSubtitle = h7.b_2.K(ProfileStrings.aboutSubtitle(), composer)
                    composer.S(655565057)
                    val aboutChanged = composer.g(onProfileEvent)
                    var onAboutClick = composer.H()
                    if (aboutChanged || onAboutClick == empty) {
                        onAboutClick = SettingsAction(23, onProfileEvent)
                        composer.d0(onAboutClick)
                    }
                    composer.p(false)
                    SettingsRows.row(
                        aboutModifier, iconSize, aboutTitle, aboutSubtitle, false, false, null,
                        onAboutClick as Function0<*>, composer, 54, 112,
                    )
                    val supportHeaderModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, sectionGap, 0.0f, 0.0f, 13)
                    val supportHeader = h7.b_2.K(CommonStrings.supportHeader.value, composer)
                    val supportHeaderStyle = R.q1_2.i(composer).h
                    R.i2_2.b(
                        supportHeader, supportHeaderModifier, R.q1_2.h(composer).s_3, 0L, 0L, null, 0L, 0, false, 0, 0,
                        supportHeaderStyle, composer, 48, 0, 65528,
                    )
                    val supportModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val supportTitle = h7.b_2.K(SettingsStrings.supportRow.value, composer)
                    composer.S(655565057)
                    val supportChanged = composer.g(onProfileEvent)
                    var onSupportClick = composer.H()
                    if (supportChanged || onSupportClick == empty) {
                        onSupportClick = SettingsAction(24, onProfileEvent)
                        composer.d0(onSupportClick)
                    }
                    composer.p(false)
                    SettingsRows.row(
                        supportModifier, iconSize, supportTitle, null, false, false, null,
                        onSupportClick as Function0<*>, composer, 54, 120,
                    )
                    val feedbackModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val feedbackTitle = h7.b_2.K(SettingsStrings.feedbackRow.value, composer)
                    composer.S(655565057)
                    val feedbackChanged = composer.g(onFeedback)
                    var onFeedbackClick = composer.H()
                    if (feedbackChanged || onFeedbackClick == empty) {
                        onFeedbackClick = FeedbackAction(12, onFeedback)
                        composer.d0(onFeedbackClick)
                    }
                    composer.p(false)
                    SettingsRows.row(
                        feedbackModifier, iconSize, feedbackTitle, null, false, false, null,
                        onFeedbackClick as Function0<*>, composer, 54, 120,
                    )
                    composer.S(655565057)
                    val primaryLinkChanged = composer.g(onProfileEvent)
                    var onPrimaryLink = composer.H()
                    if (primaryLinkChanged || onPrimaryLink == empty) {
                        onPrimaryLink = SettingsAction(25, onProfileEvent)
                        composer.d0(onPrimaryLink)
                    }
                    composer.p(false)
                    SettingsFooter.primaryLink(onPrimaryLink as Function0<*>, composer, 0)
                    composer.S(655565057)
                    val secondaryLinkChanged = composer.g(onProfileEvent)
                    var onSecondaryLink = composer.H()
                    if (secondaryLinkChanged || onSecondaryLink == empty) {
                        onSecondaryLink = SettingsAction(26, onProfileEvent)
                        composer.d0(onSecondaryLink)
                    }
                    composer.p(false)
                    SettingsFooter.secondaryLink(onSecondaryLink as Function0<*>, composer, 0)
                    composer.S(-185308768)
                    // This re-reads session.signedIn but uses the guest value captured earlier.
                    if (session.signedIn && !guest) {
                        val logoutBase = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, sectionSpacing, 0.0f, 0.0f, 13)
                        val centerHorizontally = g0.c_2.n
                        val logoutAligned = logoutBase.S(HorizontalAlignElement(centerHorizontally))
                        composer.S(655565057)
                        val logoutChanged = composer.g(onProfileEvent)
                        var onLogout = composer.H()
                        if (logoutChanged || onLogout == empty) {
                            onLogout = SettingsAction(27, onProfileEvent)
                            composer.d0(onLogout)
                        }
                        composer.p(false)
                        val logoutModifier = androidx.compose.foundation.a_2.e(logoutAligned, null, false, onLogout as Function0<*>, 7)
                        val logoutText = h7.b_2.K(SettingsStrings.logoutLabel.value, composer)
                        val logoutStyle = R.q1_2.i(composer).h
                        R.i2_2.b(
                            logoutText, logoutModifier, R.q1_2.h(composer).x, 0L, 0L, a1.k_2(3), 0L, 0, false, 0, 0,
                            logoutStyle, composer, 0, 0, 65016,
                        )
                        val footerModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 20f, 0.0f, 0.0f, 13)
                            .S(HorizontalAlignElement(centerHorizontally))
                        val footerText = h7.b_2.K(SettingsStrings.footerText.value, composer)
                        val footerStyle = R.q1_2.i(composer).b
                        R.i2_2.b(
                            footerText, footerModifier, R.q1_2.h(composer).s_3, 0L, 0L, a1.k_2(3), 0L, 0, false, 0, 0,
                            footerStyle, composer, 0, 0, 65016,
                        )
                    }
                    composer.p(false)
                    A.c_2.d(composer, androidx.compose.foundation.layout.c_2.d(modifier, sectionSpacing))
                    // This p(true) closes the column that the second W() opened. The overlay below
                    // is therefore emitted as a sibling of the column, inside the box closed at
                    // 760.
                    composer.p(true)
                    val bottomCenter = g0.c_2.h
                    ProfileWidgets.bottomOverlay(
                        androidx.compose.foundation.layout.b_2.a.a(modifier, bottomCenter), 0.0f, 0.0f, null, null, 0.0f,
                        composer, 0, 62,
                    )
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
