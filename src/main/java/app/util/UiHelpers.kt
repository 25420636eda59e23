package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.account.AccountState
import app.actions.HideAction
import app.anim.AnimationData
import app.anim.AnimationResult
import app.animation.AnimationViews
import app.banner.InfoBannerRestart
import app.banner.NoOpAction
import app.client.Engine
import app.colors.ColorCache
import app.colors.ColorCacheEntry
import app.colors.ColorCacheKey
import app.colors.ColorStateListInflater
import app.confirm.ConfirmSheetContent
import app.confirm.ConfirmSheetRestart
import app.contact.ContactType
import app.content.ChangeConfirmContent
import app.convert.Conversions
import app.database.DatabaseHandle
import app.database.SqlQuery
import app.database.TransactionMarker
import app.dbcalls.ConnectionBlock
import app.dbcalls.ContextConnectionBlock
import app.dismiss.DismissAction
import app.drawables.DrawableLoader
import app.edit.EditCommandHandler
import app.engine.CallContextElement
import app.engine.CancelChildHandler
import app.engine.DisposeHandler
import app.engine.EngineNames
import app.engine.ExecuteBlock
import app.errors.UnreachableBranchException
import app.expression.Expression
import app.focus.FocusHandle
import app.font.FontResolver
import app.geometry.Point2
import app.graphics.ColorValue
import app.graphics.GraphicsPath
import app.graphics.Shapes
import app.habitlist.HabitListContent
import app.habits.HabitListRestart
import app.ime.ImeOptionsRef
import app.input.TextInputHost
import app.input.ViewConfig
import app.interaction.InteractionCollector
import app.interaction.InteractionStream
import app.interaction.MutableInteractionStream
import app.interactions.InteractionStreams
import app.lambdas.ComposableLambdaRef
import app.lambdas.ComposableLambdas
import app.layout.ActionSheetContent
import app.layout.ActionSheetRestart
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.RowPolicies
import app.layout.RowPolicy
import app.layout.ScanSheetRestart
import app.links.LinkClickHandler
import app.loading.AnimationSpecBuilder
import app.loading.LoadBytesEffect
import app.material.CodeSheetRestart
import app.material.ColorPalette
import app.material.ColorPalettes
import app.material.IconViews
import app.material.SheetController
import app.material.SheetControllers
import app.material.TextLabels
import app.material.TransferSheetRestart
import app.material.Typescale
import app.material.Typescales
import app.measure.MeasurePolicyRef
import app.merge.MergeSheetContent
import app.minlines.MinLinesMeasurer
import app.modifier.Alignments
import app.modifier.EmptyModifier
import app.modifier.ModifierMaterializer
import app.modifier.UiModifier
import app.node.ActionSheetDismiss
import app.node.NodeFactories
import app.node.NodeFactory
import app.node.NodeSetter
import app.node.NodeSetters
import app.node.OffsetMapper
import app.observable.ObservableList
import app.outline.Outlines
import app.packet.Packet
import app.params.ParameterValues
import app.range.TextRanges
import app.request.RequestData
import app.requests.InputRequests
import app.resolve.StringResolver
import app.resources.Painters
import app.resources.StringKey
import app.runtime.Effects
import app.runtime.GroupComposer
import app.runtime.LocalKey
import app.runtime.LocalsMap
import app.runtime.MutableValue
import app.runtime.RestartScope
import app.runtime.Slots
import app.scan.ScanSheetContent
import app.sequence.SequenceIterator
import app.session.Level
import app.session.Session
import app.shape.CornerShapes
import app.sheets.ChangeConfirmSheetRestart
import app.sheets.CodeSheetContent
import app.sheets.EditContactContent
import app.sheets.EditContactSheetRestart
import app.sheets.FocusRequestEffect
import app.sheets.HabitTab
import app.sheets.MergeSheetRestart
import app.sheets.TransferSheetContent
import app.slots.OpStack
import app.sql.SqlConnection
import app.sql.SqlStatement
import app.status.StateOrdinals
import app.strings.CommonStrings
import app.strings.IconKeys
import app.strings.MainStrings
import app.strings.ProfileStrings
import app.text.AnnotatedBuilder
import app.text.AnnotatedText
import app.text.ClickableLink
import app.text.RangeChecks
import app.text.SpanStyleSpec
import app.text.TextStyleSpec
import app.textfield.Affinity
import app.textfield.FieldLayout
import app.textfield.FieldState
import app.textfield.InputAction
import app.textfield.InputMethodHandle
import app.textfield.InputMethodHandleApi34
import app.textfield.InputSessionBlock
import app.textfield.MappingKind
import app.textfield.TransformedValue
import app.transfer.TransferPayload
import app.unit.ConstraintsBuilder
import app.unit.DensityInfo
import app.unit.LayoutDir
import app.unit.SimpleDensity
import app.urlparams.DecodedParameters
import app.urlparams.DecodedParametersImpl
import app.urlparams.ParametersBuilder
import app.urlparams.UrlCodec
import app.values.ValuesBuilder
import app.widgets.Layouts
import app.widgets.UriTrigger
import app.window.WindowMetrics
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

abstract class UiHelpers {

    companion object {

        // Two Newton steps refine a bit-level initial guess of the cube root.
        @JvmStatic
        fun fastCbrt(value: Float): Float {
            // The raw float bits are widened to Long and masked before dividing by three, so the
            // division always works on a non-negative value of at most 33 bits. The result is then
            // narrowed back to Int before the fixed offset is added.
            val initial = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // One Newton step for x³ = value, written as x − (x − value/x²)/3. Here 0.33333334f is
            // the float nearest to one third.
            val refined = initial - (initial - value / (initial * initial)) * 0.33333334f
            // A second, identical Newton step starts from the refined estimate, so the error left
            // by the bit-level guess is reduced twice before returning.
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        /**
         * Builds packed constraints that keep the height range (capped at 262142) and shrink the
         * allowed width as the height grows. The height size is the clamped max height, or the
         * clamped min height when the max is unbounded. Below 8191 the width limit stays 262142;
         * below 32767 it is 65534; below 65535 it is 32766; otherwise it is 8190. Example: height
         * 0..40000 with width 0..Int.MAX_VALUE gives a height size of 40000 and a width limit of
         * 32766, so ConstraintsBuilder.create receives width 0..Int.MAX_VALUE and height 0..40000.
         */
        @JvmStatic
        fun fitPrioritizingHeight(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            var widthLimit = 262142
            val clampedMinHeight = Math.min(minHeight, 262142)
            // Int.MAX_VALUE means unbounded and is kept as is; any finite max height is capped at
            // 262142, like the min height above.
            val clampedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxHeight, 262142)
            val heightSize = if (clampedMaxHeight == Int.MAX_VALUE) clampedMinHeight else clampedMaxHeight
            if (heightSize >= 8191) {
                if (heightSize < 32767) {
                    widthLimit = 65534
                } else if (heightSize < 65535) {
                    widthLimit = 32766
                } else {
                    if (heightSize >= 262143) {
                        ConstraintsBuilder.invalidSize(heightSize)
                        throw UnreachableBranchException(0)
                    }
                    widthLimit = 8190
                }
            }
            // An unbounded max width passes through as Int.MAX_VALUE. Only a finite max width is
            // lowered to the limit, while the min width is always capped by it.
            val clampedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else Int.MAX_VALUE
            return ConstraintsBuilder.create(Math.min(widthLimit, minWidth), clampedMaxWidth, clampedMinHeight, clampedMaxHeight)
        }

        /**
         * Mirror of fitPrioritizingHeight with the axes swapped: the width range keeps its values
         * (capped at 262142), and the height limit comes from the width size. Example: width
         * 0..10000 gives a width size of 10000, which is at least 8191 and below 32767, so the
         * height limit becomes 65534. A finite max height of 100000 is then lowered to 65534,
         * while an unbounded one stays Int.MAX_VALUE.
         */
        @JvmStatic
        fun fitPrioritizingWidth(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            var heightLimit = 262142
            val clampedMinWidth = Math.min(minWidth, 262142)
            val clampedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            val widthSize = if (clampedMaxWidth == Int.MAX_VALUE) clampedMinWidth else clampedMaxWidth
            if (widthSize >= 8191) {
                if (widthSize < 32767) {
                    heightLimit = 65534
                } else if (widthSize < 65535) {
                    heightLimit = 32766
                } else {
                    if (widthSize >= 262143) {
                        ConstraintsBuilder.invalidSize(widthSize)
                        throw UnreachableBranchException(0)
                    }
                    heightLimit = 8190
                }
            }
            val clampedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
            return ConstraintsBuilder.create(clampedMinWidth, clampedMaxWidth, Math.min(heightLimit, minHeight), clampedMaxHeight)
        }

        /**
         * Returns a measurer for the given direction, style, density and font resolver, reusing
         * one when possible. The caller's previous measurer is checked first, then the single
         * shared MinLinesMeasurer.last, and only when neither matches is a new one built. A match
         * needs the same layout-direction and font-resolver instances, an equal style after
         * TextDefaults.resolveDefaults, and an equal density value; font scale is not compared.
         */
        @JvmStatic
        fun minLinesMeasurer(
            previous: MinLinesMeasurer?,
            layoutDirection: LayoutDir,
            style: TextStyleSpec,
            density: DensityInfo,
            fontResolver: FontResolver
        ): MinLinesMeasurer {
            // The incoming style is resolved against the layout direction before comparing,
            // because the stored style is the resolved one and a raw style would rarely compare
            // equal.
            if (previous != null && layoutDirection === previous.layoutDirection &&
                TextDefaults.resolveDefaults(style, layoutDirection).equals(previous.style) &&
                density.density() == previous.density.density && fontResolver === previous.fontResolver
            ) {
                return previous
            }
            // Reuse the last created measurer if all inputs match
            val last = MinLinesMeasurer.last
            if (last != null && layoutDirection === last.layoutDirection &&
                TextDefaults.resolveDefaults(style, layoutDirection).equals(last.style) &&
                density.density() == last.density.density && fontResolver === last.fontResolver
            ) {
                return last
            }
            // A new measurer stores the resolved style and a SimpleDensity copy of both density
            // and font scale, so later comparisons read density from that copy.
            val resolvedStyle = TextDefaults.resolveDefaults(style, layoutDirection)
            val densityValue = density.density()
            val fontScale = density.fontScale()
            val textDensity = SimpleDensity(densityValue, fontScale)
            val created = MinLinesMeasurer(layoutDirection, resolvedStyle, textDensity, fontResolver)
            // The shared slot holds one measurer only, so a new one replaces whatever a different
            // caller stored before.
            MinLinesMeasurer.last = created
            return created
        }

        /**
         * Looks up a color state list for a resource id, first in ColorCache and otherwise by
         * inflating the resource's XML with the context's theme. Cached entries are keyed by
         * resources plus theme, then by id in a SparseArray. A successfully inflated list is
         * cached before it is returned. Plain color values and failed inflations go to
         * Resources.getColorStateList with the theme, and those results are not cached.
         */
        @JvmStatic
        fun getColorStateList(context: Context, id: Int): ColorStateList {
            val resources = context.resources
            val theme = context.theme
            // The key pairs the resources with the theme, so the same id resolved under two themes
            // is cached separately.
            val cacheKey = ColorCacheKey(resources, theme)
            var cached: ColorStateList? = null
            // The lock is held only for the lookup here and for the insert below; inflation runs
            // outside it, so two threads may both inflate the same id.
            synchronized(ColorCache.lock) {
                val entries = ColorCache.cache.get(cacheKey) as SparseArray<*>?
                if (entries != null && entries.size() > 0) {
                    val entry = entries.get(id) as ColorCacheEntry?
                    if (entry != null) {
                        // Validate config and theme, then use the cached list if valid
                        if (entry.configuration.equals(resources.configuration) &&
                            (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                        ) {
                            cached = entry.value
                        } else {
                            // A stale entry is removed so that a valid list inflated under the
                            // current configuration can be appended for this id.
                            entries.remove(id)
                        }
                    }
                }
            }
            cached?.let { return it }

            // One TypedValue is kept in ColorCache.typedValues and created on first use, so
            // repeated lookups do not allocate a new holder each time.
            val typedValues = ColorCache.typedValues
            var typedValue = typedValues.get() as TypedValue?
            if (typedValue == null) {
                typedValue = TypedValue()
                typedValues.set(typedValue)
            }
            // Passing true makes getValue follow resource references, so typedValue.type describes
            // the final value rather than a reference to it.
            resources.getValue(id, typedValue, true)
            val type = typedValue.type
            var inflated: ColorStateList? = null
            // Plain color values are left to the framework
            if (type < 28 || type > 31) {
                val parser = resources.getXml(id)
                try {
                    inflated = ColorStateListInflater.createFromXml(resources, parser, theme)
                } catch (e: Exception) {
                    // When inflation throws, inflated stays null, nothing is cached, and control
                    // falls through to the framework call at the end.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            val list = inflated
            if (list != null) {
                synchronized(ColorCache.lock) {
                    val cache = ColorCache.cache
                    var entries = cache.get(cacheKey) as SparseArray<Any?>?
                    if (entries == null) {
                        entries = SparseArray()
                        cache.put(cacheKey, entries)
                    }
                    // The entry records the configuration of the key's resources and the current
                    // theme, which the validation branch above later compares against.
                    entries.append(id, ColorCacheEntry(list, cacheKey.resources.configuration, theme))
                }
                return list
            }
            return resources.getColorStateList(id, theme)
        }

        /**
         * Chooses the coroutine context for a database call. Outside compatibility mode it is
         * always the database scope's context. In compatibility mode a caller already holding a
         * TransactionMarker keeps its own context, so nested calls stay inside the running
         * transaction. Otherwise a transactional call gets db.transactionContext and a plain call
         * gets the scope's context.
         */
        @JvmStatic
        suspend fun transactionContext(db: DatabaseHandle, inTransaction: Boolean): CoroutineContext {
            if (db.inCompatibilityMode()) {
                // In compatibility mode, a coroutine that already carries a TransactionMarker
                // keeps running in its own transaction context.
                if (coroutineContext[TransactionMarker.KEY] != null) {
                    return coroutineContext
                }
                if (inTransaction) {
                    return db.transactionContext
                }
                return db.coroutineScope.coroutineContext
            }
            return db.coroutineScope.coroutineContext
        }

        /**
         * Delegates to the shared DrawableLoader instance and passes its nullable result straight
         * through, so callers must handle a null drawable.
         */
        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? {
            return DrawableLoader.get().getDrawable(context, id)
        }

        /**
         * Maps 0 to 1 and 1 to 2; any other input throws IllegalArgumentException with the value
         * in the message.
         */
        @JvmStatic
        fun backoffPolicyToInt(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }

        /**
         * Shifts 0 through 4 up by one, so 3 becomes 4. Input 5 maps to 6 only on API level 30 or
         * newer; on older levels it throws, as does every other value.
         */
        @JvmStatic
        fun networkTypeToInt(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> {
                    if (Build.VERSION.SDK_INT >= 30 && value == 5) {
                        6
                    } else {
                        throw IllegalArgumentException("Could not convert $value to NetworkType")
                    }
                }
            }
        }

        /**
         * Maps 0 to 1 and 1 to 2; any other input throws IllegalArgumentException with the value
         * in the message.
         */
        @JvmStatic
        fun outOfQuotaPolicyToInt(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }

        /**
         * Shifts 0 through 5 up by one, so 0 becomes 1 and 5 becomes 6; anything outside that
         * range throws IllegalArgumentException.
         */
        @JvmStatic
        fun stateToInt(value: Int): Int {
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> throw IllegalArgumentException("Could not convert $value to State")
            }
        }

        /**
         * The iterator is passed to Helpers.createCoroutine twice along with the block, and the
         * returned object becomes its nextStep. The iterator is therefore fully wired before the
         * caller sees it.
         */
        @JvmStatic
        fun buildIterator(block: Function2<*, *, *>): SequenceIterator {
            val iterator = SequenceIterator()
            iterator.nextStep = Helpers.createCoroutine(iterator, iterator, block)
            return iterator
        }

        /**
         * Written as fraction·stop + (1 − fraction)·start. Example: start 0, stop 8, fraction 0.25
         * gives 2. A fraction outside 0..1 extrapolates past the ends.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1 - fraction) * start
        }

        /**
         * Rounds the scaled difference with Math.round on a double and adds it to start. Example:
         * fraction 0.25 from 10 to 20 gives 10 + round(2.5) = 13. A fraction of 0 always returns
         * start exactly.
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        @JvmStatic
        fun resumeSession(session: Session) {
            val level = Level.NONE
            session.resume()
        }

        @JvmStatic
        fun findHint(inputConnection: InputConnection?, editorInfo: EditorInfo, tv: TextView) {
            if (inputConnection != null && editorInfo.hintText == null) {
                // Walks up the view hierarchy without taking anything from the parents.
                var parent = tv.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * Runs a database block either on the caller's current context or on one chosen by
         * transactionContext. The direct path is taken only in compatibility mode, when the
         * database is open and its writable database already reports an open transaction.
         * Otherwise the call switches to the selected context with withContext and runs the block
         * there. Both paths forward the read-only and transaction flags to their connection block.
         */
        @JvmStatic
        suspend fun performSuspending(
            db: DatabaseHandle,
            block: Function1<*, *>,
            isReadOnly: Boolean,
            inTransaction: Boolean
        ): Any? {
            // When a transaction is already open on the writable database, switching contexts
            // could leave it, so the connection is used directly on the current context.
            if (db.inCompatibilityMode() && db.isOpenInternal() && db.openHelper().writableDatabase().inTransaction()) {
                return db.useConnection(isReadOnly, ConnectionBlock(db, null, block, inTransaction, isReadOnly))
            }
            val context = transactionContext(db, inTransaction)
            return withContext(context, ContextConnectionBlock(db, null, block, isReadOnly, inTransaction))
        }

        /**
         * Opens a text input session for the host's view. On API level 34 and newer it uses the
         * InputMethodHandleApi34 variant; on older levels it uses the base InputMethodHandle. The
         * Nothing return type means the call never returns normally: it suspends until the session
         * ends by throwing.
         */
        @JvmStatic
        suspend fun startInputSession(
            host: TextInputHost,
            state: FieldState,
            layout: FieldLayout,
            imeOptions: ImeOptionsRef,
            onEdit: EditCommandHandler,
            onAction: InputAction,
            requests: InputRequests,
            config: ViewConfig
        ): Nothing {
            val view = host.view
            val inputMethod = if (Build.VERSION.SDK_INT >= 34) InputMethodHandleApi34(view, 5) else InputMethodHandle(view, 5)
            runInputSession(host, state, layout, imeOptions, onEdit, onAction, inputMethod, requests, config)
        }

        /**
         * coroutineScope runs InputSessionBlock and waits for every child it launches. Because the
         * result type is Nothing, leaving here is only possible through an exception, such as a
         * CancellationException when the caller is cancelled.
         */
        @JvmStatic
        suspend fun runInputSession(
            host: TextInputHost,
            state: FieldState,
            layout: FieldLayout,
            imeOptions: ImeOptionsRef,
            onEdit: Function1<*, *>,
            onAction: Function0<*>,
            inputMethod: InputMethodHandle,
            requests: InputRequests,
            config: ViewConfig
        ): Nothing {
            coroutineScope<Nothing>(
                InputSessionBlock(requests, state, layout, inputMethod, host, imeOptions, onEdit, onAction, config, null)
            )
        }

        /**
         * Both assertions run before the query, so calling from the main thread or inside a
         * suspending transaction fails instead of querying. The query always goes through the
         * writable database, even for reads.
         */
        @JvmStatic
        fun queryDatabase(db: DatabaseHandle, query: SqlQuery): Cursor {
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            return db.openHelper().writableDatabase().query(query)
        }

        /**
         * Clears the half-open range fromIndex until toIndex. When fromIndex is not less than
         * toIndex nothing happens, and an index outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun fillNull(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            var i = fromIndex
            while (i < toIndex) {
                array[i] = null
                i++
            }
        }

        /**
         * The path is reset before adding, so afterwards it holds only the contents of other and
         * none of its own previous segments.
         */
        @JvmStatic
        fun replaceWith(path: GraphicsPath, other: GraphicsPath) {
            path.reset()
            GraphicsPath.addPath(path, other)
        }

        /**
         * The index is relative to the objects owned by the top op. Its base is objectsSize minus
         * that op's objectCount. Example: objectsSize 10 and objectCount 3 give base 7, so index 1
         * writes objects[8]. At least one op must be on the stack.
         */
        @JvmStatic
        fun writeSlot(stack: OpStack, index: Int, value: Any?) {
            stack.objects[stack.objectsSize - stack.ops[stack.opsSize - 1].objectCount + index] = value
        }

        /**
         * Uses the same base as writeSlot, computed once for both writes. Both indices are
         * relative to the top op's objects, and equal indices leave value2 in place.
         */
        @JvmStatic
        fun writeSlots(holder: OpStack, index1: Int, value1: Any?, index2: Int, value2: Any?) {
            val base = holder.objectsSize - holder.ops[holder.opsSize - 1].objectCount
            val values = holder.objects
            values[index1 + base] = value1
            values[base + index2] = value2
        }

        /**
         * After Outlines.checkParameter validates the argument, the ordinal from StateOrdinals is
         * returned unchanged for 0 through 5; any other ordinal throws UnreachableBranchException.
         */
        @JvmStatic
        fun stateOrdinalToInt(state: Int): Int {
            Outlines.checkParameter(state, "state")
            return when (StateOrdinals.ordinal(state)) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw UnreachableBranchException(0)
            }
        }

        // Picks the "one", "few" or "many" form of a noun for the number (app/util/PluralForm.kt).
        @JvmStatic
        fun pluralForm(number: Int, vararg words: String): String = app.util.pluralForm(number, *words)

        /**
         * Reads everything left in the channel into one packet, then converts that packet to a
         * Serializable; the call suspends until the channel has no more data.
         */
        @JvmStatic
        suspend fun readSerializable(channel: io.ktor.utils.io.r_2): Serializable {
            val packet = Helpers.readRemaining(channel) as Packet
            return Conversions.packetToSerializable(packet)
        }

        /**
         * Shows a bottom sheet asking the user to replace a current contact value with an incoming
         * one. The title, confirm label and country-code placement depend on incomingType's
         * ordinal: 0 takes the phone strings, 1 the email strings, and anything else throws. The
         * message is built as prefix, highlighted incoming value, middle text, a space,
         * highlighted current value and a question mark. The sheet content receives that message,
         * the label and both callbacks.
         */
        @JvmStatic
        fun changeConfirmSheet(
            incomingType: ContactType,
            currentValue: String,
            incomingValue: String,
            countryCode: String?,
            sheetState: SheetController,
            onDismiss: Function0<Unit>,
            onConfirm: Function0<Unit>,
            onCancel: Function0<Unit>,
            composer: GroupComposer,
            changed: Int
        ) {
            // Display copies are taken so that the prefixed strings feed only the message, while
            // the restart block at the end still receives the unprefixed parameters.
            var shownCurrent = currentValue
            var shownIncoming = incomingValue
            composer.startRestartGroup(1631189664)
            // Each parameter has a three-bit slot in dirty. The composer check sets the slot's
            // upper bit (4, 32, 256 and so on) when the value changed, or its lower bit (2, 16,
            // 128 and so on) when it did not. The caller's changed bits are ORed in.
            val dirty = changed or (if (composer.changedInt(incomingType.ordinal)) 4 else 2) or
                (if (composer.changed(currentValue)) 32 else 16) or
                (if (composer.changed(incomingValue)) 256 else 128) or
                (if (composer.changed(countryCode)) 2048 else 1024) or
                (if (composer.changed(sheetState)) 16384 else 8192) or
                (if (composer.changedInstance(onDismiss)) 131072 else 65536) or
                (if (composer.changedInstance(onConfirm)) 1048576 else 524288) or
                (if (composer.changedInstance(onCancel)) 8388608 else 4194304)
            // The mask keeps bit 0 and the lower bit of each of the eight slots, and 4793490 is
            // that mask with bit 0 clear. Skipping therefore needs every slot to report unchanged
            // while the composer also allows skipping.
            if ((0x492493 and dirty) == 4793490 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Each string lookup is wrapped in its own replace group with a distinct key, so
                // switching between the phone and email branches replaces that group instead of
                // mismatching slots.
                val ordinal = incomingType.ordinal
                val title: String
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        composer.startReplaceGroup(-90338720)
                        composer.end(false)
                        throw UnreachableBranchException(0)
                    }
                    composer.startReplaceGroup(-89785419)
                    title = StringResolver.resolve(MainStrings.emailChangeTitle.value as StringKey, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-89782795)
                    title = StringResolver.resolve(ProfileStrings.phoneChangeTitle.value as StringKey, composer)
                    composer.end(false)
                }
                // For ordinal 0 the incoming value gets the country code prefix; for ordinal 1 the
                // current value gets it instead. The string template turns a null countryCode into
                // the text null.
                val ordinal1 = incomingType.ordinal
                if (ordinal1 != 0) {
                    if (ordinal1 != 1) {
                        throw UnreachableBranchException(0)
                    }
                } else {
                    shownIncoming = "$countryCode$incomingValue"
                }
                val ordinal2 = incomingType.ordinal
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        throw UnreachableBranchException(0)
                    }
                    shownCurrent = "$countryCode$currentValue"
                }
                composer.startReplaceGroup(-89768651)
                val builder = AnnotatedBuilder()
                builder.append(StringResolver.resolve(ProfileStrings.changeMessagePrefix.value as StringKey, composer))
                val palette: LocalKey = ColorPalettes.LOCAL
                // The highlight style is pushed before the value and closed with popTo in finally,
                // so the builder's style stack is restored even if append throws.
                val incomingStart = builder.pushStyle(
                    SpanStyleSpec(
                        (composer.consume(palette) as ColorPalette).highlight, 0L, null, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    builder.append(shownIncoming)
                } finally {
                    builder.popTo(incomingStart)
                }
                builder.append(StringResolver.resolve(ProfileStrings.changeMessageMiddle.value as StringKey, composer))
                builder.append(" ")
                val currentStart = builder.pushStyle(
                    SpanStyleSpec(
                        (composer.consume(palette) as ColorPalette).highlight, 0L, null, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    builder.append(shownCurrent)
                } finally {
                    builder.popTo(currentStart)
                }
                builder.append("?")
                val message: AnnotatedText = builder.build()
                composer.end(false)
                val ordinal3 = incomingType.ordinal
                val confirmLabel: String
                if (ordinal3 != 0) {
                    if (ordinal3 != 1) {
                        composer.startReplaceGroup(-90338720)
                        composer.end(false)
                        throw UnreachableBranchException(0)
                    }
                    composer.startReplaceGroup(-89752557)
                    confirmLabel = StringResolver.resolve(MainStrings.emailChangeConfirm.value as StringKey, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-89750029)
                    confirmLabel = StringResolver.resolve(ProfileStrings.phoneChangeConfirm.value as StringKey, composer)
                    composer.end(false)
                }
                // The last two int arguments pass the change bits on to bottomSheet. Shifting
                // right by 9 moves sheetState's slot (bits 13 to 15) into the second-argument slot
                // (mask 0x70), and shifting by 3 moves onDismiss's slot (bits 16 to 18) into the
                // fifth-argument slot (mask 0xe000).
                Helpers.bottomSheet(
                    null, sheetState, title, null, onDismiss, null,
                    ComposableLambdas.lambda(
                        361495309, ChangeConfirmContent(message, confirmLabel, onCancel, onConfirm, 6), composer
                    ),
                    composer,
                    ((dirty shr 9) and 0x70) or 0x180000 or ((dirty shr 3) and 0xe000), 41
                )
            }
            // When the composer returns a scope, the restart block captures the original arguments
            // and the caller's changed bits, so a rerun rebuilds the display strings from scratch.
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ChangeConfirmSheetRestart(
                    incomingType, currentValue, incomingValue, countryCode, sheetState, onDismiss, onConfirm, onCancel,
                    changed
                )
            }
        }

        /**
         * Size 0 returns the shared empty list, size 1 a singleton list of the first element, and
         * anything larger an unmodifiable list over a fresh copy, so later changes to the source
         * never show through.
         */
        @JvmStatic
        fun toImmutableList(list: List<*>): List<*> {
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    return Collections.unmodifiableList(ArrayList(list))
                }
                return Collections.singletonList(list.first())
            }
            return emptyList<Any?>()
        }

        /**
         * Shows a bottom sheet for editing a phone (ordinal 0) or email (ordinal 1) contact. It
         * builds a title, a field label, a keyboard type code and an annotated hint that ends with
         * a clickable link routed to onEvent. Remembered objects are a link handler, a focus
         * handle, a one-time focus request effect, the editable text state and an interaction
         * stream; all of them go to EditContactContent inside the sheet.
         */
        @JvmStatic
        fun editContactSheet(
            sheetState: SheetController,
            type: ContactType,
            value: String,
            onEvent: Function1<Any?, Unit>,
            onValueChange: Function1<Any?, Unit>,
            onConfirmClick: Function0<Unit>,
            onDismiss: Function0<Unit>,
            enabled: Boolean,
            countryCode: String,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-1141513430)
            // Nine parameters give nine three-bit slots. The enabled flag uses changedBoolean, and
            // onEvent sits in slot 3 (bits 10 to 12), which the link handler check below reads.
            val dirty = changed or (if (composer.changed(sheetState)) 4 else 2) or
                (if (composer.changedInt(type.ordinal)) 32 else 16) or
                (if (composer.changed(value)) 256 else 128) or
                (if (composer.changedInstance(onEvent)) 2048 else 1024) or
                (if (composer.changedInstance(onValueChange)) 16384 else 8192) or
                (if (composer.changedInstance(onConfirmClick)) 131072 else 65536) or
                (if (composer.changedInstance(onDismiss)) 1048576 else 524288) or
                (if (composer.changedBoolean(enabled)) 8388608 else 4194304) or
                (if (composer.changed(countryCode)) 67108864 else 33554432)
            // 38347922 is the mask with bit 0 cleared, so the body is skipped only when every one
            // of the nine slots reports unchanged.
            if ((0x2492493 and dirty) == 38347922 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val ordinal = type.ordinal
                val title: String
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        composer.startReplaceGroup(-1777938966)
                        composer.end(false)
                        throw UnreachableBranchException(0)
                    }
                    composer.startReplaceGroup(-1777732598)
                    title = StringResolver.resolve(MainStrings.emailEditTitle(), composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1777734735)
                    title = StringResolver.resolve(ProfileStrings.phoneEditTitle(), composer)
                    composer.end(false)
                }
                val ordinal1 = type.ordinal
                val label: String
                if (ordinal1 != 0) {
                    if (ordinal1 != 1) {
                        composer.startReplaceGroup(-1777938966)
                        composer.end(false)
                        throw UnreachableBranchException(0)
                    }
                    composer.startReplaceGroup(-1777725699)
                    // The label joins the type's label string with the shared labelSuffix string;
                    // both are resolved on each composition.
                    label = StringResolver.resolve(MainStrings.emailLabel.value as StringKey, composer) +
                        StringResolver.resolve(ProfileStrings.labelSuffix.value as StringKey, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1777729251)
                    label = StringResolver.resolve(ProfileStrings.phoneLabel.value as StringKey, composer) +
                        StringResolver.resolve(ProfileStrings.labelSuffix.value as StringKey, composer)
                    composer.end(false)
                }
                val ordinal2 = type.ordinal
                val keyboardType: Int
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        throw UnreachableBranchException(0)
                    }
                    // The keyboard type is 6 for ordinal 1 and 4 for ordinal 0, and is passed
                    // unchanged to the content.
                    keyboardType = 6
                } else {
                    keyboardType = 4
                }
                composer.startReplaceGroup(-1777716863)
                val builder = AnnotatedBuilder()
                composer.startReplaceGroup(-1777716391)
                val palette: LocalKey = ColorPalettes.LOCAL
                // The hint text is highlighted and closed in finally, so the following link starts
                // with no leftover style.
                val hintStart = builder.pushStyle(
                    SpanStyleSpec(
                        (composer.consume(palette) as ColorPalette).highlight, 0L, null, null, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    val ordinal3 = type.ordinal
                    val hint: String
                    if (ordinal3 != 0) {
                        if (ordinal3 != 1) {
                            composer.startReplaceGroup(184088487)
                            composer.end(false)
                            throw UnreachableBranchException(0)
                        }
                        composer.startReplaceGroup(184319700)
                        hint = StringResolver.resolve(MainStrings.emailHint.value as StringKey, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(184317166)
                        hint = StringResolver.resolve(MainStrings.phoneHint.value as StringKey, composer)
                        composer.end(false)
                    }
                    builder.append(hint)
                } finally {
                    builder.popTo(hintStart)
                }
                composer.end(false)
                composer.startReplaceGroup(655565057)
                // (dirty and 0x1c00) == 2048 holds when onEvent's slot has its changed bit set. In
                // that case the LinkClickHandler is rebuilt so clicks reach the new callback
                // rather than a stale one.
                val onEventChanged = (dirty and 0x1c00) == 2048
                var remembered = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (onEventChanged || remembered === empty) {
                    remembered = LinkClickHandler(1, onEvent)
                    composer.updateRememberedValue(remembered)
                }
                val clickHandler = remembered as LinkClickHandler
                composer.end(false)
                // The link annotation wraps the link-colored text that follows. builder.pop()
                // below closes it after the inner style has been popped, so the link covers
                // exactly the space and link text.
                builder.pushLink(ClickableLink(clickHandler))
                composer.startReplaceGroup(-1777696733)
                val linkStart = builder.pushStyle(
                    SpanStyleSpec(
                        (composer.consume(palette) as ColorPalette).link, 0L, null, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65534
                    )
                )
                try {
                    builder.append(" " + StringResolver.resolve(ProfileStrings.linkText.value as StringKey, composer))
                } finally {
                    builder.popTo(linkStart)
                }
                composer.end(false)
                builder.pop()
                val text: AnnotatedText = builder.build()
                composer.end(false)
                composer.startReplaceGroup(-662257955)
                // The focus handle is created once and reused on every recomposition, so the
                // effect below and the content always refer to the same handle.
                var focusValue = composer.rememberedValue()
                if (focusValue === empty) {
                    focusValue = FocusHandle()
                    composer.updateRememberedValue(focusValue)
                }
                val focusHandle = focusValue as FocusHandle
                composer.end(false)
                composer.startReplaceGroup(655565057)
                var effectValue = composer.rememberedValue()
                if (effectValue === empty) {
                    effectValue = FocusRequestEffect(focusHandle, null)
                    composer.updateRememberedValue(effectValue)
                }
                val focusEffect = effectValue as Function2<*, *, *>
                composer.end(false)
                // The effect is keyed on Unit, so changing arguments does not restart it; it is
                // remembered once and launched with the same key each time.
                Effects.launchedEffect(composer, focusEffect, Unit)
                composer.startReplaceGroup(-662257955)
                var textValue = composer.rememberedValue()
                if (textValue === empty) {
                    // The text state is seeded from value only the first time. Later changes to
                    // the value parameter do not overwrite what the user has typed.
                    textValue = Effects.mutableValueOf(value)
                    composer.updateRememberedValue(textValue)
                }
                val textState = textValue as MutableValue
                val next = Outlines.nextRememberedValue(-662257955, composer, false)
                // The interaction stream comes from the next remembered slot in the same group,
                // and a new one is remembered only when that slot is empty.
                val interactions = (if (next === empty) InteractionStreams.rememberStream(composer) else next) as MutableInteractionStream
                composer.end(false)
                // The sheet content gets at most 92 percent of the current window height. Example:
                // a 2000-unit-tall window gives 1840.
                val maxHeight = WindowMetrics.current(composer).height * 0.92f
                // Shifting left by 3 moves sheetState's slot 0 into the second-argument slot
                // (0x70), and shifting right by 6 moves onDismiss's slot (bits 19 to 21) into the
                // fifth-argument slot (0xe000).
                Helpers.bottomSheet(
                    null, sheetState, null, null, onDismiss, null,
                    ComposableLambdas.lambda(
                        -45619945,
                        EditContactContent(
                            maxHeight, onDismiss, type, focusHandle, countryCode, onValueChange, enabled, interactions,
                            title, keyboardType, label, textState, onConfirmClick, text
                        ),
                        composer
                    ),
                    composer,
                    ((dirty shl 3) and 0x70) or 0x180000 or (0xe000 and (dirty shr 6)), 45
                )
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = EditContactSheetRestart(
                    sheetState, type, value, onEvent, onValueChange, onConfirmClick, onDismiss, enabled, countryCode,
                    changed
                )
            }
        }

        /**
         * Size 0 returns the shared empty map, size 1 a singleton of the only entry, and larger
         * maps an unmodifiable LinkedHashMap copy, which keeps the source's iteration order and
         * does not follow later changes.
         */
        @JvmStatic
        fun toImmutableMap(map: Map<*, *>): Map<*, *> {
            val size = map.size
            if (size != 0) {
                if (size != 1) {
                    return Collections.unmodifiableMap(LinkedHashMap(map))
                }
                val entry = map.entries.first()
                return Collections.singletonMap(entry.key, entry.value)
            }
            return emptyMap<Any?, Any?>()
        }

        @JvmStatic
        fun pauseSession(session: Session) {
            val level = Level.NONE
            session.pause()
        }

        /**
         * Shows the sheet where the user enters a verification code sent to a phone or email. The
         * title depends first on state.codeResent, then on whether the type is Phone. The body
         * text names the target (country code plus phone for ordinal 0, email for ordinal 1) in
         * highlight, followed by a type-specific hint. The sheet uses at most 85 percent of the
         * window height.
         */
        @JvmStatic
        fun codeSheet(
            sheetState: SheetController,
            state: AccountState,
            onEvent: Function1<Any?, Unit>,
            onDismiss: Function0<Unit>,
            onCodeComplete: Function0<Unit>,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(1221718749)
            var dirty: Int
            // A slot whose bits are already set in changed is trusted as given; only slots left at
            // zero are checked with the composer. Each check fills in 4 or 2 shifted to that slot.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(sheetState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onEvent)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 2048 else 1024)
            }
            val fullDirty = if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(onCodeComplete)) 16384 else 8192) else dirty
            // 9362 is mask 0x2493 with bit 0 cleared: the body is skipped only when all five slots
            // report unchanged.
            if ((fullDirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val type = state.contactType
                val title: String
                // A resent code always shows the alternate title, whatever the contact type; the
                // Phone title applies only to the first send.
                if (state.codeResent) {
                    composer.startReplaceGroup(1545655845)
                    title = StringResolver.resolve(MainStrings.codeAlternateTitle.value as StringKey, composer)
                    composer.end(false)
                } else if (type == ContactType.Phone) {
                    composer.startReplaceGroup(1545658539)
                    title = StringResolver.resolve(ProfileStrings.phoneCodeTitle.value as StringKey, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1545660554)
                    title = StringResolver.resolve(MainStrings.emailCodeTitle.value as StringKey, composer)
                    composer.end(false)
                }
                composer.startReplaceGroup(1545663298)
                val builder = AnnotatedBuilder()
                val ordinal = type.ordinal
                val target: String
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw UnreachableBranchException(0)
                    }
                    target = state.email
                } else {
                    // Example: country code +44 and phone 7700 give the target +447700. The phone
                    // is appended directly, without a separator.
                    target = "${state.countryCode}${state.phone}"
                }
                val ordinal1 = type.ordinal
                val hint: String
                if (ordinal1 != 0) {
                    if (ordinal1 != 1) {
                        composer.startReplaceGroup(-1541963384)
                        composer.end(false)
                        throw UnreachableBranchException(0)
                    }
                    composer.startReplaceGroup(-1541524917)
                    hint = StringResolver.resolve(ProfileStrings.emailCodeHint.value as StringKey, composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1541522755)
                    hint = StringResolver.resolve(ProfileStrings.phoneCodeHint.value as StringKey, composer)
                    composer.end(false)
                }
                // The body reads code-sent prefix, highlighted target, ". ", then the hint, with
                // only the target styled.
                builder.append(StringResolver.resolve(CommonStrings.codeSentPrefix.value as StringKey, composer))
                val targetStart = builder.pushStyle(
                    SpanStyleSpec(
                        (composer.consume(ColorPalettes.LOCAL) as ColorPalette).highlight, 0L, null, null, null, null,
                        null, 0L, null, null, null, 0L, null, null, 65534
                    )
                )
                try {
                    builder.append(target)
                } finally {
                    builder.popTo(targetStart)
                }
                builder.append(". ")
                builder.append(hint)
                val text: AnnotatedText = builder.build()
                composer.end(false)
                val maxHeight = WindowMetrics.current(composer).height * 0.85f
                val content: ComposableLambdaRef = ComposableLambdas.lambda(
                    369633866, CodeSheetContent(maxHeight, title, onDismiss, text, onEvent, state, onCodeComplete),
                    composer
                )
                // One left shift by 3 serves both masks: sheetState's slot 0 moves to 0x70, and
                // onDismiss's slot 3 (bits 10 to 12) moves to 0xe000.
                val shifted = fullDirty shl 3
                Helpers.bottomSheet(
                    null, sheetState, null, null, onDismiss, null, content, composer,
                    (shifted and 0x70) or 0x180000 or (shifted and 0xe000), 45
                )
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = CodeSheetRestart(sheetState, state, onEvent, onDismiss, onCodeComplete, changed, 5)
            }
        }

        @JvmStatic
        fun expressionOf(expression: String): Expression {
            return Expression(expression)
        }

        /**
         * Shows the scan sheet: an animation built from bytes loaded once by LoadBytesEffect, with
         * ScanSheetContent inside the sheet. The content receives a remembered coroutine scope,
         * the Android Context from the composition, and a remembered showConfirm flag. While that
         * flag is true, a confirmation sheet with its own remembered controller is composed after
         * the main sheet.
         */
        @JvmStatic
        fun scanSheet(
            sheetState: SheetController,
            payload: TransferPayload?,
            onDismiss: Function0<Unit>,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-768454394)
            val dirty = changed or (if (composer.changed(sheetState)) 4 else 2) or
                (if (composer.changedInstance(payload)) 32 else 16) or
                (if (composer.changedInstance(onDismiss)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The coroutine scope is remembered so launches from the content survive
                // recomposition instead of getting a fresh scope each pass.
                var scopeValue = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (scopeValue === empty) {
                    scopeValue = Effects.createCompositionScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                composer.startReplaceGroup(-662257955)
                var confirmValue = composer.rememberedValue()
                if (confirmValue === empty) {
                    confirmValue = Effects.mutableValueOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(confirmValue)
                }
                val showConfirm = confirmValue as MutableValue
                // The byte state starts as an empty array in the next remembered slot of the same
                // group and is handed to both the load effect and the animation spec builder.
                var bytesValue = Outlines.nextRememberedValue(-662257955, composer, false)
                if (bytesValue === empty) {
                    bytesValue = Effects.mutableValueOf(ByteArray(0))
                    composer.updateRememberedValue(bytesValue)
                }
                val bytesState = bytesValue as MutableValue
                composer.end(false)
                composer.startReplaceGroup(655565057)
                var loadValue = composer.rememberedValue()
                if (loadValue === empty) {
                    loadValue = LoadBytesEffect(bytesState, null)
                    composer.updateRememberedValue(loadValue)
                }
                val loadEffect = loadValue as Function2<*, *, *>
                composer.end(false)
                // Keyed on Unit, the loading effect is launched with the same key on every pass,
                // so recomposition does not restart it.
                Effects.launchedEffect(composer, loadEffect, Unit)
                composer.startReplaceGroup(655565057)
                var specValue = composer.rememberedValue()
                if (specValue === empty) {
                    specValue = AnimationSpecBuilder(bytesState, null, 0)
                    composer.updateRememberedValue(specValue)
                }
                val specBuilder = specValue as Function1<*, *>
                composer.end(false)
                val animation: AnimationResult = Conversions.rememberAnimation(specBuilder, composer)
                AnimationViews.animationView(animation.value as AnimationData, 0.0f, 0, composer, 0, 510)
                val modifier: UiModifier = androidx.compose.foundation.layout.c_2.n(EmptyModifier.INSTANCE)
                composer.startReplaceGroup(655565057)
                // (dirty and 0x380) == 256 holds when onDismiss's slot reports changed, so the
                // DismissAction is rebuilt around the new callback.
                val onDismissChanged = (dirty and 0x380) == 256
                var dismissValue = composer.rememberedValue()
                if (onDismissChanged || dismissValue === empty) {
                    dismissValue = DismissAction(7, onDismiss)
                    composer.updateRememberedValue(dismissValue)
                }
                val dismiss = dismissValue as Function0<*>
                composer.end(false)
                // Only sheetState's bits are shifted into the second-argument slot. The dismiss
                // argument is the remembered wrapper, whose changes this function manages itself.
                Helpers.bottomSheet(
                    modifier, sheetState, null, null, dismiss, null,
                    ComposableLambdas.lambda(
                        -1431013709,
                        ScanSheetContent(payload, coroutineScope, sheetState, onDismiss, animation, context, showConfirm, 2),
                        composer
                    ),
                    composer,
                    ((dirty shl 3) and 0x70) or 0x180006, 44
                )
                // The confirmation sheet is composed only while showConfirm is true. Its
                // HideAction wraps the same flag, so dismissing it resets the flag and removes the
                // sheet on the next composition.
                if (showConfirm.value as Boolean) {
                    val confirmState = SheetControllers.rememberController(composer, 6, 2)
                    composer.startReplaceGroup(655565057)
                    var hideValue = composer.rememberedValue()
                    if (hideValue === empty) {
                        hideValue = HideAction(showConfirm, 16)
                        composer.updateRememberedValue(hideValue)
                    }
                    val hide = hideValue as Function0<Unit>
                    composer.end(false)
                    confirmSheet(confirmState, hide, composer, 48)
                }
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ScanSheetRestart(changed, 17, sheetState, payload, onDismiss)
            }
        }

        /**
         * Shows a confirmation bottom sheet whose content receives a remembered coroutine scope,
         * the controller and onDismiss. Only sheetState is checked with the composer; onDismiss's
         * slot comes solely from the caller's changed bits.
         */
        @JvmStatic
        fun confirmSheet(sheetState: SheetController, onDismiss: Function0<Unit>, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-1218425612)
            val dirty = (if (composer.changed(sheetState)) 4 else 2) or changed
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                var scopeValue = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (scopeValue === empty) {
                    scopeValue = Effects.createCompositionScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                val modifier: UiModifier = androidx.compose.foundation.layout.c_2.n(EmptyModifier.INSTANCE)
                composer.startReplaceGroup(655565057)
                var dismissValue = composer.rememberedValue()
                // The DismissAction is remembered on the first composition only, with no
                // changed-bit check, so the same wrapper is kept across recompositions.
                if (dismissValue === empty) {
                    dismissValue = DismissAction(8, onDismiss)
                    composer.updateRememberedValue(dismissValue)
                }
                val dismiss = dismissValue as Function0<*>
                composer.end(false)
                Helpers.bottomSheet(
                    modifier, sheetState, null, null, dismiss, null,
                    ComposableLambdas.lambda(1808888359, ConfirmSheetContent(coroutineScope, sheetState, onDismiss, 1), composer),
                    composer,
                    ((dirty shl 3) and 0x70) or 0x180006, 44
                )
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ConfirmSheetRestart(sheetState, onDismiss, changed, 1)
            }
        }

        /**
         * Shows a lazy column of habits for the tab in state.habitTab. Ordinal 0 shows
         * activeHabits, ordinal 1 keeps archiveHabits, and any other ordinal throws. A remembered
         * expanded flag, initially false, decides between the full list and its first seven items.
         * The column fills the width and uses the given height.
         */
        @JvmStatic
        fun habitList(
            height: Float,
            state: AccountState,
            activeHabits: List<*>,
            archiveHabits: List<*>,
            composer: GroupComposer,
            changed: Int
        ) {
            var shownHabits = archiveHabits
            composer.startRestartGroup(-386813596)
            // 1170 is mask 0x493 with bit 0 cleared, so all four parameters must report unchanged
            // for the body to be skipped.
            if (((changed or (if (composer.changedFloat(height)) 4 else 2) or
                    (if (composer.changedInstance(state)) 32 else 16) or
                    (if (composer.changedInstance(activeHabits)) 256 else 128) or
                    (if (composer.changedInstance(archiveHabits)) 2048 else 1024)) and 0x493) == 1170 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val ordinal = state.habitTab.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw UnreachableBranchException(0)
                    }
                } else {
                    shownHabits = activeHabits
                }
                composer.startReplaceGroup(-662257955)
                var expandedValue = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (expandedValue === empty) {
                    expandedValue = Effects.mutableValueOf(java.lang.Boolean.FALSE)
                    composer.updateRememberedValue(expandedValue)
                }
                val expanded = expandedValue as MutableValue
                composer.end(false)
                // Collapsed lists show the first seven habits only
                val visible: List<*> = if (expanded.value as Boolean) shownHabits else shownHabits.take(7)
                val modifier: UiModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.c(EmptyModifier.INSTANCE, 1.0f), height
                )
                composer.startReplaceGroup(-1960975799)
                // The content lambda is rebuilt whenever either list is a different instance.
                // Example: with 12 habits collapsed, visible holds 7 and shownHabits holds 12, and
                // both go to HabitListContent with the expanded flag.
                val listsChanged = composer.changedInstance(visible) or composer.changedInstance(shownHabits)
                var contentValue = composer.rememberedValue()
                if (listsChanged || contentValue === empty) {
                    contentValue = HabitListContent(visible, shownHabits, expanded, 3)
                    composer.updateRememberedValue(contentValue)
                }
                val content = contentValue as Function1<*, *>
                composer.end(false)
                // Only the modifier and content are supplied; the trailing 0 and 510 are the
                // change and default bits passed with them.
                Layouts.lazyColumn(modifier, null, null, null, null, null, false, null, content, composer, 0, 510)
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = HabitListRestart(height, state, activeHabits, archiveHabits, changed)
            }
        }

        /**
         * Shows the transfer sheet with a resolved transfer title. It remembers a coroutine scope,
         * a focus handle, an interaction stream and an observable tab list holding ACTIVE then
         * ARCHIVE; all of these go to TransferSheetContent. The content gets at most 92 percent of
         * the window height and an inner height of 70 percent of that.
         */
        @JvmStatic
        fun transferSheet(
            state: AccountState,
            sheetState: SheetController,
            onEvent: Function1<Any?, Unit>,
            onDismiss: Function0<Unit>,
            onTransferConfirmed: Function0<Unit>,
            onTransferDeclined: Function0<Unit>,
            composer: GroupComposer,
            changed: Int
        ) {
            composer.startRestartGroup(-455173253)
            val partialDirty = (if (composer.changedInstance(state)) 4 else 2) or changed or
                (if (composer.changed(sheetState)) 32 else 16)
            // onEvent is checked only when the caller left its slot (0x180) at zero. state,
            // sheetState, onDismiss and both transfer callbacks are always checked and ORed in.
            val dirty = (if ((changed and 0x180) == 0) partialDirty or (if (composer.changedInstance(onEvent)) 256 else 128) else partialDirty) or
                (if (composer.changedInstance(onDismiss)) 2048 else 1024) or
                (if (composer.changedInstance(onTransferConfirmed)) 16384 else 8192) or
                (if (composer.changedInstance(onTransferDeclined)) 131072 else 65536)
            // 74898 is mask 0x12493 with bit 0 cleared, so all six slots must report unchanged for
            // the body to be skipped.
            if ((0x12493 and dirty) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                var scopeValue = composer.rememberedValue()
                val empty = Slots.EMPTY
                if (scopeValue === empty) {
                    scopeValue = Effects.createCompositionScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                composer.startReplaceGroup(-662257955)
                var focusValue = composer.rememberedValue()
                if (focusValue === empty) {
                    focusValue = FocusHandle()
                    composer.updateRememberedValue(focusValue)
                }
                val focusHandle = focusValue as FocusHandle
                val next = Outlines.nextRememberedValue(-662257955, composer, false)
                val interactions = (if (next === empty) InteractionStreams.rememberStream(composer) else next) as MutableInteractionStream
                var tabsValue = Outlines.nextRememberedValue(-662257955, composer, false)
                // The tab list is built and remembered once, so later additions or removals made
                // through the content persist across recompositions.
                if (tabsValue === empty) {
                    val tabs = arrayOf(HabitTab.ACTIVE, HabitTab.ARCHIVE)
                    val list = ObservableList()
                    list.addAll(tabs.toList())
                    composer.updateRememberedValue(list)
                    tabsValue = list
                }
                val tabList = tabsValue as ObservableList
                composer.end(false)
                val maxHeight = WindowMetrics.current(composer).height * 0.92f
                // sheetState is already in slot 1 here, so its bits pass through unshifted under
                // 0x70, while onDismiss's slot 3 is shifted left by 3 into 0xe000.
                Helpers.bottomSheet(
                    null, sheetState, StringResolver.resolve(MainStrings.transferTitle.value as StringKey, composer), null,
                    onDismiss, null,
                    ComposableLambdas.lambda(
                        1562007784,
                        TransferSheetContent(
                            maxHeight, interactions, 0.7f * maxHeight, state, tabList, coroutineScope, onEvent,
                            focusHandle, onTransferDeclined, onTransferConfirmed
                        ),
                        composer
                    ),
                    composer,
                    (dirty and 0x70) or 0x180000 or ((dirty shl 3) and 0xe000), 41
                )
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = TransferSheetRestart(
                    state, sheetState, onEvent, onDismiss, onTransferConfirmed, onTransferDeclined, changed, 7
                )
            }
        }

        /**
         * Draws a 56-unit-tall info banner: a rounded, clipped, palette-colored box with a
         * do-nothing click action, holding a centered row that shows an info icon and the text.
         * Layout nodes are emitted directly. Each node is created when inserting or reused
         * otherwise, then receives its measure policy, locals, key hash and modifier before its
         * children, and is closed with end(true).
         */
        @JvmStatic
        fun infoBanner(modifier: UiModifier, text: String?, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-1624584001)
            // Only text is checked with the composer; modifier's slot bits come solely from the
            // caller's changed value.
            val dirty = changed or (if (composer.changed(text)) 32 else 16)
            if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val sized: UiModifier = androidx.compose.foundation.layout.c_2.d(modifier, 56f)
                val corner = 4f
                // The same corner value of 4 is reused below as one of the label's padding values.
                val clipped: UiModifier = Layouts.clip(sized, CornerShapes.rounded(corner))
                val palette: LocalKey = ColorPalettes.LOCAL
                val background: UiModifier = androidx.compose.foundation.a_2.b(
                    clipped, (composer.consume(palette) as ColorPalette).background, Shapes.RECTANGLE
                )
                composer.startReplaceGroup(655565057)
                var clickValue = composer.rememberedValue()
                if (clickValue === Slots.EMPTY) {
                    // The click action is remembered once as a no-op, so the clickable modifier
                    // keeps the same callback instance across recompositions.
                    clickValue = NoOpAction(0)
                    composer.updateRememberedValue(clickValue)
                }
                val onClick = clickValue as Function0<*>
                composer.end(false)
                val clickable: UiModifier = androidx.compose.foundation.a_2.e(background, null, false, onClick, 7)
                val boxPolicy: MeasurePolicyRef = BoxPolicies.boxPolicy(Alignments.center, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals: LocalsMap = composer.currentLocals()
                val boxModifier: UiModifier = ModifierMaterializer.materialize(composer, clickable)
                NodeFactories.COMPANION.javaClass
                val nodeConstructor: NodeFactory = NodeSetters.nodeConstructor
                // A reusable node group is opened first, so an existing node can be reused when
                // not inserting instead of being recreated.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy: NodeSetter = NodeSetters.setMeasurePolicy
                Effects.applySetter(composer, setMeasurePolicy, boxPolicy)
                val setLocals: NodeSetter = NodeSetters.setLocals
                Effects.applySetter(composer, setLocals, boxLocals)
                val setKeyHash: NodeSetter = NodeSetters.setCompositeKeyHash
                // The compound key hash is written only on insertion or when the remembered hash
                // differs, which avoids rewriting an unchanged key on every pass.
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    Outlines.updateCompoundKey(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier: NodeSetter = NodeSetters.setModifier
                Effects.applySetter(composer, setModifier, boxModifier)
                val empty: UiModifier = EmptyModifier.INSTANCE
                // The row gets horizontal padding of 12 and vertical padding of 0, arranged from
                // the start and centered vertically.
                val rowPadding: UiModifier = androidx.compose.foundation.layout.a_2.m(empty, 12f, 0.0f, 2)
                val rowPolicy: RowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.centerVertically, composer, 54)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals: LocalsMap = composer.currentLocals()
                val rowModifier: UiModifier = ModifierMaterializer.materialize(composer, rowPadding)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                Effects.applySetter(composer, setMeasurePolicy, rowPolicy)
                Effects.applySetter(composer, setLocals, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    Outlines.updateCompoundKey(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                Effects.applySetter(composer, setModifier, rowModifier)
                // The icon is given an empty content description and the palette's onBackground
                // tint.
                IconViews.icon(
                    Painters.painter(IconKeys.infoIcon(), composer), "", null,
                    (composer.consume(palette) as ColorPalette).onBackground, composer, 48, 4
                )
                val sidePadding = 24f
                // The label's change bits come from shifting text's slot (bits 4 to 6) right by 3
                // into the first-argument slot, masked with 0xe.
                TextLabels.label(
                    text, androidx.compose.foundation.layout.a_2.o(empty, sidePadding, corner, sidePadding, 0.0f, 8),
                    (composer.consume(palette) as ColorPalette).onBackground, 0L, 0L, null, 0L, 0, false, 1, 0,
                    (composer.consume(Typescales.LOCAL) as Typescale).bodyText, composer, (dirty shr 3) and 0xe, 3072,
                    57336
                )
                // The first end(true) closes the row node and the second closes the box node,
                // matching the two startReusableNode calls in reverse order.
                composer.end(true)
                composer.end(true)
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = InfoBannerRestart(modifier, text, changed, 0)
            }
        }

        /**
         * Shows a sheet about a contact value that conflicts with, or equals, an existing one. The
         * display values get the country code from state: for ordinal 0 the incoming value is
         * prefixed (blank becomes empty); for ordinal 1 the current value is prefixed only when
         * not blank. With conflict set, the title is the conflict title and the incoming value may
         * be omitted. Otherwise the title is the label plus the same-value suffix, and both values
         * are always shown.
         */
        @JvmStatic
        fun mergeConflictSheet(
            incomingType: ContactType,
            currentValue: String,
            incomingValue: String,
            conflict: Boolean,
            sheetState: SheetController,
            state: AccountState,
            onDismiss: Function0<Unit>,
            composer: GroupComposer,
            changed: Int
        ) {
            var shownIncoming = incomingValue
            // The country code is read from state before the restart group opens, so it is taken
            // from the state passed on each call.
            val countryCode = state.countryCode
            composer.startRestartGroup(1750540374)
            var dirty: Int
            // Each of the seven slots is checked with the composer only when the caller left its
            // two change bits at zero; otherwise the caller's bits stand.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInt(incomingType.ordinal)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(currentValue)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(incomingValue)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(conflict)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(sheetState)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(state)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 1048576 else 524288)
            }
            // 599186 is mask 0x92493 with bit 0 cleared, so the body is skipped only when all
            // seven slots report unchanged.
            if ((0x92493 and dirty) == 599186 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val ordinal = incomingType.ordinal
                // shownCurrent stays empty for ordinal 1 when currentValue is blank. Example:
                // ordinal 1, code +7 and current 123 give +7123, while a blank current gives an
                // empty string.
                var shownCurrent = ""
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw UnreachableBranchException(0)
                    }
                } else if (!incomingValue.isBlank()) {
                    shownIncoming = "$countryCode$incomingValue"
                } else {
                    shownIncoming = ""
                }
                val ordinal1 = incomingType.ordinal
                if (ordinal1 != 0) {
                    if (ordinal1 != 1) {
                        throw UnreachableBranchException(0)
                    }
                    if (!currentValue.isBlank()) {
                        shownCurrent = "$countryCode$currentValue"
                    }
                } else {
                    shownCurrent = currentValue
                }
                val content: Pair<String, AnnotatedText>
                if (conflict) {
                    composer.startReplaceGroup(856126143)
                    val title = StringResolver.resolve(MainStrings.conflictTitle.value as StringKey, composer)
                    val builder = AnnotatedBuilder()
                    if (incomingType == ContactType.Phone) {
                        composer.startReplaceGroup(-1129133446)
                        builder.append(StringResolver.resolve(ProfileStrings.phoneLabel.value as StringKey, composer))
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1129051110)
                        builder.append(StringResolver.resolve(MainStrings.emailLabel.value as StringKey, composer))
                        composer.end(false)
                    }
                    composer.startReplaceGroup(-1357846826)
                    // A blank incoming value omits both the space and the highlighted span, so the
                    // text runs straight from the label to the joiner.
                    if (!shownIncoming.isBlank()) {
                        builder.append(" ")
                        val incomingStart = builder.pushStyle(
                            SpanStyleSpec(
                                (composer.consume(ColorPalettes.LOCAL) as ColorPalette).highlight, 0L, null, null, null,
                                null, null, 0L, null, null, null, 0L, null, null, 65534
                            )
                        )
                        try {
                            builder.append(shownIncoming)
                        } finally {
                            builder.popTo(incomingStart)
                        }
                    }
                    composer.end(false)
                    builder.append(" " + StringResolver.resolve(ProfileStrings.joiner.value as StringKey, composer) + " ")
                    val currentStart = builder.pushStyle(
                        SpanStyleSpec(
                            (composer.consume(ColorPalettes.LOCAL) as ColorPalette).highlight, 0L, null, null, null,
                            null, null, 0L, null, null, null, 0L, null, null, 65534
                        )
                    )
                    try {
                        builder.append(shownCurrent)
                    } finally {
                        builder.popTo(currentStart)
                    }
                    // The conflict text ends with ". " followed by the conflict suffix string.
                    // Example: label, " +1555", joiner, highlighted current, ". ", suffix.
                    builder.append(". " + StringResolver.resolve(MainStrings.conflictSuffix.value as StringKey, composer))
                    val text = builder.build()
                    content = Pair(title, text)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(856934840)
                    val label = StringResolver.resolve(
                        if (incomingType == ContactType.Phone) ProfileStrings.phoneLabel.value as StringKey else MainStrings.emailLabel.value as StringKey,
                        composer
                    )
                    // Without a conflict, the title repeats the label followed by a space and the
                    // same-value suffix, and the body ends with a plain period.
                    val title = label + " " + StringResolver.resolve(ProfileStrings.sameValueSuffix.value as StringKey, composer)
                    val builder = AnnotatedBuilder()
                    builder.append(label)
                    builder.append(" ")
                    val palette: LocalKey = ColorPalettes.LOCAL
                    val incomingStart = builder.pushStyle(
                        SpanStyleSpec(
                            (composer.consume(palette) as ColorPalette).highlight, 0L, null, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65534
                        )
                    )
                    try {
                        builder.append(shownIncoming)
                    } finally {
                        builder.popTo(incomingStart)
                    }
                    builder.append(" " + StringResolver.resolve(ProfileStrings.joiner.value as StringKey, composer) + " ")
                    val currentStart = builder.pushStyle(
                        SpanStyleSpec(
                            (composer.consume(palette) as ColorPalette).highlight, 0L, null, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65534
                        )
                    )
                    try {
                        builder.append(shownCurrent)
                    } finally {
                        builder.popTo(currentStart)
                    }
                    builder.append(".")
                    val text = builder.build()
                    content = Pair(title, text)
                    composer.end(false)
                }
                val title = content.first
                val text = content.second
                // Shifting right by 9 moves sheetState's slot (bits 13 to 15) into 0x70, and
                // shifting right by 6 moves onDismiss's slot (bits 19 to 21) into 0xe000.
                Helpers.bottomSheet(
                    null, sheetState, title, null, onDismiss, null,
                    ComposableLambdas.lambda(451526409, MergeSheetContent(text, state, onDismiss), composer),
                    composer,
                    ((dirty shr 9) and 0x70) or 0x180000 or (0xe000 and (dirty shr 6)), 41
                )
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = MergeSheetRestart(
                    incomingType, currentValue, incomingValue, conflict, sheetState, state, onDismiss, changed
                )
            }
        }

        /**
         * Shows an action sheet whose title is the resolved action title in upper case. Dismissal
         * goes through a remembered ActionSheetDismiss built around onEvent, and
         * ActionSheetContent also receives onEvent directly.
         */
        @JvmStatic
        fun actionSheet(sheetState: SheetController, onEvent: Function1<Any?, Unit>, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(-784630261)
            val dirty = (if (composer.changed(sheetState)) 4 else 2) or changed or
                (if (composer.changedInstance(onEvent)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val modifier: UiModifier = androidx.compose.foundation.layout.c_2.n(EmptyModifier.INSTANCE)
                // Locale.ROOT keeps the upper-casing independent of the device locale, so letters
                // such as i convert the same way in every language.
                val title = StringResolver.resolve(CommonStrings.actionTitle.value as StringKey, composer).uppercase(Locale.ROOT)
                composer.startReplaceGroup(655565057)
                // (dirty and 0x70) == 32 holds when onEvent's slot reports changed, so the dismiss
                // wrapper is rebuilt around the new callback.
                val onEventChanged = (dirty and 0x70) == 32
                var dismissValue = composer.rememberedValue()
                if (onEventChanged || dismissValue === Slots.EMPTY) {
                    dismissValue = ActionSheetDismiss(23, onEvent)
                    composer.updateRememberedValue(dismissValue)
                }
                val dismiss = dismissValue as Function0<*>
                composer.end(false)
                Helpers.bottomSheet(
                    modifier, sheetState, title, null, dismiss, null,
                    ComposableLambdas.lambda(-1102616968, ActionSheetContent(1, onEvent), composer),
                    composer,
                    ((dirty shl 3) and 0x70) or 0x180006, 40
                )
            }
            val scope: RestartScope? = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ActionSheetRestart(changed, 27, sheetState, onEvent)
            }
        }

        /**
         * Runs a request on the engine in a child job and returns the awaited result. The call
         * job's parent is the request's execution context, and its context combines the engine's
         * context, the job and the call coroutine name. A CallContextElement carrying that context
         * is added for the block. If the caller has a Job, its cancellation is forwarded to the
         * call job, and that link is removed once the call job completes.
         */
        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        suspend fun executeWithinCallContext(engine: Engine, requestData: RequestData): Any? {
            val parent = requestData.executionContext
            val callName = EngineNames.callCoroutineName
            // The call job is parented to requestData.executionContext, not to the caller, so the
            // request's own lifecycle can cancel it independently.
            val callJob = Job(parent)
            val callContext = engine.coroutineContext.plus(callJob).plus(EngineNames.callCoroutineName)
            // Cancels the call job together with the caller's job
            val outerJob = coroutineContext[Job]
            if (outerJob != null) {
                // The handler is registered with onCancelling and invokeImmediately both true, so
                // it runs as soon as the outer job starts cancelling, or at once if it already
                // has.
                val handle = outerJob.invokeOnCompletion(true, true, CancelChildHandler(callJob, 0))
                // When the call job completes, the DisposeHandler disposes the registration on the
                // outer job, so a finished call leaves no handler behind.
                callJob.invokeOnCompletion(DisposeHandler(handle, 0))
            }
            val deferred = engine.async(
                callContext.plus(CallContextElement(callContext)),
                block = ExecuteBlock(engine, requestData, null)
            )
            // await returns the block's result or rethrows its failure in the caller; the caller's
            // own cancellation also ends the wait.
            return deferred.await()
        }

        /**
         * Formats length items starting at offset as [a, b, c], separated by ", ". Example: items
         * 1 and 2 give [1, 2], and length 0 gives []. An item that is the collection itself prints
         * as (this Collection), so a self-containing list does not recurse forever.
         */
        @JvmStatic
        fun arrayToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: AbstractMutableList<*>): String {
            // The capacity guesses three characters per item plus the two brackets; StringBuilder
            // grows as needed when items are longer.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val item = array[offset + i]
                if (item === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(item)
                }
            }
            return builder.append("]").toString()
        }

        /**
         * Converts values to list forms. A map becomes the list of its values with the keys
         * dropped. A Point2 becomes [x, y] unpacked from its packed value. A ColorValue becomes
         * [red, green, blue, alpha]. An array becomes a list. Anything else, including null, is
         * returned unchanged.
         */
        @JvmStatic
        fun toSaveable(value: Any?): Any? {
            if (value is Map<*, *>) {
                return value.values.toList()
            }
            if (value is Point2) {
                val packed = value.packedValue
                return listOf(Point2.x(packed), Point2.y(packed))
            }
            if (value is ColorValue) {
                val packed = value.packedValue
                return listOf(ColorValue.red(packed), ColorValue.green(packed), ColorValue.blue(packed), ColorValue.alpha(packed))
            }
            return if (value is Array<*>) value.toList() else value
        }

        /**
         * Decodes triggers from bytes laid out as an int count followed by, for each entry, a UTF
         * string for the URI and a boolean for triggered-for-descendants. An empty array returns
         * an empty set without opening any stream. Order follows the stream because the result is
         * a LinkedHashSet.
         */
        @JvmStatic
        fun byteArrayToTriggers(bytes: ByteArray): LinkedHashSet<UriTrigger> {
            val result = LinkedHashSet<UriTrigger>()
            if (bytes.isEmpty()) return result

            ByteArrayInputStream(bytes).use { byteIn ->
                try {
                    ObjectInputStream(byteIn).use { objIn ->
                        val size = objIn.readInt()
                        // A zero or negative count reads no entries and yields an empty set.
                        for (i in 0 until size) {
                            val uri = Uri.parse(objIn.readUTF())
                            val triggeredForDescendants = objIn.readBoolean()
                            result.add(UriTrigger(triggeredForDescendants, uri))
                        }
                    }
                } catch (e: IOException) {
                    // On an IOException the stack trace is printed and the triggers read so far
                    // are returned, so a truncated array yields a partial set rather than an
                    // error.
                    e.printStackTrace()
                }
            }
            return result
        }

        /**
         * Maps a cursor offset through the field's transformation and returns the result from
         * OffsetPacking.pack with an affinity. An offset of -1 returns previousOffset in the high
         * 32 bits and all ones in the low 32 bits. forward is set when offset moved past
         * previousOffset. The untransformed range comes from the transformed value's offset mapper
         * when present, otherwise it is the collapsed range offset..offset. That range is mapped
         * to the transformed text, and the kind is chosen from which of the two ranges is
         * collapsed.
         */
        @JvmStatic
        fun mapOffset(offset: Int, previousOffset: Int, state: FieldState): Long {
            if (offset == -1) {
                return (previousOffset.toLong() shl 32) or (0xffffffffL and -1L)
            }
            // Moving forward is strict: offset equal to previousOffset counts as backward, and End
            // affinity is used where the two directions differ.
            val forward = if (offset > previousOffset) 1 else 0
            val cell = state.transformed
            var mapper: OffsetMapper? = null
            if (cell != null) {
                val value = cell.value as TransformedValue?
                if (value != null) {
                    mapper = value.offsetMapper
                }
            }
            val untransformed = if (mapper != null) mapper.map(offset, false) else TextRanges.of(offset, offset)
            val transformed = state.mapToTransformed(untransformed)
            // Both ranges collapsed gives Untransformed, both non-collapsed gives Replacement,
            // only the transformed one non-collapsed gives Insertion, and only the untransformed
            // one non-collapsed gives Deletion.
            val kind = if (RangeChecks.collapsed(untransformed) && RangeChecks.collapsed(transformed)) MappingKind.Untransformed
            else if (!RangeChecks.collapsed(untransformed) && !RangeChecks.collapsed(transformed)) MappingKind.Replacement
            else if (RangeChecks.collapsed(untransformed) && !RangeChecks.collapsed(transformed)) MappingKind.Insertion
            else MappingKind.Deletion
            val ordinal = kind.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            throw UnreachableBranchException(0)
                        }
                        // Ordinal 3 returns offset in the high 32 bits and all ones in the low 32
                        // bits, the same layout the -1 case uses for previousOffset.
                        return (offset.toLong() shl 32) or (0xffffffffL and -1L)
                    }
                    // For ordinal 2, moving forward takes the low 32 bits of the transformed range
                    // with Start affinity. Moving back takes the high 32 bits with End affinity.
                    // Example: high 5 and low 9 give pack(9, Start) forward and pack(5, End)
                    // backward.
                    if (forward != 0) {
                        return OffsetPacking.pack((transformed and 0xffffffffL).toInt(), Affinity.Start)
                    }
                    return OffsetPacking.pack((transformed shr 32).toInt(), Affinity.End)
                }
                // For ordinal 1 the offset is kept when it already sits on the high half (forward)
                // or the low half (backward). Otherwise it jumps to the opposite half, with
                // affinity End going forward and Start going back.
                if (forward != 0) {
                    if (offset == (transformed shr 32).toInt()) {
                        return OffsetPacking.pack(offset, Affinity.Start)
                    }
                    return OffsetPacking.pack((transformed and 0xffffffffL).toInt(), Affinity.End)
                }
                if (offset == (transformed and 0xffffffffL).toInt()) {
                    return OffsetPacking.pack(offset, Affinity.End)
                }
                return OffsetPacking.pack((transformed shr 32).toInt(), Affinity.Start)
            }
            // Ordinal 0 keeps the offset as is, with Start affinity when moving forward and End
            // otherwise.
            return OffsetPacking.pack(offset, if (forward != 0) Affinity.Start else Affinity.End)
        }

        /**
         * Returns a remembered Boolean state, initially false, that an InteractionCollector
         * updates from the given stream. The collector is rebuilt when the source changes, and the
         * effect is keyed on the source, so a new stream restarts collection. The same state
         * object is returned on every recomposition.
         */
        @JvmStatic
        fun collectInteractionState(source: InteractionStream?, composer: GroupComposer): MutableValue {
            var flagValue = composer.rememberedValue()
            val empty = Slots.EMPTY
            if (flagValue === empty) {
                flagValue = Effects.mutableValueOf(java.lang.Boolean.FALSE)
                composer.updateRememberedValue(flagValue)
            }
            val flagState = flagValue as MutableValue
            val sourceChanged = composer.changed(source)
            var collectorValue = composer.rememberedValue()
            if (sourceChanged || collectorValue === empty) {
                collectorValue = InteractionCollector(source, flagState, null)
                composer.updateRememberedValue(collectorValue)
            }
            Effects.launchedEffect(composer, collectorValue as Function2<*, *, *>, source)
            return flagState
        }

        @JvmStatic
        fun stopSession(session: Session) {
            val level = Level.NONE
            session.stop()
        }

        /**
         * Builds decoded parameters by URL-decoding each name and each of its values, then wraps
         * the builder's map. Names and values are decoded with different mode numbers passed to
         * UrlCodec.decode. Names are visited in the order names() returns them.
         */
        @JvmStatic
        fun decodeParameters(parameters: ParameterValues): DecodedParameters {
            val builder: ValuesBuilder = ParametersBuilder(1)

            for (name in parameters.names() as Set<String>) {
                // A name whose getAll returns null is still appended, with an empty value list, so
                // it appears in the result without values.
                val values: Iterable<String> = parameters.getAll(name) ?: emptyList()
                val decodedName = UrlCodec.decode(0, 0, 15, name)
                val decodedValues = values.map { UrlCodec.decode(0, 0, 11, it) }
                builder.appendAll(decodedName, decodedValues)
            }

            val values = builder.values as Map<*, *>
            return DecodedParametersImpl(values)
        }

        /**
         * Drops every trigger whose name starts with room_fts_content_sync_ and leaves all other
         * triggers untouched. Names are first collected from sqlite_master into a list, and the
         * read statement is closed before any DROP runs.
         */
        @JvmStatic
        fun dropFtsSyncTriggers(connection: SqlConnection) {
            val triggers = buildList {
                val statement: SqlStatement = connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                // The statement is closed in finally, so a failing step or getText still releases
                // it before the exception leaves the list builder.
                try {
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                } finally {
                    statement.close()
                }
            }

            for (trigger in triggers) {
                if (trigger.startsWith("room_fts_content_sync_")) {
                    // IF EXISTS makes the drop a no-op when the trigger is already gone, so
                    // running this twice, or after another drop, does not fail.
                    SqlHelpers.execSql(connection, "DROP TRIGGER IF EXISTS ".concat(trigger))
                }
            }
        }
    }

    /**
     * Implemented by subclasses; none of the companion helpers calls it, so they keep working
     * whatever an implementation returns.
     */
    abstract fun getChildViewAt(index: Int): View

    /**
     * Implemented by subclasses; like getChildViewAt it is never read by the companion helpers
     * above.
     */
    abstract fun isReady(): Boolean
}
