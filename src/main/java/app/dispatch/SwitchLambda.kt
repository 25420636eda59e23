/*
 * Bundles many unrelated small actions into one zero-argument function object. The constructor
 * stores two captured values and an integer id, and invoke picks the action by that id, casting
 * first and second to the types that action needs. Ids 0 to 27 each have their own branch; any
 * other id runs the final branch, which reads first as a packed set and reports its elements to an
 * observer. The actions include saving a metrics event to SQLite with a periodic job, collecting
 * modifier-chain semantics, lookahead child placement, accessibility scroll tracking, text
 * filtering, handle positioning and listener cleanup. No state is shared between ids, so a caller
 * must pair each id with values of the matching types or the casts throw ClassCastException.
 */
package app.dispatch

import app.content.ContentItem
import app.content.KeyIndexMap
import app.content.RangeState

import app.screens.items.ItemContent
import app.screens.items.ItemListState
import app.screens.items.ItemProvider

import app.calendar.util.DelegatingNode
import app.calendar.util.LayerCoordinates
import app.calendar.util.LayoutObserver
import app.calendar.util.LookaheadPass
import app.calendar.util.MeasureOwner
import app.calendar.util.NodeLayer
import app.calendar.util.NodeUtils
import app.calendar.util.OffsetMapping
import app.calendar.util.SemanticsProvider
import app.calendar.util.TailNode
import app.calendar.util.TreeNode
import app.calendar.util.UsageKind
import app.calendar.util.LookaheadLayer

import app.habit.HabitNotifier
import app.habit.HabitScreenModel

import app.store.AccessibilityHelper
import app.store.HostView
import app.store.LinkOpener
import app.store.NodeWithBounds
import app.store.ScrollObservation
import app.store.ViewLocals
import app.store.WindowStateImpl

import app.screens.HandleKind
import app.screens.TextBuilderScope
import app.screens.TextTransformState

import app.list.FilteredText
import app.list.FocusTarget
import app.list.HandleNode
import app.list.InputFieldState
import app.list.LineBreakFilter
import app.list.OffsetMode

import app.map.MapLayer

import app.popup.SelectionController

import app.schedule.AnnotatedRange
import app.schedule.ClickableLink
import app.schedule.Link
import app.schedule.SpanRange
import app.schedule.StyledText
import app.schedule.UrlLink

import app.account.action.CallbackAction

import app.ui.AnimatedValue
import app.ui.FloatHolder
import app.ui.MutableState
import app.ui.SnapshotObserver

import app.ui.input.ViewState

import app.sheet.SheetController
import app.sheet.SheetPosition

import app.accessibility.AccessibilityApi33
import app.accessibility.AccessibilityWatcher
import app.accessibility.DragScopeImpl

import app.tasks.TaskLambda
import app.rx.CallableSingle
import app.rx.SubscribeOnObserver
import app.rx.SubscribeOnSingle
import app.rx.observers.CallbackObserver
import app.rx.schedulers.IoSchedulers
import app.support.DragState
import app.support.RxExtensions

import app.metrics.MetricsEvent
import app.metrics.MetricsSaveException
import app.metrics.sdk.SdkInfo
import app.json.JsonEncoder

import app.layout.LayoutConstraints
import app.layout.LayoutRegion

import app.sync.SyncEntry
import app.sync.SyncResult
import app.logging.impl.SilentLogger

import app.modifier.ModifierNode
import app.collections.NodeVector
import app.collections.VectorList
import app.collections.hash.PackedSet

import app.semantics.NodeInfoWithLayout
import app.semantics.ScrollAxisRange
import app.semantics.SemanticsConfig

import app.datetime.DigitFormat

import app.geometry.Bounds
import app.geometry.Point
import app.geometry.util.BoundsFactory
import app.units.SizeUtils
import app.units.pixels.PixelSize

import app.focus.FocusActions

import app.text.TextSnapshot

import app.navigation.BackStackEntry
import app.navigation.NavState
import app.navigation.fragment.EntryNavigator

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager

import java.util.UUID

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService

/**
 * Holds the two captured values and the branch id; extending Lambda with arity 0 and implementing
 * () -> Any? lets one instance be passed wherever a no-argument callback is expected.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val lambdaId: Int,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds the link-activation action (id 15), with range as first and opener as second to match
     * the casts in that branch.
     */
    constructor(state: TextTransformState, range: AnnotatedRange, opener: LinkOpener) : this(range, 15, opener)

    /**
     * Builds the entry-ready action (id 24), with navState as first and entry as second.
     */
    constructor(navState: NavState, entry: BackStackEntry, flag: Boolean) : this(navState, 24, entry)

    /**
     * Returns Unit for branches that only have side effects and a value for the rest, such as a
     * provider, a message, filtered text, bounds or a packed point; which one depends solely on
     * lambdaId.
     */
    override fun invoke(): Any? {
        return when (lambdaId) {
            0 -> {
                // Saves a metrics event. The first call per sender also starts background work and
                // registers the periodic job, and isJobScheduled makes later calls go straight to
                // the insert.
                val sender = first as MetricsEventSender
                if (!sender.isJobScheduled) {
                    val task = TaskLambda(6, sender)
                    val single = CallableSingle(task)
                    // The single is moved onto the IO scheduler, so the task runs off the calling
                    // thread; its outcomes go to MetricsCallback instances built with ids 0 and 1.
                    val subscribed: SubscribeOnSingle = RxExtensions.subscribeOnScheduler(single, IoSchedulers.io())
                    subscribed.subscribe(CallbackObserver(MetricsCallback(sender, 0), MetricsCallback(sender, 1)))
                    val context = (sender.contextHolder as ContextHolder).context
                    val scheduler: JobScheduler = context.getSystemService(JobScheduler::class.java)
                    // The job is registered only when no pending job carries this id, so a
                    // persisted job left over from an earlier run is not registered twice.
                    if (scheduler.allPendingJobs.none { it.id == 88123556 }) {
                        val component = ComponentName(
                            context,
                            SendMetricsEventJobService::class.java,
                        )
                        // A period of 1440 minutes is 86,400,000 ms, one run per day, and
                        // setPersisted keeps the job across device reboots.
                        val jobInfo = JobInfo.Builder(
                            88123556,
                            component,
                        )
                            .setPeriodic(1440.minutes.inWholeMilliseconds)
                            .setPersisted(true)
                            .build()
                        scheduler.schedule(jobInfo)
                    }
                    // Set only after scheduling succeeds, so if anything above throws, the next
                    // call tries the setup again.
                    sender.isJobScheduled = true
                }
                val repository = sender.repository as DelegateHolder
                val event = second as MetricsEvent
                val storage = repository.delegate as DelegateHolder
                // A fresh random UUID keys each row, so saving the same event twice yields two
                // rows.
                val uuid = UUID.randomUUID().toString()
                // The event is stored as the UTF-8 bytes of its JSON encoding in the metrics_event
                // column.
                val bytes = JsonEncoder.encode(event).toByteArray(Charsets.UTF_8)
                val database = (storage.delegate as MetricsDatabase).database
                val values = ContentValues()
                values.put("uuid", uuid)
                values.put("metrics_event", bytes)
                // Assigned only inside the try; the catch always throws, so the value is
                // definitely set once the block completes.
                val insertedRow: Long
                // The insert runs inside a non-exclusive transaction that is marked successful
                // only after insert returns without throwing.
                try {
                    (database.value as SQLiteDatabase).beginTransactionNonExclusive()
                    insertedRow = (database.value as SQLiteDatabase).insert("metrics_event_table", null, values)
                    (database.value as SQLiteDatabase).setTransactionSuccessful()
                } catch (e: Throwable) {
                    // Any failure is wrapped in MetricsSaveException, and the finally ends the
                    // transaction before the exception leaves. Because setTransactionSuccessful is
                    // the last step in the try, ending the transaction here rolls the insert back.
                    try {
                        throw MetricsSaveException(e)
                    } finally {
                        (database.value as SQLiteDatabase).endTransaction()
                    }
                }
                (database.value as SQLiteDatabase).endTransaction()
                // SQLiteDatabase.insert reports a failed insert by returning -1 instead of
                // throwing, so that case becomes the same exception, naming the row's UUID.
                if (insertedRow == -1L) {
                    throw MetricsSaveException("Saving error " + "MetricsEventUuid(value=$uuid)", null)
                }
                Unit
            }

            1 -> {
                // Builds a content item for the region with an empty child list and the given
                // constraints.
                val region = first as LayoutRegion
                val constraints = second as LayoutConstraints
                ContentItem(region, emptyList(), constraints)
            }

            2 -> {
                val service = first as SendMetricsEventJobService
                val params = second as JobParameters
                // Finishes the job without asking for a reschedule, but only while service.c is
                // false.
                if (!service.c) {
                    service.jobFinished(params, false)
                }
                Unit
            }

            3 -> {
                // Reads the current content and visible range from their state holders at call
                // time, so each invocation builds the key map and provider from the latest values.
                val content = (first as MutableState).value as ItemContent
                val listState = second as ItemListState
                val range = (listState.rangeHolder.state as RangeState).value as IntRange
                val keyIndexMap = KeyIndexMap(range, content)
                ItemProvider(listState, content, keyIndexMap)
            }

            4 -> {
                // Collects semantics into the config held by configRef by walking the modifier
                // chain from the tail towards the head and descending into delegates.
                val chain = (first as TreeNode).chain
                @Suppress("UNCHECKED_CAST")
                val configRef = second as Ref.ObjectRef<SemanticsConfig>
                // The whole walk runs only when bit 8 is set in the head's aggregateKindSet.
                if (((chain.head as ModifierNode).aggregateKindSet and 8) != 0) {
                    var node: ModifierNode? = chain.tail as TailNode
                    while (node != null) {
                        // Only nodes with bit 8 in kindSet are visited; each is explored
                        // depth-first through its delegates, using current plus a stack that is
                        // created only when needed.
                        if ((node.kindSet and 8) != 0) {
                            var current: ModifierNode? = node
                            var stack: NodeVector? = null
                            while (current != null) {
                                if (current is SemanticsProvider) {
                                    // A merging provider starts a fresh SemanticsConfig that
                                    // replaces whatever configRef held, so this provider and the
                                    // ones after it write into the new config.
                                    if (current.mergesDescendants()) {
                                        val config = SemanticsConfig()
                                        configRef.element = config
                                        config.isMergingDescendants = true
                                    }
                                    // Clearing is flagged on the config currently in configRef,
                                    // which may be the one just created above.
                                    if (current.clearsDescendants()) {
                                        configRef.element.isClearing = true
                                    }
                                    current.applySemantics(configRef.element)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    // Scans the delegate list through child links. The first
                                    // matching delegate becomes current; on a second match the
                                    // first is moved to the stack, and every further match is
                                    // pushed. Example: matching delegates A and B give stack [A,
                                    // B], so B is popped and visited before A.
                                    var child = current.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    // Created with an initial capacity of 16, and only
                                                    // when a node has more than one matching delegate.
                                                    stack = NodeVector(0, arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    // a single matching delegate is visited directly
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next pending node; null when the stack is empty or was
                                // never created, which ends the exploration of this chain node.
                                current = NodeUtils.popOrNull(stack)
                            }
                        }
                        // Moves towards the head; the walk ends when parent is null.
                        node = node.parent
                    }
                }
                Unit
            }

            5 -> {
                // The owner's placement callback is optional; when present, it receives the
                // lookahead layer wrapped as LayerCoordinates.
                val callback = (first as LayoutObserver).owner.placementCallback()
                if (callback != null) {
                    val layer = second as LookaheadLayer
                    callback.invoke(LayerCoordinates(layer))
                }
                Unit
            }

            6 -> {
                // Places the children for a lookahead pass and then marks the children that this
                // pass did not place.
                val pass = first as LookaheadPass
                val layoutState = pass.layoutState
                layoutState.nextPlaceOrder = 0
                val childVector = layoutState.node.childVector()
                val childItems = childVector.items
                val childCount = childVector.size
                for (index in 0 until childCount) {
                    val childPass = (childItems[index] as TreeNode).delegates.lookaheadPass!!
                    // Each child's last order is saved in previousOrder, and placeOrder is set to
                    // Int.MAX_VALUE. The check after placement treats a placeOrder still equal to
                    // Int.MAX_VALUE as not placed. An InLayoutBlock usage is reset to NotUsed at
                    // the same time.
                    childPass.previousOrder = childPass.placeOrder
                    childPass.placeOrder = Int.MAX_VALUE
                    if (childPass.usage == UsageKind.InLayoutBlock) {
                        childPass.usage = UsageKind.NotUsed
                    }
                }
                val node = layoutState.node
                val checkedVector = node.childVector()
                val checkedItems = checkedVector.items
                val checkedCount = checkedVector.size
                for (index in 0 until checkedCount) {
                    val childPass = (checkedItems[index] as TreeNode).delegates.lookaheadPass!!
                    // This clears every child's usedByParent flag before placement, so placement
                    // can set it again.
                    childPass.alignment.usedByParent = false
                }
                // The parent's shallow-placing flag is copied to every child lookahead layer for
                // the duration of placeChildren and set back to false afterwards.
                val lookahead = pass.innerLayer().lookahead
                if (lookahead != null) {
                    val shallow = lookahead.isShallowPlacing
                    val children = node.children() as VectorList
                    val count = children.vector.size
                    for (index in 0 until count) {
                        val childLookahead =
                            ((children.get(index) as TreeNode).chain.outerLayer as NodeLayer).lookaheadLayer()
                        if (childLookahead != null) {
                            childLookahead.isShallowPlacing = shallow
                        }
                    }
                }
                (second as MeasureOwner).measureResult().placeChildren()
                // The lookahead layer is read again after placement, so the flags are reset only
                // when it exists at that point.
                if (pass.innerLayer().lookahead != null) {
                    val children = node.children() as VectorList
                    val count = children.vector.size
                    for (index in 0 until count) {
                        val childLookahead =
                            ((children.get(index) as TreeNode).chain.outerLayer as NodeLayer).lookaheadLayer()
                        if (childLookahead != null) {
                            childLookahead.isShallowPlacing = false
                        }
                    }
                }
                val placedVector = node.childVector()
                val placedItems = placedVector.items
                val placedCount = placedVector.size
                for (index in 0 until placedCount) {
                    val childPass = (placedItems[index] as TreeNode).delegates.lookaheadPass!!
                    val previousOrder = childPass.previousOrder
                    val placeOrder = childPass.placeOrder
                    // Marks a child only when its order changed and ended as Int.MAX_VALUE.
                    // Example: previousOrder 2 with no placement this pass leaves placeOrder at
                    // MAX_VALUE, so markNotPlaced(true) runs; a child that was already MAX_VALUE
                    // before is left alone.
                    if (previousOrder != placeOrder && placeOrder == Int.MAX_VALUE) {
                        childPass.markNotPlaced(true)
                    }
                }
                val resetVector = node.childVector()
                val resetItems = resetVector.items
                val resetCount = resetVector.size
                for (index in 0 until resetCount) {
                    val childPass = (resetItems[index] as TreeNode).delegates.lookaheadPass!!
                    childPass.alignment
                }
                Unit
            }

            7 -> {
                // Walks the entries only when the sync result carries a non-null list.
                val entries = (first as SyncResult).entries
                if (entries != null) {
                    val notifier = second as HabitNotifier
                    @Suppress("UNCHECKED_CAST")
                    for (entry in entries as Iterable<SyncEntry>) {
                        val logger = notifier.logger
                        abs(entry.id.hashCode())
                        entry.id.toString()
                        logger as SilentLogger
                    }
                }
                Unit
            }

            // Runs the action's callback first and then hides the dialog; update applies the copy
            // atomically, retrying if the state changes concurrently.
            8 -> {
                (first as CallbackAction).callback.invoke()
                (second as HabitScreenModel).state.update { it.copy(isDialogShown = false) }
                Unit
            }

            // Key and touch events are handed to HostView, and its return value becomes this
            // lambda's result.
            9 -> HostView.dispatchKey(first as HostView, second as KeyEvent)

            10 -> HostView.dispatchTouch(first as HostView, second as MotionEvent)

            // Checks whether either scroll axis moved since the last observation and, if so,
            // refreshes accessibility bounds and reports the scrolled subtree.
            11 -> {
                val helper = second as AccessibilityHelper
                val observation = first as ScrollObservation
                val horizontal: ScrollAxisRange? = observation.horizontalRange
                val vertical: ScrollAxisRange? = observation.verticalRange
                val lastX = observation.lastX
                val lastY = observation.lastY
                // deltaX is the axis's current value minus the last recorded one, and it is 0
                // without a range or a previous value. Example: lastX 100 and a current value of
                // 140 give 40.
                @Suppress("UNCHECKED_CAST")
                val deltaX = if (horizontal != null && lastX != null) {
                    ((horizontal.valueProvider as () -> Any?).invoke() as Number).toFloat() - lastX
                } else {
                    0.0f
                }
                // Same rule for the vertical axis; on the first observation lastY is null, so that
                // call never reports a change.
                @Suppress("UNCHECKED_CAST")
                val deltaY = if (vertical != null && lastY != null) {
                    ((vertical.valueProvider as () -> Any?).invoke() as Number).toFloat() - lastY
                } else {
                    0.0f
                }
                // A non-zero delta on either axis triggers the refresh; when both are 0, only the
                // last values are updated below.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    // Node ids are mapped to the helper's virtual ids before any lookup in
                    // currentNodes.
                    val virtualId = helper.toVirtualId(observation.nodeId)
                    val focused = helper.currentNodes().get(helper.focusedNodeId) as NodeWithBounds?
                    if (focused != null) {
                        // Refreshes the screen bounds of the focused node's info. An
                        // IllegalStateException is swallowed, so a failed update does not stop the
                        // hovered-node refresh or the subtree notification.
                        try {
                            val info = helper.focusedNodeInfo
                            if (info != null) {
                                val rect: Rect = helper.boundsOf(focused)
                                info.nodeInfo.setBoundsInScreen(rect)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    val hovered = helper.currentNodes().get(helper.hoveredNodeId) as NodeWithBounds?
                    if (hovered != null) {
                        // Same refresh for the hovered node, with the same handling of
                        // IllegalStateException.
                        try {
                            val info = helper.hoveredNodeInfo
                            if (info != null) {
                                val rect: Rect = helper.boundsOf(hovered)
                                info.nodeInfo.setBoundsInScreen(rect)
                            }
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    // Invalidates the host view so it redraws after the bounds change.
                    helper.view.invalidate()
                    val scrolled = helper.currentNodes().get(virtualId) as NodeWithBounds?
                    if (scrolled != null) {
                        val semanticsNode: NodeInfoWithLayout? = scrolled.node
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.layoutNode
                            if (layoutNode != null) {
                                // The ranges are stored under the virtual id, and the subtree is
                                // notified only while both the scrolled node and its layout node
                                // still exist.
                                if (horizontal != null) {
                                    helper.horizontalRanges.set(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    helper.verticalRanges.set(virtualId, vertical)
                                }
                                helper.notifySubtreeChanged(layoutNode)
                            }
                        }
                    }
                }
                // The current values are recorded even when nothing moved, so the next call
                // measures its delta from here.
                @Suppress("UNCHECKED_CAST")
                if (horizontal != null) {
                    observation.lastX = (horizontal.valueProvider as () -> Any?).invoke() as Float?
                }
                @Suppress("UNCHECKED_CAST")
                if (vertical != null) {
                    observation.lastY = (vertical.valueProvider as () -> Any?).invoke() as Float?
                }
                Unit
            }

            // Builds the error text for too few consecutive digits from the counted digits and the
            // format's description.
            12 -> "Only found " + (first as Ref.IntRef).element + " digits in a row, but need to parse " +
                (second as DigitFormat).describe()

            13 -> {
                // Assigns the new value only when its selection or composition differs from the
                // stored one; an identical selection and composition leave the state untouched, so
                // no write is made.
                val newValue = first as ViewState
                val selection = newValue.selection
                val state = second as AnimatedValue
                if (!SpanRange.areEqual(selection, (state.value as ViewState).selection) ||
                    newValue.composition != (state.value as ViewState).composition
                ) {
                    state.value = newValue
                }
                Unit
            }

            14 -> {
                // Applies every transform in list order to a builder seeded with the cached text,
                // caches the result and returns it. It falls back to second when there is no state
                // or the result is null.
                val transformState = first as TextTransformState?
                var result: StyledText?
                if (transformState != null) {
                    val transforms = transformState.transforms
                    // With no transforms, the cached text is reused unchanged.
                    if (transforms.isEmpty()) {
                        result = transformState.cachedText
                    } else {
                        val previousText = transformState.cachedText
                        val scope = TextBuilderScope(previousText)
                        val size = transforms.size
                        for (index in 0 until size) {
                            @Suppress("UNCHECKED_CAST")
                            (transforms[index] as (TextBuilderScope) -> Any?).invoke(scope)
                        }
                        result = scope.text
                    }
                    // The result is cached even when null, so later calls without transforms also
                    // fall back to second.
                    transformState.cachedText = result
                    if (result != null) {
                        return result
                    }
                }
                result = second as StyledText
                result
            }

            15 -> {
                // A URL link is opened through the opener, and an IllegalArgumentException from
                // opening is ignored. A clickable link calls its listener if one is set, and other
                // link kinds do nothing.
                val link = (first as AnnotatedRange).item as Link
                val opener = second as LinkOpener
                if (link is UrlLink) {
                    try {
                        opener.open(link.url)
                    } catch (ignored: IllegalArgumentException) {
                    }
                } else if (link is ClickableLink) {
                    val listener = link.listener
                    if (listener != null) {
                        listener.onClick(link)
                    }
                }
                Unit
            }

            16 -> {
                // A provider's non-null bounds take priority; otherwise the bounds are derived
                // from the layer.
                @Suppress("UNCHECKED_CAST")
                val boundsProvider = first as (() -> Any?)?
                if (boundsProvider != null) {
                    val bounds = boundsProvider.invoke() as Bounds?
                    if (bounds != null) {
                        return bounds
                    }
                }
                val layer = second as NodeLayer
                // An attached tail node gives bounds at offset 0 with the layer's measured size; a
                // detached layer yields null.
                if (layer.tailNode().isAttached) {
                    BoundsFactory.fromOffsetAndSize(0L, SizeUtils.toSize(layer.measuredSize))
                } else {
                    null
                }
            }

            // Subscribes the source with the given observer on whatever thread invokes this
            // lambda.
            17 -> {
                (first as SubscribeOnSingle).source.subscribe(second as SubscribeOnObserver)
                Unit
            }

            18 -> {
                // Stops the handle animation and returns a signed step: magnitude 1 when the
                // handle is enabled and its window is focused, 2 otherwise, multiplied by the
                // current direction.
                val direction = second as Ref.IntRef
                val handleNode = first as HandleNode
                handleNode.animator.stop()
                val result = (if (handleNode.isEnabled &&
                    (NodeUtils.currentValueOf(handleNode, ViewLocals.windowState) as WindowStateImpl).isFocused()
                ) 1 else 2) * direction.element
                // Flips the direction after the result is computed. Example: direction 1 with a
                // focused, enabled handle returns 1 and leaves -1, so the next such call returns
                // -1.
                direction.element *= -1
                result
            }

            19 -> {
                val layer = first as MapLayer
                // Requests focus only while the map layer is not disposed.
                if (!layer.isDisposed) {
                    FocusActions.request(second as FocusTarget)
                }
                Unit
            }

            20 -> {
                // Replaces every line feed and carriage return in the field's text, recording each
                // replaced span in an offset mapping so that selection and composition can be
                // moved onto the new text.
                val fieldState = first as InputFieldState
                val snapshot: TextSnapshot = fieldState.buffer.snapshot()
                val mode = fieldState.mappingState.value as OffsetMode
                val mapping = OffsetMapping(0, 0)
                mapping.offsets = IntArray(30)
                val builder = StringBuilder()
                var changed = false
                var index = 0
                // Walks the text by code point, so surrogate pairs are copied whole, and index
                // advances by each code point's char count.
                while (index < snapshot.text.length) {
                    val codePoint = Character.codePointAt(snapshot, index)
                    // line feeds become spaces, carriage returns become U+FEFF
                    val replacement = when (codePoint) {
                        10 -> 32
                        13 -> 65279
                        else -> codePoint
                    }
                    val charCount = Character.charCount(codePoint)
                    // Replacements and unchanged code points keep their char count, so
                    // builder.length equals index and each change is recorded as a one-char span.
                    // Example: a, line feed, b records the span 1 to 2 with count 1 and becomes "a
                    // b".
                    if (replacement != codePoint) {
                        val replacementCount = Character.charCount(replacement)
                        mapping.recordChange(builder.length, builder.length + charCount, replacementCount)
                        changed = true
                    }
                    builder.appendCodePoint(replacement)
                    index += charCount
                }
                val text = builder.toString()
                // The original snapshot is kept when nothing changed; the identity test below then
                // fails and the result is null, meaning no filtering was needed.
                val sequence: CharSequence = if (changed) text else snapshot
                if (sequence !== snapshot) {
                    // Selection and, when present, composition are mapped through the recorded
                    // changes using the field's current offset mode.
                    val selection = LineBreakFilter.mapSelection(snapshot.selection, mapping, mode)
                    val composition = snapshot.composition
                    var mappedComposition: SpanRange? = null
                    if (composition != null) {
                        mappedComposition = SpanRange(LineBreakFilter.mapSelection(composition.packed, mapping, mode))
                    }
                    FilteredText(TextSnapshot(sequence, selection, mappedComposition), mapping)
                } else {
                    null
                }
            }

            21 -> {
                // Wraps the SDK info fields in a metrics event named sdkInfo.
                val sdkInfo = second as SdkInfo
                val fields = sdkInfo.fields
                MetricsEvent("sdkInfo", fields)
            }

            22 -> {
                // Computes a packed point for a dragged selection handle, or the unspecified
                // position when any input is missing.
                val controller = first as SelectionController
                val packedSize = ((second as AnimatedValue).value as PixelSize).packed
                val dragPosition = controller.dragPosition()
                // Each missing piece (drag position, non-empty text, active handle, layout or
                // current text) falls through to the unspecified value at the end of this block.
                val position: Long = run position@{
                    if (dragPosition != null) {
                        val dragPacked = dragPosition.packed
                        val fieldState = controller.fieldState
                        val text = if (fieldState != null) fieldState.delegate.text else null
                        if (text != null && text.text.length != 0) {
                            val handle = controller.activeHandle.value as HandleKind?
                            if (handle != null) {
                                // The selection packs the start in its high 32 bits and the end in
                                // its low 32 bits; cursor and start handles both take the start.
                                val selectionBound = when (handle) {
                                    HandleKind.Cursor, HandleKind.SelectionStart ->
                                        controller.currentValue().selection shr 32
                                    HandleKind.SelectionEnd ->
                                        controller.currentValue().selection and 0xffffffffL
                                }
                                val offset = selectionBound.toInt()
                                val layoutState = controller.fieldState
                                if (layoutState != null) {
                                    val layout = layoutState.layout()
                                    if (layout != null) {
                                        val currentState = controller.fieldState
                                        if (currentState != null) {
                                            val currentText = currentState.delegate.text
                                            if (currentText != null) {
                                                // The offset is mapped into the transformed text and
                                                // clamped to 0..length, so an out-of-range mapping
                                                // still lands on a real line.
                                                val transformed = controller.offsetMap.toTransformed(offset)
                                                    .coerceIn(0, currentText.text.length)
                                                // x is the horizontal part (high 32 bits, read as
                                                // float bits) of the drag position after conversion
                                                // to the layout's inner coordinates.
                                                val x = Float.fromBits((layout.toInnerPosition(dragPacked) shr 32).toInt())
                                                val result = layout.result
                                                val paragraphs = result.paragraphs
                                                val line = paragraphs.lineOf(transformed)
                                                val left = result.lineLeft(line)
                                                val right = paragraphs.lineRight(line)
                                                // x is clamped between the line's left and right
                                                // edges, whichever of the two is smaller.
                                                val clampedX = x.coerceIn(min(left, right), max(left, right))
                                                if (PixelSize.areEqual(packedSize, 0L) ||
                                                    !(abs(x - clampedX) > (packedSize shr 32).toInt() / 2)
                                                ) {
                                                    val top = paragraphs.lineTop(line)
                                                    val centerY = (paragraphs.lineBottom(line) - top) / 2 + top
                                                    // Packs clampedX's float bits into the high 32 bits
                                                    // and the float bits of the line's vertical middle
                                                    // into the low 32 bits.
                                                    return@position (clampedX.toRawBits().toLong() shl 32) or
                                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // unspecified position
                    9205357640488583168L
                }
                Point(position)
            }

            23 -> {
                // Asks confirmChange whether moving to PartiallyExpanded is allowed; if it is, the
                // expansion is launched in the scope and runs after this call returns. The result
                // is true either way.
                val controller = first as SheetController
                @Suppress("UNCHECKED_CAST")
                if ((controller.dragState.confirmChange as (Any?) -> Any?)
                        .invoke(SheetPosition.PartiallyExpanded) as Boolean
                ) {
                    (second as CoroutineScope).launch {
                        controller.expandPartially()
                    }
                }
                true
            }

            24 -> {
                (first as NavState).onEntryReady(second as BackStackEntry)
                Unit
            }

            25 -> {
                // Unregisters the watcher's listeners: the state listener always, the
                // touch-exploration listener when set, and the services listener only on API 33 or
                // newer.
                val watcher = first as AccessibilityWatcher
                val manager = second as AccessibilityManager
                manager.removeAccessibilityStateChangeListener(watcher)
                val touchListener = watcher.touchListener
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                if (Build.VERSION.SDK_INT >= 33) {
                    val servicesListener = watcher.servicesListener
                    if (servicesListener != null) {
                        AccessibilityApi33.removeServicesListener(manager, servicesListener)
                    }
                }
                Unit
            }

            26 -> {
                // When the anchors give a position for target (not NaN), the offset snaps there,
                // velocity resets to 0 and any pending target is cleared. Without an anchor the
                // offset stays, and only the current value changes.
                val dragState = first as DragState
                val scope = dragState.dragScope as DragScopeImpl
                val target = second
                val position = dragState.anchors().positionOf(target)
                if (!position.isNaN()) {
                    val state = scope.state
                    (state.offset as FloatHolder).setFloat(position)
                    (state.velocity as FloatHolder).setFloat(0.0f)
                    dragState.setTarget(null)
                }
                dragState.setCurrent(target)
                Unit
            }

            27 -> {
                (first as EntryNavigator).popEntry(second as BackStackEntry, false)
                Unit
            }

            else -> {
                // Any id not matched above lands here; every occupied element of the packed set is
                // passed to observer.onRemoved.
                val set = first as PackedSet
                val observer = second as SnapshotObserver
                val elements = set.elements
                val metadata = set.metadata
                // Each metadata Long holds 8 one-byte slots, and lastIndex is the last word
                // scanned; a metadata array shorter than 2 leaves nothing to scan.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // A word is scanned only when the bitwise test against the mask does not
                        // match it completely; otherwise its whole group of 8 slots is skipped.
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // slotCount is 8 for every word before lastIndex and 7 for the last.
                            // Example: with lastIndex 2, index 0 gives -2, inverted 1, shifted
                            // right 31 is 0, so 8; index 2 gives 0, inverted -1, shifted 1, so 7.
                            val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slotIndex in 0 until slotCount) {
                                // A low byte below 128 marks a slot to report, and its element
                                // sits at index * 8 + slotIndex; the word is then shifted by 8 to
                                // reach the next slot.
                                if ((slot and 0xffL) < 128L) {
                                    observer.onRemoved(elements[(index shl 3) + slotIndex])
                                }
                                slot = slot shr 8
                            }
                            // A short count only happens on the last word, so the scan stops
                            // there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                Unit
            }
        }
    }
}
