/*
 * Gathers platform services behind one class whose kind value changes only its toString. These
 * services are Android typeface lookup by generic family and weight, a boot-time clock, a
 * rectangular Shape outline and a factory that builds a PriorityConfig. Static helpers in the
 * companion encode and decode Category and Schedule through the shared JsonProvider.json. They
 * also build a ConfigHolder from a ConfigBuilder callback, make a ViewModelProvider for any
 * ViewModelStoreOwner and delete text around the cursor in an Editable. resolveFamily tries a
 * weight-suffixed family name first and falls back to resolveTypeface with the bare name.
 */
package app.platform

import android.graphics.Typeface
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.habit.db2.JsonProvider
import font.resolveDirectionFlags
import config.getFormats
import component.Component
import config.ConfigBuilder
import config.ConfigHolder
import font.FontResolver
import inject.InstanceProvider
import app.habit3.Category
import app.habit3.Schedule
import options.ConfigOptions
import priority.Priority
import scheduling.PriorityConfig
import scheduling.PriorityFlag
import scheduling.PriorityOptions
import services.ServicesTag
import scheduling.Clock
import timing.DateConverter
import java.util.Arrays
import java.util.Collections

/**
 * The constructor argument matters only to toString; kind 21 reports itself as RectangleShape.
 */
class PlatformServices(
    val kind: Int
) : FontResolver, InstanceProvider, Clock, Shape, Component {

    /**
     * An instance built from a ServicesTag gets kind 2, and the tag itself is not kept.
     */
    constructor(tag: ServicesTag) : this(2)

    /**
     * Returns elapsedRealtime, which counts milliseconds since boot, including time spent in deep
     * sleep.
     */
    override fun uptimeMillis(): Long = SystemClock.elapsedRealtime()

    override fun resolveFamily(family: GenericFontFamily, weight: FontWeight, style: Int): Typeface {
        var fixedFamily = family.name

        // Integer division buckets the weight by hundreds: W300 gives level 3 and the "-light"
        // suffix, W500 gives "-medium" and W900 gives "-black".
        val weightLevel = weight.weight / 100
        if (weightLevel >= 0 && weightLevel < 2) {
            fixedFamily += "-thin"
        } else if (weightLevel in 2 until 4) {
            fixedFamily += "-light"
        } else if (weightLevel == 4) {
            // Levels 4, 6 and 7 add nothing, so W400, W600 and W700 look up the bare family name.
            fixedFamily += ""
        } else if (weightLevel == 5) {
            fixedFamily += "-medium"
        } else if (weightLevel in 6 until 8) {
            fixedFamily += ""
        } else if (weightLevel in 8..10) {
            fixedFamily += "-black"
        }

        var result: Typeface? = null
        // The candidate name is empty only when the family name is empty and the weight adds no
        // suffix; sans-serif at W300 gives "sans-serif-light".
        if (fixedFamily.isNotEmpty()) {
            val loaded = resolveTypeface(fixedFamily, weight, style)
            val baseline = Typeface.create(
                Typeface.DEFAULT,
                resolveDirectionFlags(weight, style)
            )
            // The suffixed face is kept only when it differs from both the plain default with the
            // same flags and the no-family result, because Typeface.create returns a default face
            // for a name it does not know.
            if (
                loaded != baseline &&
                loaded != resolveTypeface(null, weight, style)
            ) {
                result = loaded
            }
        }
        // When the suffixed face is rejected, the lookup is repeated with the unsuffixed family
        // name.
        return result ?: resolveTypeface(family.name, weight, style)
    }

    /**
     * Delegates with no family, so normal weight and style 0 give Typeface.DEFAULT.
     */
    override fun resolveDefault(weight: FontWeight, style: Int): Typeface {
        return resolveTypeface(null, weight, style)
    }

    /**
     * Each call builds a new PriorityConfig on a DateConverter clock with one option set per
     * priority: DEFAULT gets 30000 and 86400000 ms (one day), HIGHEST gets 1000 and 86400000 ms,
     * and VERY_LOW gets 86400000 ms for both with the DEVICE_IDLE flag.
     */
    override fun get(): Any {
        val clock = DateConverter()
        val map = HashMap<Priority, PriorityOptions>()
        val flags: Set<PriorityFlag>? = Collections.emptySet()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val defaultOptions = PriorityOptions(30000L, 86400000L, flags)
        map[Priority.DEFAULT] = defaultOptions
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val highestOptions = PriorityOptions(1000L, 86400000L, flags)
        map[Priority.HIGHEST] = highestOptions
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW is the only priority here with a non-empty flag set, and that set is wrapped so
        // it cannot be changed.
        val idleFlags: Set<PriorityFlag>? =
            Collections.unmodifiableSet(HashSet(Arrays.asList(PriorityFlag.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowOptions = PriorityOptions(86400000L, 86400000L, idleFlags)
        map[Priority.VERY_LOW] = veryLowOptions
        // Three priorities are filled, so if Priority declares more than three values the map
        // falls short and this throws IllegalStateException.
        if (map.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return PriorityConfig(clock, map)
    }

    /**
     * The outline is the full size from the origin, the same for either layout direction and any
     * density.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Rectangle(Rect(Offset.Zero, size))

    override fun toString(): String = when (this.kind) {
        21 -> "RectangleShape"
        else -> super.toString()
    }

    companion object {
        @JvmStatic
        fun buildConfig(configure: (ConfigBuilder) -> Unit): ConfigHolder {
            // The builder starts from ConfigOptions(0, 0), the callback edits it in place, and
            // only then are the formats read from it.
            val builder = ConfigBuilder(ConfigOptions(0, 0.toByte()))
            configure(builder)
            return ConfigHolder(getFormats(builder))
        }

        @JvmStatic
        fun decodeCategory(string: String): Category {
            // Text that does not match the Category serializer makes decodeFromString throw a
            // SerializationException.
            val json = JsonProvider.json
            return json.decodeFromString(Category.serializer(), string)
        }

        @JvmStatic
        fun resolveTypeface(family: String?, weight: FontWeight, style: Int): Typeface {
            // With no style bits, normal weight and a null or empty family, the shared DEFAULT
            // face is returned without calling resolveDirectionFlags.
            if (style == 0 && weight == FontWeight.Normal &&
                (family == null || family.isEmpty())
            ) {
                return Typeface.DEFAULT
            }

            val weightStyle = resolveDirectionFlags(weight, style)
            // A named family goes to Typeface.create; otherwise the default face for the computed
            // style is used.
            return if (family != null && family.isNotEmpty()) {
                Typeface.create(family, weightStyle)
            } else {
                Typeface.defaultFromStyle(weightStyle)
            }
        }

        /**
         * The factory defaults to the owner's own default factory when it has one, or else to the
         * NewInstanceFactory singleton, which needs a no-argument constructor.
         */
        @JvmStatic
        fun createViewModelProvider(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory =
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
                else ViewModelProvider.NewInstanceFactory.instance
        ): ViewModelProvider {
            // Creation extras follow the same rule, so an owner without a default factory gets
            // CreationExtras.Empty.
            val extras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            return ViewModelProvider(owner.viewModelStore, factory, extras)
        }

        @JvmStatic
        fun encodeCategory(category: Category): String {
            // Inverse of decodeCategory, through the same Json instance and serializer.
            val json = JsonProvider.json
            return json.encodeToString(Category.serializer(), category)
        }

        /**
         * Deletes the text around a collapsed selection, widened so that any [EmojiSpan]
         * it touches is removed as a whole. Returns false when nothing was deleted.
         */
        @JvmStatic
        fun deleteSurroundingText(
            editable: InputConnection,
            text: Editable?,
            flags: Int,
            keyCode: Int,
            overrideText: Boolean
        ): Boolean {
            // Work is done only when text is given, flags (the count before the cursor) and
            // keyCode (the count after) are not negative, and the selection is a single cursor
            // rather than a range or absent (-1).
            if (text != null && flags >= 0 && keyCode >= 0) {
                var selectionStart = Selection.getSelectionStart(text)
                var selectionEnd = Selection.getSelectionEnd(text)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var end: Int
                    // With overrideText the two counts are code points, so a surrogate pair counts
                    // once; without it they are UTF-16 units.
                    if (overrideText) {
                        // Count code points backwards; a broken surrogate pair gives -1
                        var remaining = maxOf(flags, 0)
                        val startLength = text.length
                        // Walks left one unit at a time: a plain char uses one count, and a low
                        // surrogate must have a high one to its left for the pair to use one
                        // count. In "a😀b" with the cursor at 3 and flags 1, the walk passes units
                        // 2 and 1 and stops with selectionStart = 1.
                        run findStart@{
                            if (selectionStart >= 0 && startLength >= selectionStart && remaining >= 0) {
                                pairs@ while (true) {
                                    var inPair = false
                                    while (true) {
                                        if (remaining == 0) {
                                            return@findStart
                                        }
                                        // Running off the start of the text clamps to 0 unless a
                                        // pair was half read, in which case the walk fails.
                                        selectionStart--
                                        if (selectionStart < 0) {
                                            if (inPair) {
                                                break@pairs
                                            }
                                            selectionStart = 0
                                            return@findStart
                                        }
                                        val charAt = text[selectionStart]
                                        if (inPair) {
                                            if (!Character.isHighSurrogate(charAt)) {
                                                break@pairs
                                            }
                                            remaining--
                                            break
                                        }
                                        if (!Character.isSurrogate(charAt)) {
                                            remaining--
                                            continue
                                        }
                                        // A high surrogate met with no low surrogate after it is a
                                        // broken pair and fails the walk.
                                        if (Character.isHighSurrogate(charAt)) {
                                            break@pairs
                                        }
                                        inPair = true
                                    }
                                }
                            }
                            // Reached only by a failed walk or invalid starting values; the early
                            // returns above skip it and keep the start that was found.
                            selectionStart = -1
                        }

                        // Count code points forwards; a broken surrogate pair gives -1
                        var remainingAfter = maxOf(keyCode, 0)
                        end = text.length
                        run findEnd@{
                            // Mirrors the left walk to the right: a high surrogate must be
                            // followed by a low one, and reaching the end of the text with no
                            // half-read pair keeps end at text.length.
                            if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                                pairs@ while (true) {
                                    var inPair = false
                                    while (true) {
                                        if (remainingAfter == 0) {
                                            // Once the count is used up, the exclusive end is the
                                            // position reached.
                                            end = selectionEnd
                                            return@findEnd
                                        }
                                        if (selectionEnd >= end) {
                                            if (inPair) {
                                                break@pairs
                                            }
                                            return@findEnd
                                        }
                                        val charAt = text[selectionEnd]
                                        if (inPair) {
                                            if (!Character.isLowSurrogate(charAt)) {
                                                break@pairs
                                            }
                                            remainingAfter--
                                            selectionEnd++
                                            break
                                        }
                                        if (!Character.isSurrogate(charAt)) {
                                            remainingAfter--
                                            selectionEnd++
                                            continue
                                        }
                                        // A low surrogate with no high surrogate before it is a
                                        // broken pair and fails the walk.
                                        if (Character.isLowSurrogate(charAt)) {
                                            break@pairs
                                        }
                                        selectionEnd++
                                        inPair = true
                                    }
                                }
                            }
                            end = -1
                        }
                        // A broken surrogate pair on either side cancels the whole delete.
                        if (selectionStart == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Plain counts clamp to the text: with the cursor at 5, flags 10 and
                        // keyCode 3 on 6 chars, the range is 0 to 6.
                        selectionStart = maxOf(selectionStart - flags, 0)
                        end = minOf(selectionEnd + keyCode, text.length)
                    }
                    val spans = text.getSpans(selectionStart, end, EmojiSpan::class.java)
                    // Nothing is deleted unless at least one EmojiSpan lies in the range;
                    // otherwise this returns false.
                    if (spans != null && spans.isNotEmpty()) {
                        // Each EmojiSpan the range touches widens the range to cover the whole
                        // span, so range 3 to 4 over a span from 2 to 6 becomes 2 to 6.
                        for (spanMarker in spans) {
                            val spanStart = text.getSpanStart(spanMarker)
                            val spanEnd = text.getSpanEnd(spanMarker)
                            selectionStart = minOf(spanStart, selectionStart)
                            end = maxOf(spanEnd, end)
                        }
                        // The bounds are clamped into the text before deleting.
                        val deleteStart = maxOf(selectionStart, 0)
                        val deleteEnd = minOf(end, text.length)
                        // The delete is wrapped in a batch edit on the InputConnection so that it
                        // is applied as one change.
                        editable.beginBatchEdit()
                        text.delete(deleteStart, deleteEnd)
                        editable.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun decodeSchedule(string: String): Schedule {
            // Works like decodeCategory but for Schedule, and throws the same exception on bad
            // input.
            val json = JsonProvider.json
            return json.decodeFromString(Schedule.serializer(), string)
        }
    }
}
