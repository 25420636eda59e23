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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.account.action.ProfileState
import app.auth.AuthActions
import app.buttons.Buttons
import app.details.ContactDetails
import app.feedback.FeedbackAction
import app.flows.EventForwarder
import app.login.AuthMethod
import app.main.state.MainState
import app.res.ProfileStrings
import app.res.SettingsStrings
import app.rows.SettingsRows
import app.save.SaveAction
import app.settings.AuthAction
import app.settings.ProfileAction
import app.settings.SettingsAction
import app.settings.SettingsDefaults
import app.settings.SettingsFooter
import app.settings.TestUrlToggle
import app.ui.InputFields
import app.ui.PrimaryButton
import app.ui.ProfileWidgets
import app.ui.ScrollInteraction
import java.util.Locale
import overlays.BottomOverlay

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
     * Generic entry point: it takes the six slots in storage order with the variant last, and
     * forwards them to the primary constructor with the variant moved to the front. The fourth
     * slot must be a Function and the sixth a Function0. The options-sheet branch and the
     * profile-screen branch of invoke both read their slots in this order; for example, the
     * profile branch casts sixth to Function0 and uses it as its feedback handler.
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
     * Always builds variant 1, and stores the slots in a different order from the parameters:
     * pages go to first, query to second, items to third, onItemClick to fourth, onItemAction to
     * fifth and pagerState to sixth. The variant 1 branch of invoke casts each slot by this
     * layout, so reordering either side breaks the casts at runtime.
     */
    constructor(
        query: String,
        items: List<*>,
        onItemClick: Function1<*, *>,
        onItemAction: Function1<*, *>,
        pages: ArrayList<*>,
        pagerState: PagerState,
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

    /**
     * Handles one start tag by mutating the shared lists and references captured in the slots. It
     * records the tag, then takes one of four routes: a list opener only sets a flag; a block
     * element opens a new RichParagraph; any other tag except br attaches an inline RichSpan; br
     * starts a new paragraph. It always returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleStartTag(name: String, attributes: Map<String, String>): Any {
        val state = third as Ref.BooleanRef
        val output = fourth as StringBuilder
        val lastClosedTag = sixth as Ref.ObjectRef<String?>
        val currentSpan = fifth as Ref.ObjectRef<RichSpan?>
        val pending = second as ArrayList<RichParagraph>
        val items = first as ArrayList<Pair<String, Map<String, String>>>
        // Every tag is recorded before any branching, including ul, ol and br. That is why, when
        // an li arrives, items.lastIndex - 1 points at the tag just before it.
        items.add(name to attributes)

        // List openers create no paragraph, span or style. Because this path returns early,
        // lastClosedTag is not cleared here, unlike the reset at the end of every other path.
        if (name == "ul" || name == "ol") {
            state.element = true
            return Unit
        }

        // The style attribute is split on ';' and then on ':', and only pairs with exactly two
        // parts are kept. For example, "color: red; font-size:12px" gives {color=red,
        // font-size=12px}. A declaration whose value itself contains ':' splits into three parts
        // and is dropped. A repeated key keeps its last value, keys are not lowercased, and a
        // missing style gives an empty map.
        val styleAttr = attributes["style"]
        val props = styleAttr?.split(";")
            ?.map { it.split(":") }
            ?.filter { it.size == 2 }
            ?.associate { it[0].trim() to it[1].trim() }
            ?: emptyMap()

        // A missing or unparsable colour falls back to Color.Unspecified, and likewise a missing size falls
        // back to TextUnit.Unspecified.
        val colorValue = props["color"]?.let { CssEncoder.parseCssColor(it) } ?: Color.Unspecified
        // A missing or unparsable font-size gives TextUnit.Unspecified. A parsed size is packed
        // into a TextUnit with the unit tag passed as pack's first argument, and letter-spacing
        // uses the same tag.
        val fontSizeValue = props["font-size"]?.let { CssEncoder.parseCssSize(it)?.let { size -> pack(4294967296L, size) } }
            ?: TextUnit.Unspecified
        // Keywords and numeric weights are matched after lowercasing, so "BOLD" maps to W700. Any
        // value not listed, for example "450", becomes null, which leaves the weight unset in the
        // CSS style. "bolder" and "lighter" map to fixed weights, not to weights relative to the
        // parent.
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
        // Unlike font-weight, the value is compared case-sensitively. "italic" and "oblique" both
        // give FontStyle(1), while "Italic" or any other unknown value gives null.
        val fontStyle = props["font-style"]?.let {
            when (it) {
                "normal" -> FontStyle(0)
                "italic" -> FontStyle(1)
                "oblique" -> FontStyle(1)
                else -> null
            }
        }
        // Parsed and packed the same way as font-size, with the same unit tag and the same
        // Unspecified fallback.
        val letterSpacing = props["letter-spacing"]?.let { CssEncoder.parseCssSize(it)?.let { size -> pack(4294967296L, size) } }
            ?: TextUnit.Unspecified
        // A numeric value, with or without a trailing '%', is read as a percentage of one. For
        // example, "-25%" becomes BaselineShift(-0.25f) and "50" becomes 0.5f. The keywords super,
        // sub and baseline are checked only when the number parse fails. Anything else gives null.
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

        // The value must match exactly. A pair of underline and line-through, in either order, is
        // combined by OR-ing the two decoration masks into one TextDecoration starting from 0.
        // "none", "overline" and any unlisted value give null.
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
            // The value is split on single spaces and blank pieces are removed, so extra spaces
            // between parts are ignored. A blank value leaves no parts and gives null.
            if (parts.isEmpty()) {
                null
            } else when (parts.size) {
                // With three parts the colour comes first or last. If parts[0] parses as a colour,
                // the offsets are parts[1] and parts[2]. Otherwise the colour is taken from
                // parts[2] and the offsets from parts[0] and parts[1]. For example, "red 2px 3px"
                // gives a shadow with Offset(2, 3) and zero blur. If no colour or either offset
                // fails to parse, the result is null.
                3 -> {
                    val leadingColor = CssEncoder.parseCssColor(parts[0])
                    val shadowColor = leadingColor ?: CssEncoder.parseCssColor(parts[2])
                    val offsetIndex = if (leadingColor == null) 0 else 1
                    shadowColor?.let { c ->
                        CssEncoder.parseCssSize(parts[offsetIndex])?.let { x ->
                            CssEncoder.parseCssSize(parts[offsetIndex + 1])?.let { y ->
                                Shadow(c, Offset(x, y), 0.0f)
                            }
                        }
                    }
                }
                // With four parts the same rule applies, plus a blur that follows the two offsets.
                // For example, "1px 2px 3px blue" reads the colour from parts[3], the offsets from
                // parts[0] and parts[1], and the blur from parts[2]. Any other part count gives
                // null.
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

        // The arguments are positional in SpanStyle's constructor order: colour, font size, weight
        // and style, then three unset slots, letter spacing and baseline shift, then two unset
        // slots, background, decoration and shadow. Changing the order silently moves values into
        // other properties.
        val currentStyle = SpanStyle(
            colorValue, fontSizeValue, fontWeight, fontStyle, null, null, null, letterSpacing, baselineShift,
            null, null, bgValue, textDecoration, textShadow,
        )
        // This is the library's default style for the tag name, or null when the tag has no entry.
        // It is merged with the CSS-derived style both for block spans and for inline spans below.
        val tagStyle = htmlElementsSpanStyleEncodeMap[name]

        if (name in htmlBlockElements) {
            // A single space is appended to the output buffer for every block start, and again for
            // every br further down. The paragraphs themselves are built separately in pending.
            output.append(' ')
            val newPara = RichParagraph()
            // Only an li can change this marker, so every other block element gets a
            // DefaultParagraph.
            var marker: ParagraphType = DefaultParagraph()

            // An li clears the flag that ul or ol set. An OrderedList is always created with 1 here,
            // so this method does not count list items; both lists keep the library's default indent.
            if (name == "li") {
                // Clearing the flag that ul or ol set marks the list as having started items. The
                // flag is set only by ul or ol, and it is cleared only here.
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

            // text-align keywords map to the integers passed to TextAlign's constructor, for
            // example "center" gives TextAlign(3). A missing or unrecognised value falls through
            // to Int.MIN_VALUE, which is passed on unchanged.
            val alignValue = props["text-align"]?.let {
                when (it) { "left" -> 1; "right" -> 2; "center" -> 3; "justify" -> 4; else -> null }
            } ?: Int.MIN_VALUE
            // Only "ltr" and "rtl" are recognised. Any other value, "auto" included, takes the
            // same Int.MIN_VALUE fallback as alignment.
            val directionValue = props["direction"]?.let { when (it) { "ltr" -> 1; "rtl" -> 2; else -> null } } ?: Int.MIN_VALUE
            // A bare number such as "1.5" is packed with a different unit tag from font-size's,
            // which keeps it as a multiple rather than a fixed size. A value with units goes
            // through parseCssTextSize. A blank value, "normal" or a missing property gives
            // Unspecified.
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
            // The new paragraph gets its style and list type before it joins pending. Inline tags
            // that follow attach to pending.last(), so this paragraph becomes their target.
            newPara.paragraphStyle = ParagraphStyle(TextAlign(alignValue), TextDirection(directionValue), lineHeightValue, textIndent)
            newPara.type = marker
            pending.add(newPara)

            val blockSpan = RichSpan(paragraph = newPara)
            // Block spans and inline spans build their style the same way: the CSS style merged
            // with the tag's default style.
            blockSpan.spanStyle = currentStyle.customMerge(tagStyle)
            // A block span is kept only when its style differs from a default SpanStyle(). Otherwise
            // currentSpan becomes null, so later inline tags attach directly to the paragraph's
            // spans.
            if (blockSpan.spanStyle != SpanStyle()) {
                // From here on, inline start tags nest under this block span rather than directly
                // under the paragraph.
                currentSpan.element = blockSpan
                newPara.children.add(blockSpan)
            } else {
                currentSpan.element = null
            }
        } else if (name != "br") {
            // An inline tag that comes right after a block element closed starts a fresh
            // paragraph, so the inline text does not continue the closed block. Clearing
            // lastClosedTag means only the first such inline tag does this.
            if (lastClosedTag.element in htmlBlockElements) {
                lastClosedTag.element = null
                currentSpan.element = null
                pending.add(RichParagraph())
            }
            // A link without an href gets an empty-string target. Both "code" and "code-span"
            // become code spans, and every other tag uses the default span style.
            val linkData: RichSpanStyle = when (name) {
                "a" -> RichSpanStyle.Link(attributes["href"] ?: "")
                "code", "code-span" -> RichSpanStyle.Code()
                else -> RichSpanStyle.Default
            }

            // Inline content before any block element would otherwise have no paragraph to attach
            // to, and pending.last() would throw on an empty list.
            if (pending.isEmpty()) {
                pending.add(RichParagraph())
            }

            // New inline spans go into the most recently added paragraph.
            val targetPara = pending.last()

            val childNode = RichSpan(paragraph = targetPara)
            childNode.spanStyle = currentStyle.customMerge(tagStyle)
            childNode.richSpanStyle = linkData
            val parent = currentSpan.element
            // With an open span the new span becomes its child and records it as parent. Otherwise
            // it becomes a top-level child of the paragraph.
            if (parent != null) {
                childNode.parent = parent
                parent.children?.add(childNode)
            } else {
                targetPara.children.add(childNode)
            }
            // The new span becomes the current one, so the next inline start tag nests inside it.
            // Nothing in this method moves currentSpan back to the parent.
            currentSpan.element = childNode
        }

        // br is excluded from the inline branch by name. When pending is not empty, the new
        // paragraph copies the last paragraph's ParagraphStyle, so alignment and indent carry
        // across the break. Clearing currentSpan makes the following text attach to the new
        // paragraph directly.
        if (name == "br") {
            output.append(' ')
            pending.add(if (pending.isEmpty()) RichParagraph() else RichParagraph(paragraphStyle = pending.last().paragraphStyle))
            currentSpan.element = null
        }
        // Every path except the early ul/ol return ends by clearing lastClosedTag.
        lastClosedTag.element = null
        return Unit
    }

    /**
     * p1 to p3 are interpreted per variant. Variant 0 gets a tag name and an attribute map and
     * ignores p3. The other variants get a branch-specific first argument, the Composer, and the
     * changed-flags integer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> return handleStartTag(p1 as String, p2 as Map<String, String>)
            1 -> {
                // isPaged chooses between two layouts: tabs above a horizontal pager, or a search
                // bar over a possibly filtered item list.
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
                    // Skipping leaves the content emitted in the previous composition in place, so
                    // nothing below runs.
                    composer.skipToGroupEnd()
                } else if (isPaged) {
                    // Each branch uses its own replace-group key. Flipping isPaged therefore
                    // replaces the previous branch's content instead of trying to reuse it. Each
                    // branch also closes its group before returning.
                    composer.startReplaceGroup(-776752337)
                    val pages = first as ArrayList<*>
                    val pagerState = sixth as PagerState
                    val onItemClick = fourth as Function1<*, *>
                    val onItemAction = fifth as Function1<*, *>
                    // This is a top-to-bottom, start-aligned column policy. The tabs and the pager
                    // below are stacked vertically inside this node.
                    val measurePolicy = composer.valueOf { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val compositeKey = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = Modifier
                    val materialized = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // The node steps must run in this order: open a reusable node, create it only
                    // while inserting or reuse the existing one otherwise, then set the measure
                    // policy, composition locals, composite key and modifier on it. Each
                    // startReusableNode must be balanced by endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    @OptIn(ExperimentalComposeUiApi::class) val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    // The composite key is pushed to the node only on first insertion or when it
                    // differs from the value remembered in the slot table, which avoids
                    // re-applying an unchanged key on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        composer.updateRememberedValue(compositeKey)
                        composer.apply(compositeKey, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The tabs sit above the pager with 22dp top padding and share pagerState with
                    // it, so selecting a tab and swiping pages stay in sync.
                    SearchScreen.tabs(
                        modifier.padding(top = 22.dp),
                        pages, pagerState, composer, 6,
                    )
                    // The page content is held as a keyed composable lambda over the items, both
                    // callbacks and pages. HorizontalPager calls it once per visible page.
                    val pageContent = composer.valueOf {
                        rememberComposableLambda(-2011490515, true, PagerContent(items, onItemClick as (Any?) -> Unit, onItemAction as (Any?) -> Unit, pages, 1))
                    }
                    composer.compose {
                        // Each page call passes the page index, the current composer and a changed
                        // value of 0.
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
                        // The filter is recomputed on every recomposition that is not skipped. An
                        // empty query skips matching entirely.
                        items.filter { TextSearch.matches(query, (it as Template).title) }
                    } else {
                        items
                    }
                    // The search bar receives the filtered list together with the raw query and
                    // both callbacks. Callbacks four and five are the same slots the pager branch
                    // reads as onItemClick and onItemAction.
                    composer.compose { showSearchBar(shown, query, fourth as (Any?) -> Unit, fifth as (Any?) -> Unit) }
                    composer.endReplaceGroup()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Only bits 0x11 of changed are tested. For example, changed = 16 can skip when
                // the composer is skipping, while 17 or 0 always recomposes the sheet.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The sheet is framed by a 24dp spacer on top and a 12dp spacer at the bottom,
                    // with the option rows in between.
                    val topSpacing = 24f
                    val modifier = Modifier
                    composer.compose { Spacer(modifier.height(topSpacing.dp)) }
                    // One group wraps the whole option loop and is closed right after it, so a
                    // change in the number of options stays inside this group.
                    composer.startReplaceGroup(1135293950)
                    val options = first as List<*>
                    val selected = second as String
                    val scope = third as CoroutineScope
                    val onSelect = fourth as Function1<*, *>
                    @OptIn(ExperimentalMaterial3Api::class) val sheetState = fifth as SheetState
                    val onDismiss = sixth as Function0<*>
                    // A divider is drawn before every option except the first, so n options
                    // produce n - 1 dividers. The group around the divider is opened and closed on
                    // every iteration, even when no divider is emitted.
                    @OptIn(ExperimentalMaterial3Api::class) options.forEachIndexed { index, item ->
                        val option = item as String
                        composer.startReplaceGroup(1135295038)
                        if (index > 0) {
                            composer.compose { HorizontalDivider(
                                modifier.padding(horizontal = 16.dp),
                                color = MaterialTheme.colorScheme.surfaceDim,
                            ) }
                        }
                        composer.endReplaceGroup()
                        // The selection is decided by exact string equality between the stored
                        // selected value and the option.
                        val isSelected = selected == option
                        // An option with no entry in OptionLabels.labels is shown with the shared
                        // fallback label.
                        val label = OptionLabels.labels[option] ?: CommonStrings.fallbackLabel()
                        val labelText = composer.valueOf { stringResource(label) }
                        composer.startReplaceGroup(1763099184)
                        // The checks are joined with the non-short-circuit or, so every changed
                        // call runs on each pass. Each call records its argument in the slot
                        // table, and short-circuiting would skip those records and leave stale
                        // values for the next comparison.
                        val invalid = composer.changedInstance(scope) or composer.changed(onSelect) or composer.changed(option) or
                            composer.changed(sheetState) or composer.changed(onDismiss)
                        var onClick = composer.rememberedValue()
                        // The click handler is rebuilt only when a captured value reports a change
                        // or nothing has been stored yet (Composer.Empty). Otherwise the stored instance
                        // from composer.rememberedValue() is reused. The same pattern guards every handler
                        // below.
                        if (invalid || onClick == Composer.Empty) {
                            // The handler captures the scope, selection callback, option, sheet
                            // state and dismiss callback, so a new instance is needed whenever any
                            // of these changes.
                            val created = OptionClick(scope, onSelect, option, sheetState, onDismiss, 6)
                            composer.updateRememberedValue(created)
                            onClick = created
                        }
                        composer.endReplaceGroup()
                        // Each row receives the remembered click handler, its resolved label text
                        // and whether it is the current selection.
                        SettingsItems.radioItem(0, composer, onClick as Function0<*>, null, labelText, isSelected)
                    }
                    // This closes the group opened before the loop.
                    composer.endReplaceGroup()
                    composer.compose { Spacer(modifier.height(12.dp)) }
                }
                return Unit
            }
            else -> {
                // The incoming padding is applied to the outer box, so all content, the bottom
                // overlay included, sits inside it.
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This is the same skip test as in variant 1, except that the low bits come from
                // composer.changed(padding).
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The same scroll state drives the column's vertical scroll and the drag
                    // detection further down.
                    val scrollState = composer.valueOf { rememberScrollState() }
                    val fillMaxSize = Modifier.fillMaxSize()
                    val boxModifier = fillMaxSize.padding(padding)
                    val session = first as MainState
                    val profile = second as ProfileState
                    val onProfileEvent = third as Function1<*, *>
                    val actions = fourth as AuthActions
                    val onTestUrlChange = fifth as Function1<*, *>
                    val onFeedback = sixth as Function0<*>
                    // The outer box aligns its children to the top start by default. The false
                    // argument is passed to maybeCachedBoxMeasurePolicy's second parameter.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKey = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // The box node is opened first and stays open until the last endNode, so the
                    // column and the overlay become its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    @OptIn(ExperimentalComposeUiApi::class) val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        composer.updateRememberedValue(boxKey)
                        composer.apply(boxKey, setCompositeKey)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    val modifier = Modifier
                    // Vertical scroll is applied before the 16dp horizontal padding, so the
                    // padding is part of the scrolled content.
                    val scrolled = modifier.verticalScroll(scrollState, true).then(fillMaxSize)
                    val spacing = 16.dp
                    val columnModifier = scrolled.padding(horizontal = spacing)
                    val columnPolicy = composer.valueOf { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
                    val columnKey = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    // The column is opened inside the still-open box and reuses the box's node
                    // factory and setters.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        composer.updateRememberedValue(columnKey)
                        composer.apply(columnKey, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // The composable receives whether the scroll container is currently being
                    // dragged, read from its interaction source.
                    composer.compose { ScrollInteraction.clearFocusOnDrag(scrollState.interactionSource.collectIsDraggedAsState().value) }
                    val sectionSpacing = 28.dp
                    val titleModifier = modifier.padding(top = sectionSpacing)
                    val title = composer.valueOf { stringResource(SettingsStrings.screenTitle.value) }
                    val titleStyle = composer.valueOf { MaterialTheme.typography.titleMedium }
                    composer.compose { Text(
                        title, titleModifier, MaterialTheme.colorScheme.onSurfaceVariant, style = titleStyle,
                    ) }
                    // Both flags are read once here. The contact section is shown only when the
                    // user is logged in and login was not skipped; in every other combination the
                    // signed-out message and sign-in button are shown.
                    val signedIn = session.isLoggedIn
                    val guest = session.isLoginSkipped
                    val empty = Composer.Empty
                    if (signedIn && !guest) {
                        // The two branches use different group keys, so switching between
                        // signed-in and signed-out replaces the section rather than reusing slots.
                        composer.startReplaceGroup(-1458042772)
                        val phoneType = AuthMethod.Phone
                        val phone = profile.phone
                        val phoneNote = profile.countryCode
                        // Each remembered handler sits in its own small group, so its
                        // rememberedValue slot is read and written at a fixed position.
                        composer.startReplaceGroup(655565057)
                        val phoneChanged = composer.changed(onProfileEvent)
                        var onPhoneClick = composer.rememberedValue()
                        if (phoneChanged || onPhoneClick == empty) {
                            // The phone and email handlers wrap the same onProfileEvent with
                            // different integer arguments.
                            onPhoneClick = SettingsAction(22, onProfileEvent)
                            composer.updateRememberedValue(onPhoneClick)
                        }
                        composer.endReplaceGroup()
                        composer.compose { SettingsItems.contactRow(phoneType, phone, phoneNote, onPhoneClick as () -> Unit) }
                        val emailType = AuthMethod.Email
                        val email = profile.email
                        composer.startReplaceGroup(655565057)
                        val emailChanged = composer.changed(onProfileEvent)
                        var onEmailClick = composer.rememberedValue()
                        if (emailChanged || onEmailClick == empty) {
                            onEmailClick = SettingsAction(28, onProfileEvent)
                            composer.updateRememberedValue(onEmailClick)
                        }
                        composer.endReplaceGroup()
                        composer.compose { SettingsItems.contactRow(emailType, email, null, onEmailClick as () -> Unit) }
                        // The linked-confirmation details appear and disappear with an animation,
                        // driven by the profile flag.
                        composer.compose { AnimatedVisibility(
                            profile.isAuthMethodSuccessfullyLinkedVisible, content = { ContactDetails(4, onProfileEvent)(this, currentComposer, 0) },
                        ) }
                        val buttonModifier = modifier.padding(top = spacing)
                        val buttonText = composer.valueOf { stringResource(CommonStrings.contactButton.value) }
                        val buttonColor = composer.valueOf { MaterialTheme.colorScheme.onPrimary }
                        composer.startReplaceGroup(655565057)
                        val actionsChanged = composer.changed(actions)
                        var onButtonClick = composer.rememberedValue()
                        if (actionsChanged || onButtonClick == empty) {
                            // The outlined button and the sign-in button wrap the same actions
                            // with different integer arguments, 0 here and 1 below.
                            onButtonClick = AuthAction(actions, 0)
                            composer.updateRememberedValue(onButtonClick)
                        }
                        composer.endReplaceGroup()
                        composer.compose { Buttons.outlined(buttonModifier, buttonText, buttonColor, onButtonClick as () -> Unit) }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1455764737)
                        val messageModifier = modifier.padding(top = spacing)
                        val message = composer.valueOf { stringResource(SettingsStrings.signedOutMessage.value) }
                        val messageStyle = composer.valueOf { MaterialTheme.typography.displayMedium }
                        composer.compose { Text(
                            message, messageModifier, MaterialTheme.colorScheme.onPrimary, style = messageStyle,
                        ) }
                        val signInModifier = modifier.padding(top = spacing)
                        val signInText = composer.valueOf { stringResource(CommonStrings.signInButton.value) }
                        composer.startReplaceGroup(655565057)
                        val actionsChanged = composer.changed(actions)
                        var onSignIn = composer.rememberedValue()
                        if (actionsChanged || onSignIn == empty) {
                            onSignIn = AuthAction(actions, 1)
                            composer.updateRememberedValue(onSignIn)
                        }
                        composer.endReplaceGroup()
                        composer.compose { PrimaryButton(signInModifier, text = signInText, onClick = onSignIn as () -> Unit) }
                        composer.endReplaceGroup()
                    }
                    // The 32dp gap is used as top padding for section headers and is also passed
                    // to the switch rows where the clickable rows pass 24dp.
                    val sectionGap = 32.dp
                    val profileHeaderModifier = modifier.padding(top = sectionGap)
                    val profileHeader = composer.valueOf { stringResource(CommonStrings.profileHeader.value) }
                    val profileHeaderStyle = composer.valueOf { MaterialTheme.typography.titleMedium }
                    composer.compose { Text(
                        profileHeader, profileHeaderModifier, MaterialTheme.colorScheme.onSurfaceVariant,
                        style = profileHeaderStyle,
                    ) }
                    val descriptionModifier = modifier.padding(top = spacing)
                    val description = composer.valueOf { stringResource(ProfileStrings.description.value) }
                    val descriptionStyle = composer.valueOf { MaterialTheme.typography.displayMedium }
                    composer.compose { Text(
                        description, descriptionModifier, MaterialTheme.colorScheme.onPrimary,
                        style = descriptionStyle,
                    ) }
                    // The name field spans the full column width with 16dp on top.
                    val fieldModifier = modifier.fillMaxWidth(1.0f).padding(
                        top = spacing,
                    )
                    // The field shows profile.name. Its three handlers, for value change, field
                    // action and save, are each remembered separately.
                    val fieldValue = profile.name
                    composer.startReplaceGroup(655565057)
                    val valueChanged = composer.changed(onProfileEvent)
                    var onValueChange = composer.rememberedValue()
                    if (valueChanged || onValueChange == empty) {
                        onValueChange = EventForwarder(13, onProfileEvent as (Any?) -> Any?)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // One expression closes the value-change handler's group and opens the
                    // field-action handler's group before its change check runs. The end must come
                    // before the start, or the groups would nest instead of sitting side by side.
                    val fieldActionChanged = composer.run { endReplaceGroup(); startReplaceGroup(655565057); changed(onProfileEvent) }
                    var onFieldAction = composer.rememberedValue()
                    if (fieldActionChanged || onFieldAction == empty) {
                        onFieldAction = ProfileAction(0, onProfileEvent)
                        composer.updateRememberedValue(onFieldAction)
                    }
                    // The save handler captures onProfileEvent, profile and actions, so a change
                    // to any of the three rebuilds it. The non-short-circuit or keeps all three
                    // changed calls running.
                    val saveChanged = composer.run { endReplaceGroup(); startReplaceGroup(-1960975799); changed(onProfileEvent) } or composer.changed(profile) or
                        composer.changed(actions)
                    var onSave = composer.rememberedValue()
                    if (saveChanged || onSave == empty) {
                        onSave = SaveAction(onProfileEvent, profile, actions, 21)
                        composer.updateRememberedValue(onSave)
                    }
                    // This closes the save handler's group, the last of the three opened for the
                    // name field.
                    composer.endReplaceGroup()
                    composer.compose { InputFields.textField(
                        fieldModifier, fieldValue, onValueChange as (String) -> Unit,
                        onFieldAction as () -> Unit, onSave as () -> Unit,
                        stringResource(ProfileStrings.nameFieldLabel.value), KeyboardCapitalization.Words,
                    ) }
                    val optionRowModifier = modifier.padding(vertical = spacing)
                    val iconSize = 24.dp
                    val optionTitle = composer.valueOf { stringResource(ProfileStrings.optionRowTitle.value) }
                    // This group wraps the conditional string lookup, so stringResource runs only
                    // when the device language, for example "en", has a label. A missing label
                    // produces no call.
                    composer.startReplaceGroup(-185419067)
                    // A language with no label shows an empty string.
                    val optionValue = if (OptionLabels.codeLabels()[Locale.getDefault().language] != null) {
                        val resource = OptionLabels.codeLabels()[Locale.getDefault().language]
                        composer.valueOf { stringResource(resource!!) }
                    } else {
                        ""
                    }
                    // This closes the language group and opens the option-row handler's group in
                    // one step, in the same pattern as the name field's handlers.
                    val optionChanged = composer.run { endReplaceGroup(); startReplaceGroup(655565057); changed(onProfileEvent) }
                    var onOptionClick = composer.rememberedValue()
                    if (optionChanged || onOptionClick == empty) {
                        onOptionClick = ProfileAction(1, onProfileEvent)
                        composer.updateRememberedValue(onOptionClick)
                    }
                    composer.endReplaceGroup()
                    composer.compose { SettingsRows.row(
                        optionRowModifier, iconSize, optionTitle, optionValue,
                        onClick = onOptionClick as () -> Unit,
                    ) }
                    val preferencesModifier = modifier.padding(top = spacing)
                    val preferencesHeader = composer.valueOf { stringResource(ProfileStrings.preferencesHeader.value) }
                    val preferencesStyle = composer.valueOf { MaterialTheme.typography.titleMedium }
                    composer.compose { Text(
                        preferencesHeader, preferencesModifier, MaterialTheme.colorScheme.onSurfaceVariant,
                        style = preferencesStyle,
                    ) }
                    val switchModifier = modifier.padding(top = spacing)
                    val switchTitle = composer.valueOf { stringResource(CommonStrings.switchTitle.value) }
                    // The switch reflects the profile's reminder flag, and toggling sends a
                    // Boolean through the remembered forwarder.
                    val switchChecked = profile.isHabitReminderChecked
                    composer.startReplaceGroup(655565057)
                    val switchChanged = composer.changed(onProfileEvent)
                    var onSwitchChange = composer.rememberedValue()
                    if (switchChanged || onSwitchChange == empty) {
                        onSwitchChange = EventForwarder(12, onProfileEvent as (Any?) -> Any?)
                        composer.updateRememberedValue(onSwitchChange)
                    }
                    composer.endReplaceGroup()
                    composer.compose { SettingsRows.row(
                        switchModifier, sectionGap, switchTitle, null, true, switchChecked,
                        onSwitchChange as (Boolean) -> Unit, SettingsDefaults.switchClick,
                    ) }
                    // This section receives the whole profile and the raw onProfileEvent, not a
                    // remembered wrapper.
                    composer.compose { ProfileWidgets.section(
                        modifier.padding(top = spacing),
                        profile, onProfileEvent,
                    ) }
                    composer.startReplaceGroup(-185379208)
                    // The test-URL row is emitted only in developer mode (a trusted account). Its
                    // start/end group pair surrounds the check, so the pair runs either way.
                    if (profile.isTrusted) {
                        val testUrlModifier = modifier.padding(top = spacing)
                        val testUrlChecked = session.useTestUrl
                        composer.startReplaceGroup(-1878998491)
                        // The toggle is rebuilt when either the test-URL callback or actions
                        // reports a change. Its checked state comes from the session, not the
                        // profile.
                        val testUrlChanged = composer.changed(onTestUrlChange) or composer.changed(actions)
                        var onTestUrlToggle = composer.rememberedValue()
                        if (testUrlChanged || onTestUrlToggle == empty) {
                            onTestUrlToggle = TestUrlToggle(onTestUrlChange, actions, 0)
                            composer.updateRememberedValue(onTestUrlToggle)
                        }
                        composer.endReplaceGroup()
                        composer.compose { SettingsRows.row(
                            testUrlModifier, sectionGap,
                            "\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u0442\u0435\u0441\u0442\u043e\u0432\u044b\u0439 URL",
                            null, true, testUrlChecked, onTestUrlToggle as (Boolean) -> Unit, SettingsDefaults.testUrlClick,
                        ) }
                    }
                    composer.endReplaceGroup()
                    val aboutModifier = modifier.padding(top = spacing)
                    val aboutTitle = composer.valueOf { stringResource(CommonStrings.aboutTitle.value) }
                    // The subtitle's resource is obtained through a call, unlike the other
                    // strings, which read a value property.
                    val aboutSubtitle = composer.valueOf { stringResource(ProfileStrings.aboutSubtitle()) }
                    composer.startReplaceGroup(655565057)
                    val aboutChanged = composer.changed(onProfileEvent)
                    var onAboutClick = composer.rememberedValue()
                    if (aboutChanged || onAboutClick == empty) {
                        onAboutClick = SettingsAction(23, onProfileEvent)
                        composer.updateRememberedValue(onAboutClick)
                    }
                    composer.endReplaceGroup()
                    composer.compose { SettingsRows.row(
                        aboutModifier, iconSize, aboutTitle, aboutSubtitle,
                        onClick = onAboutClick as () -> Unit,
                    ) }
                    val supportHeaderModifier = modifier.padding(top = sectionGap)
                    val supportHeader = composer.valueOf { stringResource(CommonStrings.supportHeader.value) }
                    val supportHeaderStyle = composer.valueOf { MaterialTheme.typography.titleMedium }
                    composer.compose { Text(
                        supportHeader, supportHeaderModifier, MaterialTheme.colorScheme.onSurfaceVariant,
                        style = supportHeaderStyle,
                    ) }
                    val supportModifier = modifier.padding(top = spacing)
                    val supportTitle = composer.valueOf { stringResource(SettingsStrings.supportRow.value) }
                    composer.startReplaceGroup(655565057)
                    val supportChanged = composer.changed(onProfileEvent)
                    var onSupportClick = composer.rememberedValue()
                    if (supportChanged || onSupportClick == empty) {
                        onSupportClick = SettingsAction(24, onProfileEvent)
                        composer.updateRememberedValue(onSupportClick)
                    }
                    composer.endReplaceGroup()
                    composer.compose { SettingsRows.row(
                        supportModifier, iconSize, supportTitle,
                        onClick = onSupportClick as () -> Unit,
                    ) }
                    // Unlike the other rows, feedback is wired to the sixth slot's callback rather
                    // than to onProfileEvent.
                    val feedbackModifier = modifier.padding(top = spacing)
                    val feedbackTitle = composer.valueOf { stringResource(SettingsStrings.feedbackRow.value) }
                    composer.startReplaceGroup(655565057)
                    val feedbackChanged = composer.changed(onFeedback)
                    var onFeedbackClick = composer.rememberedValue()
                    if (feedbackChanged || onFeedbackClick == empty) {
                        onFeedbackClick = FeedbackAction(12, onFeedback)
                        composer.updateRememberedValue(onFeedbackClick)
                    }
                    composer.endReplaceGroup()
                    composer.compose { SettingsRows.row(
                        feedbackModifier, iconSize, feedbackTitle,
                        onClick = onFeedbackClick as () -> Unit,
                    ) }
                    // The two footer links each get their own remembered wrapper around
                    // onProfileEvent, with different integer arguments.
                    composer.startReplaceGroup(655565057)
                    val primaryLinkChanged = composer.changed(onProfileEvent)
                    var onPrimaryLink = composer.rememberedValue()
                    if (primaryLinkChanged || onPrimaryLink == empty) {
                        onPrimaryLink = SettingsAction(25, onProfileEvent)
                        composer.updateRememberedValue(onPrimaryLink)
                    }
                    composer.endReplaceGroup()
                    composer.compose { SettingsFooter.primaryLink(onPrimaryLink as () -> Unit) }
                    composer.startReplaceGroup(655565057)
                    val secondaryLinkChanged = composer.changed(onProfileEvent)
                    var onSecondaryLink = composer.rememberedValue()
                    if (secondaryLinkChanged || onSecondaryLink == empty) {
                        onSecondaryLink = SettingsAction(26, onProfileEvent)
                        composer.updateRememberedValue(onSecondaryLink)
                    }
                    composer.endReplaceGroup()
                    composer.compose { SettingsFooter.secondaryLink(onSecondaryLink as () -> Unit) }
                    // This group wraps the logout block, so its start and end calls run whether or
                    // not the block is emitted.
                    composer.startReplaceGroup(-185308768)
                    // This re-reads session.isLoggedIn but uses the guest value captured earlier.
                    if (session.isLoggedIn && !guest) {
                        val logoutBase = modifier.padding(top = sectionSpacing)
                        val centerHorizontally = Alignment.CenterHorizontally
                        // Both the logout text and the footer are centred horizontally within the
                        // column by an alignment element added to their modifiers.
                        val logoutAligned = logoutBase.then(HorizontalAlignElement(centerHorizontally))
                        composer.startReplaceGroup(655565057)
                        val logoutChanged = composer.changed(onProfileEvent)
                        var onLogout = composer.rememberedValue()
                        if (logoutChanged || onLogout == empty) {
                            onLogout = SettingsAction(27, onProfileEvent)
                            composer.updateRememberedValue(onLogout)
                        }
                        composer.endReplaceGroup()
                        // The clickable modifier makes the logout text itself the touch target. It
                        // is added after the alignment and padding, so the click area covers only
                        // the text.
                        val logoutModifier = logoutAligned.clickable(onClick = onLogout as () -> Unit)
                        val logoutText = composer.valueOf { stringResource(SettingsStrings.logoutLabel.value) }
                        val logoutStyle = composer.valueOf { MaterialTheme.typography.titleMedium }
                        composer.compose { Text(
                            logoutText, logoutModifier, MaterialTheme.colorScheme.onError, textAlign = TextAlign.Center,
                            style = logoutStyle,
                        ) }
                        // The footer text under logout gets 20dp of top spacing instead of the
                        // 16dp used elsewhere.
                        val footerModifier = modifier.padding(top = 20.dp)
                            .then(HorizontalAlignElement(centerHorizontally))
                        val footerText = composer.valueOf { stringResource(SettingsStrings.footerText.value) }
                        val footerStyle = composer.valueOf { MaterialTheme.typography.displayMedium }
                        composer.compose { Text(
                            footerText, footerModifier, MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                            style = footerStyle,
                        ) }
                    }
                    composer.endReplaceGroup()
                    // A trailing 28dp spacer keeps the last rows clear of the bottom edge when the
                    // column is scrolled to the end.
                    composer.compose { Spacer(modifier.height(sectionSpacing)) }
                    // This endNode closes the column that the second startReusableNode opened. The
                    // overlay below is therefore emitted as a sibling of the column, inside the box
                    // closed last.
                    composer.endNode()
                    val bottomCenter = Alignment.BottomCenter
                    // The overlay is aligned to the bottom centre of the box, so it stays fixed
                    // while the column scrolls beneath it.
                    composer.compose { BottomOverlay(
                        BoxScopeInstance.run { modifier.align(bottomCenter) },
                    ) }
                    // This closes the outer box opened by the first startReusableNode, balancing
                    // the two node openings in this branch.
                    composer.endNode()
                }
                return Unit
            }
        }
    }
}
