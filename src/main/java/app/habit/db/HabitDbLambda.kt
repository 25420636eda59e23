/*
 * Runs one of many single-argument bodies chosen by the integer kind fixed at construction,
 * casting the captured receiver and argument and the call's p1 to whatever that branch needs.
 * Kinds 24 and up work on a SQLiteConnection against the habit table: listing non-deleted habits
 * in priority order, loading one habit with its statistics entries, updating a finish date, and
 * upserting one or many habits. Lower kinds handle view insets and attach listeners, component and
 * frame callbacks, text layout and link clicks, key events and placement. A kind paired with
 * captured values of the wrong types fails with ClassCastException only when invoke runs.
 */
package app.habit.db

import android.content.Context
import android.view.Choreographer
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.HabitStatisticsDao
import app.dates.DateConverter
import app.habit.model.HabitEntry
import app.habit3.Category
import app.habit3.Icon
import app.habit3.Schedule
import app.habit3.ScheduleEnd
import app.mapping.FieldDecoders
import app.platform.PlatformServices
import app.util.UuidConverter
import items.Item
import java.util.UUID
import kotlin.jvm.internal.Lambda
import app.habit3.Habit
import relations.HabitWithRelations
import ui.UiState
import viewmodels.RelaunchTask
import viewmodels.RelaunchingViewModel
import viewmodels.StateViewModel

/**
 * Single-argument lambda shared by several call sites: [kind] selects the body,
 * [receiver] and [argument] are the values it captured.
 */
class HabitDbLambda(
    val receiver: Any?,
    val kind: Int,
    val argument: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // The first value is not kept.
    constructor(ignored: Any?, receiver: Any?, argument: Any?, kind: Int) : this(receiver, kind, argument)

    /**
     * Builds the kind-25 habit list query: scheduleDate becomes the receiver, bound to the first
     * two placeholders, and fromDate becomes the argument, bound to the third.
     */
    constructor(scheduleDate: String, fromDate: String, dao: HabitStatisticsDao) : this(scheduleDate, 25, fromDate)

    /**
     * The result depends on kind: Unit for side-effect branches, a Boolean for the key handlers
     * (16 and 18), a List<Habit> for 25, a HabitWithRelations or null for 26, and other objects
     * elsewhere; p1 is cast per branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = receiver as A.G0
                val view = argument as View
                val listener = holder.t
                // Setup runs only while the counter s is zero; every call increments s, so a call
                // with s already 1 skips setup and only counts.
                if (holder.s == 0) {
                    r1.z_2.h(view, listener)
                    // requestApplyInsets is issued here only for a view already attached to a
                    // window; a detached view gets no request from this branch.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    r1.G_2.j(view, listener)
                }
                // Incremented after setup so the first call sees zero and later calls see the
                // running count.
                holder.s++
                return A.E0_2(holder, 0, view)
            }

            1 -> {
                // p1 must be a Map; it is combined with both captured values.
                val v = p1 as Map<*, *>
                return D.m0_2(receiver as d0.h_2, v, argument as d0.c_2)
            }

            2 -> {
                val owner = receiver as D.m0_2
                // This branch ignores p1 and uses the captured argument as the value passed to
                // c.i.
                val v: Any? = argument
                owner.c.i(v)
                return A.E0_2(owner, 1, v)
            }

            3 -> {
                val scope = p1 as C0.W_2
                val block = B4.l_2(argument as ArrayList<*>, 3)
                // The a flag on the scope is true only around block.invoke and is set back to
                // false once the block returns.
                scope.a = true
                block.invoke(scope)
                scope.a = false
                (receiver as U.Y_2).value
                return Unit
            }

            4 -> {
                val viewModel = receiver as RelaunchingViewModel
                // Launch call built from the view model, a RelaunchTask holding the view model and
                // the captured Item, and the constant 3.
                r7.F_2.A(
                    androidx.lifecycle.M_2.h(viewModel),
                    null,
                    RelaunchTask(viewModel, argument as Item, null),
                    3
                )
                return Unit
            }

            5 -> {
                // p1 may be any Number; it is truncated to Int before the status compare.
                val id = (p1 as Number).toInt()
                // HTTP 401 clears the first flag of the UI state
                if (id == 401) {
                    val _state = (argument as StateViewModel).uiState
                    // Rereads value on every pass and builds a copy with the first flag false; the
                    // loop leaves only once _state.k returns true for that read value and its
                    // copy.
                    while (true) {
                        val current = _state.value
                        val updated = (current as UiState).copy(false)
                        if (_state.k(current, updated)) {
                            break
                        }
                    }
                }
                return Unit
            }

            6 -> {
                val context = receiver as Context
                val callbacks = argument as F0.X_2
                // Registered on the application context rather than the given context; the
                // returned object carries the context and callbacks with tag 2, while kind 7 uses
                // tag 3.
                context.applicationContext.registerComponentCallbacks(callbacks)
                return A.E0_2(context, 2, callbacks)
            }

            7 -> {
                val context = receiver as Context
                val callbacks = argument as F0.Y_2
                context.applicationContext.registerComponentCallbacks(callbacks)
                return A.E0_2(context, 3, callbacks)
            }

            8 -> {
                return F0.J0_2(receiver as F0.R0_2, B4.k_2(13, argument as F0.b0_2))
            }

            9 -> {
                val session = receiver as F0.J0_2
                // The flag, the observer walk and d.g all happen while holding session.c, so they
                // run as one step with respect to other code locking the same object.
                synchronized(session.c) {
                    session.e = true
                    val connections = session.d
                    val entries = connections.a
                    val n = connections.c
                    var i = 0
                    // Only the first n = connections.c slots of entries are walked, not the whole
                    // backing array.
                    while (i < n) {
                        // Each entry is read through get(); a null result is skipped.
                        val observer = (entries[i] as E0.F0_2).get() as U0.n_2?
                        if (observer != null) {
                            val subscription = observer.b
                            // b is passed to observer.a and then nulled, so a later walk over the
                            // same observer does nothing for it.
                            if (subscription != null) {
                                observer.a(subscription)
                                observer.b = null
                            }
                        }
                        i++
                    }
                    session.d.g()
                }
                // After the lock is released, input.b is set to null and input.a.g is called.
                val input = (argument as F0.b0_2).b
                input.b.set(null)
                input.a.g()
                return Unit
            }

            10 -> {
                val clock = receiver as F0.g0_2
                val callback = argument as F0.h0_2
                // Removal happens under clock.e, the same lock other users of clock.g can take.
                synchronized(clock.e) {
                    clock.g.remove(callback)
                }
                return Unit
            }

            11 -> {
                val frameCallback = argument as F0.h0_2
                ((receiver as F0.i0_2).b as Choreographer).removeFrameCallback(frameCallback)
                return Unit
            }

            12 -> {
                val state = p1 as F0.o_2
                val content = argument as Function2<*, *, *>
                val composition = receiver as F0.z1
                // Nothing happens when composition.c is true.
                if (!composition.c) {
                    val lifecycle = state.a.h()
                    composition.e = content
                    // First call stores the lifecycle in d and registers the composition with it
                    // via a; later calls, with d already set, take the else-if path.
                    if (composition.d == null) {
                        composition.d = lifecycle
                        lifecycle.a(composition)
                    } else if (lifecycle.c.compareTo(Lifecycle.State.CREATED) >= 0) {
                        // Reached only when lifecycle.c is CREATED or later in enum order; earlier
                        // states just keep content in e without this call.
                        composition.b.j(
                            c0.d_2(
                                -2000640158,
                                F0.y1_2(composition, content, 1),
                                true
                            )
                        )
                    }
                }
                return Unit
            }

            13 -> {
                // p1 supplies the position used to look up the node.
                val position = (p1 as m0.c_2).a
                val text = receiver as B4.m_2
                val layout = text.f.value as P0.J_2?

                var node = if (layout != null) text.c(layout.b.h(position), true) else null
                // Climbs parent links through c until a node whose g is a B4.f_2 or the chain
                // ends; a missing layout or no such node leaves url null and nothing is called.
                while (node != null && node.g !is B4.f_2) {
                    node = node.c
                }

                val link = node?.g as? B4.f_2
                val url = link?.b

                if (url != null) {
                    val listener = argument as F0.j0_2
                    // Listener exceptions are printed and swallowed, so the branch returns Unit
                    // either way.
                    try {
                        listener.a(url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }

            14 -> {
                val root = p1 as P0.J_2
                val text = receiver as B4.m_2
                val density = argument as b1.c_2
                val layoutState = text.f
                // The new layout is stored first so currentRoot below reads it.
                layoutState.value = root

                var changed = false
                val iterator = text.a.listIterator()
                while (iterator.hasNext()) {
                    val content = (iterator.next() as C4.a_2).c
                    if (content is D4.b_2) {
                        // Items for which P0.L_2.c returns true for their range are skipped.
                        if (!P0.L_2.c(content.f.e)) {
                            val currentRoot = layoutState.value as P0.J_2?
                            if (currentRoot != null) {
                                val left = currentRoot.e(P0.L_2.f(content.f.e), true)
                                // Width derived from the two positions; for example if e returns
                                // 40 at the end and 10 at the start, s0 receives 30.
                                val newSize = density.s0(currentRoot.e(P0.L_2.e(content.f.e), true) - left)
                                // Only a size different from the stored one is written, and only
                                // then is e recomputed and changed set.
                                if (!b1.o_2.a(content.c, newSize)) {
                                    content.c = newSize
                                    content.e = content.d()
                                    changed = true
                                }
                            }
                        }
                    }
                }

                // j runs once after the loop however many items changed, and not at all when none
                // did.
                if (changed) {
                    text.j(text.e())
                }
                return Unit
            }

            15 -> {
                val value = p1 as U0.x_2
                // != uses equals; a null receiver against a non-null value counts as a change and
                // triggers the call.
                val current = receiver as U0.x_2?
                if (current != value) {
                    (argument as Function1<Any?, Any?>).invoke(value)
                }
                return Unit
            }

            16 -> {
                // Returns true when the key is handled, false otherwise.
                val keyEvent = (p1 as w0.b_2).a
                // the back key (keycode 4) ends the selection
                return if ((receiver as I.B0_2).a() == I.s0_2.Selection &&
                    keyEvent.keyCode == 4 && w0.c_2.A(keyEvent) == 1
                ) {
                    (argument as P.a0_2).e(null)
                    // Returning true signals the event was consumed.
                    true
                } else {
                    false
                }
            }

            17 -> {
                val scope = p1 as C0.W_2
                // o may return null, in which case nothing is placed.
                val placeables = I.y0_2.o(receiver as List<*>, (argument as I.D0_2).a)
                if (placeables != null) {
                    var index = 0
                    val size = placeables.size
                    while (index < size) {
                        val pair = placeables[index] as Pair<*, *>
                        val placeable = pair.first as C0.X_2
                        // The offset lambda is invoked at placement time; a null lambda places at
                        // 0L.
                        val offset = pair.second as Function0<*>?
                        C0.W_2.f(scope, placeable, if (offset != null) (offset.invoke() as b1.j_2).a else 0L)
                        index++
                    }
                }
                return Unit
            }

            18 -> {
                val event = (p1 as w0.b_2).a
                val focusManager = receiver as l0.i
                // A null device gives false without reading the key code.
                val device = event.device
                // D-pad keys (19..23) from a physical D-pad source that is not a plain keyboard
                return if (device != null && device.supportsSource(513) &&
                    !device.isVirtual &&
                    w0.c_2.A(event) == 2 &&
                    event.source != 257
                ) {
                    when {
                        // Each of keys 19 to 22 calls f with its own code, and f's result is
                        // returned as the handled flag.
                        I.y0_2.n(19, event) -> (focusManager as l0.j_2).f(5)
                        I.y0_2.n(20, event) -> (focusManager as l0.j_2).f(6)
                        I.y0_2.n(21, event) -> (focusManager as l0.j_2).f(3)
                        I.y0_2.n(22, event) -> (focusManager as l0.j_2).f(4)
                        // Key 23 returns true even when no keyboard object is present.
                        I.y0_2.n(23, event) -> {
                            val keyboard = (argument as I.B0_2).c
                            if (keyboard != null) {
                                (keyboard as F0.C0_2).b()
                            }
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }

            19 -> {
                val state = receiver as U.Y_2
                val pair = argument as y.n_2
                // Ignores p1 and wraps the captured state and pair with tag 4.
                return A.E0_2(state, 4, pair)
            }

            20 -> {
                val target = p1 as I.M0_2
                val interaction = (argument as I.C0_2).b
                val annotation = receiver as P0.e_2
                val link = annotation.a

                // Styles are layered: base with focused, that with hovered, that with pressed.
                // Example with j() = 5 (bits 1 and 4): focused is b()?.b merged into base by d,
                // hovered is null, so hoveredStyle becomes focusedStyle.d(null), then pressed
                // b()?.d is merged on top.
                val baseStyle = (link as P0.o_2).b()?.a
                // Bits 1, 2 and 4 of j() gate the focused, hovered and pressed layers; with no
                // bits set and a null base, mergedStyle is null.
                var focusedStyle = if ((interaction.j() and 1) != 0) link.b()?.b else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.d(focusedStyle)
                }
                var hoveredStyle = if ((2 and interaction.j()) != 0) link.b()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.d(hoveredStyle)
                }
                val pressedStyle = if ((interaction.j() and 4) != 0) link.b()?.d else null
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.d(pressedStyle) else pressedStyle

                // ref is handed to the block built next, which receives the annotation and merged
                // style with tag 4.
                val ref = kotlin.jvm.internal.s_2()
                val source = target.a
                val block = A.k0_2(ref, annotation, mergedStyle, 4)

                val builder = P0.d_2(source)
                val ranges = builder.c

                var ix = 0
                val size = ranges.size
                // Each range is replaced in place by the block's result for that range, keeping
                // only its four fields.
                while (ix < size) {
                    val newValue = block.invoke((ranges[ix] as P0.c_2).a(Int.MIN_VALUE)) as P0.e_2
                    ranges[ix] = P0.c_2(newValue.a, newValue.b, newValue.c, newValue.d)
                    ix++
                }

                // target.b receives the rebuilt result, replacing its previous value.
                target.b = builder.h()
                return Unit
            }

            21 -> {
                val scope = p1 as n0.O_2
                val manager = receiver as I.k1_2
                val bounds = argument as P0.e_2

                var path: n0.h_2? = null
                // The path is computed only when this check returns true; otherwise no shape is
                // applied.
                if (I.M_2(manager, 2).invoke() as Boolean) {
                    val layout = manager.a.value as P0.J_2?
                    if (layout != null) {
                        val paragraphs = layout.b
                        // A null range leaves path null.
                        val range = I.k1_2.c(bounds, layout)
                        if (range != null) {
                            val end = range.c
                            val start = range.b
                            path = layout.h(start, end)
                            val startBox = layout.b(start)
                            // Example: start 3 and end 7 give last 6, so boxes are read at 3 and
                            // 6.
                            val last = end - 1
                            val endBox = layout.b(last)
                            // left is the smaller of the two boxes' a values only when start and
                            // last give the same paragraphs.d result; otherwise it is 0.
                            val left = if (paragraphs.d(start) == paragraphs.d(last)) Math.min(endBox.a, startBox.a) else 0.0F
                            // Example: left 10f and top 5f fill the high and low halves; the xor
                            // flips the sign bit of each half, giving -10f and -5f.
                            val top = startBox.b
                            // moves the path by minus (left, top), packed as two float bit patterns
                            path.o(
                                ((top.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32)) xor
                                    (Long.MIN_VALUE or 0x80000000L)
                            )
                        }
                    }
                }

                // A shape is built only from a non-null path.
                val shape = if (path != null) C.C_2(path) else null

                if (shape != null) {
                    // k receives the shape, then e(true) is called on the same scope.
                    scope.k(shape)
                    scope.e(true)
                }
                return Unit
            }

            22 -> {
                val scope = p1 as C0.W_2
                // All measured pairs, with fixed offsets, are placed before any deferred pair; a
                // null list is skipped.
                val measured = receiver as List<*>?
                if (measured != null) {
                    var index = 0
                    val size = measured.size
                    while (index < size) {
                        val pair = measured[index] as Pair<*, *>
                        C0.W_2.f(scope, pair.first as C0.X_2, (pair.second as b1.j_2).a)
                        index++
                    }
                }
                // Deferred pairs compute their offset lambda at placement time, or use 0L when it
                // is null.
                val deferred = argument as List<*>?
                if (deferred != null) {
                    var index = 0
                    val size = deferred.size
                    while (index < size) {
                        val pair = deferred[index] as Pair<*, *>
                        val placeable = pair.first as C0.X_2
                        val offset = pair.second as Function0<*>?
                        C0.W_2.f(scope, placeable, if (offset != null) (offset.invoke() as b1.j_2).a else 0L)
                        index++
                    }
                }
                return Unit
            }

            23 -> {
                val state = (receiver as L.G0).a
                val listener = argument as L.i
                // Ignores p1 and passes the captured listener to state.f.j.
                state.f.j(listener)
                return Unit
            }

            24 -> {
                // p1 maps habit id text to entry lists, which the loader fills in place.
                val map = p1 as ArrayMap<String, ArrayList<HabitEntry>>
                HabitStatisticsDao.loadStatisticsForHabits(receiver as HabitStatisticsDao, argument as SQLiteConnection, map)
                return Unit
            }

            25 -> {
                val connection = p1 as SQLiteConnection
                val scheduleDate = receiver as String

                // Each comparison yields 1 or 0, so DESC puts matches first: important habits,
                // then those created on scheduleDate, then those last shown on it, then those last
                // shown on or after the third value. delete is backquoted because it is an SQL
                // keyword.
                val _sql = """
        SELECT * FROM habit
        WHERE `delete` = false
        ORDER BY
            isImportance DESC,
            (createDate = ?) DESC,
            (lastShowDate = ?) DESC,
            (lastShowDate >= ?) DESC
        """
                // The statement is closed in finally, even if binding or decoding throws.
                val _stmt = connection.prepare(_sql)
                try {
                    _stmt.bindText(1, scheduleDate)
                    _stmt.bindText(2, scheduleDate)
                    // The third value is bound as text, so the >= test is a string comparison when
                    // the column holds text.
                    _stmt.bindText(3, argument as String)

                    // Each column index is resolved once before the loop; a missing column throws
                    // before any row is read.
                    val _columnIndexId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexCategory = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexIcon = getColumnIndexOrThrow(_stmt, "icon")
                    val _columnIndexTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexSpecification = getColumnIndexOrThrow(_stmt, "specification")
                    val _columnIndexSchedule = getColumnIndexOrThrow(_stmt, "schedule")
                    val _columnIndexFinishDate = getColumnIndexOrThrow(_stmt, "finishDate")
                    val _columnIndexMaxCount = getColumnIndexOrThrow(_stmt, "maxCount")
                    val _columnIndexStartDate = getColumnIndexOrThrow(_stmt, "startDate")
                    val _columnIndexLastShowDate = getColumnIndexOrThrow(_stmt, "lastShowDate")
                    val _columnIndexDelete = getColumnIndexOrThrow(_stmt, "delete")
                    val _columnIndexCreateDate = getColumnIndexOrThrow(_stmt, "createDate")
                    val _columnIndexUpdateDate = getColumnIndexOrThrow(_stmt, "updateDate")
                    val _columnIndexIsNotifications = getColumnIndexOrThrow(_stmt, "isNotifications")
                    val _columnIndexNotificationsTime = getColumnIndexOrThrow(_stmt, "notificationsTime")
                    val _columnIndexSynced = getColumnIndexOrThrow(_stmt, "synced")
                    val _columnIndexAdaptationProgress = getColumnIndexOrThrow(_stmt, "adaptationProgress")
                    val _columnIndexIsImportance = getColumnIndexOrThrow(_stmt, "isImportance")

                    val _collectionEntity = ArrayList<Habit>()
                    // One Habit per row; a query with no rows returns an empty list.
                    while (_stmt.step()) {
                        // id must be present and decode to a UUID, otherwise
                        // IllegalStateException; parentId may be null.
                        val _id: UUID = UuidConverter.toUuid(if (_stmt.isNull(_columnIndexId)) null else _stmt.getText(_columnIndexId))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _parentId: UUID? = UuidConverter.toUuid(if (_stmt.isNull(_columnIndexParentId)) null else _stmt.getText(_columnIndexParentId))
                        val _tmpCategory: Category? = if (_stmt.isNull(_columnIndexCategory)) null else PlatformServices.decodeCategory(_stmt.getText(_columnIndexCategory))
                        val _tmpIcon: Icon? = if (_stmt.isNull(_columnIndexIcon)) null else FieldDecoders.decodeIcon(_stmt.getText(_columnIndexIcon))
                        val _tmpTitle: String = _stmt.getText(_columnIndexTitle)
                        val _tmpSpecification: String = _stmt.getText(_columnIndexSpecification)
                        val _tmpSchedule: Schedule = PlatformServices.decodeSchedule(_stmt.getText(_columnIndexSchedule))
                        val _tmpFinishDate: ScheduleEnd = DateConverter.fromString(_stmt.getText(_columnIndexFinishDate))
                        // Integer columns are read as Long and truncated with toInt.
                        val _tmpMaxCount: Int = _stmt.getLong(_columnIndexMaxCount).toInt()
                        val _tmpStartDate: String? = if (_stmt.isNull(_columnIndexStartDate)) null else _stmt.getText(_columnIndexStartDate)
                        val _tmpLastShowDate: String = _stmt.getText(_columnIndexLastShowDate)
                        // Any nonzero value reads as true.
                        val _tmpIsDelete: Boolean = _stmt.getLong(_columnIndexDelete).toInt() != 0
                        val _tmpCreateDate: String = _stmt.getText(_columnIndexCreateDate)
                        val _tmpUpdateDate: String? = if (_stmt.isNull(_columnIndexUpdateDate)) null else _stmt.getText(_columnIndexUpdateDate)
                        val _tmpIsNotifications: Boolean = _stmt.getLong(_columnIndexIsNotifications).toInt() != 0
                        // Null stays null; only stored text goes through stringToList.
                        val _tmpNotificationsTime: List<String>? = if (_stmt.isNull(_columnIndexNotificationsTime)) null else UuidConverter.stringToList(_stmt.getText(_columnIndexNotificationsTime))
                        val _tmpSynced: Boolean = _stmt.getLong(_columnIndexSynced).toInt() != 0
                        val _tmpAdaptationProgress: Int = _stmt.getLong(_columnIndexAdaptationProgress).toInt()
                        val _tmpIsImportance: Boolean = _stmt.getLong(_columnIndexIsImportance).toInt() != 0

                        val _item = Habit(
                            _id,
                            _parentId,
                            _tmpCategory,
                            _tmpIcon,
                            _tmpTitle,
                            _tmpSpecification,
                            _tmpSchedule,
                            _tmpFinishDate,
                            _tmpMaxCount,
                            _tmpStartDate,
                            _tmpLastShowDate,
                            _tmpIsDelete,
                            _tmpCreateDate,
                            _tmpUpdateDate,
                            _tmpIsNotifications,
                            _tmpNotificationsTime,
                            _tmpSynced,
                            _tmpAdaptationProgress,
                            _tmpIsImportance,
                        )
                        _collectionEntity.add(_item)
                    }
                    // The list is returned before finally closes the statement.
                    return _collectionEntity
                } finally {
                    _stmt.close()
                }
            }

            26 -> {
                val connection = p1 as SQLiteConnection
                val dao = receiver as HabitStatisticsDao

                // A UUID's text holds only hex digits and hyphens, so LIKE has no wildcards to act
                // on and matches like equality, except that SQLite's default LIKE ignores ASCII
                // case.
                val _sql = "SELECT * FROM habit WHERE id LIKE ?"
                val _stmt = connection.prepare(_sql)
                try {
                    val _tmpIdText = (argument as UUID).toString()
                    if (_tmpIdText == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _tmpIdText)
                    }

                    // Indexes are resolved once and reused by both passes over the rows.
                    val _columnIndexId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexParentId = getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexCategory = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexIcon = getColumnIndexOrThrow(_stmt, "icon")
                    val _columnIndexTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexSpecification = getColumnIndexOrThrow(_stmt, "specification")
                    val _columnIndexSchedule = getColumnIndexOrThrow(_stmt, "schedule")
                    val _columnIndexFinishDate = getColumnIndexOrThrow(_stmt, "finishDate")
                    val _columnIndexMaxCount = getColumnIndexOrThrow(_stmt, "maxCount")
                    val _columnIndexStartDate = getColumnIndexOrThrow(_stmt, "startDate")
                    val _columnIndexLastShowDate = getColumnIndexOrThrow(_stmt, "lastShowDate")
                    val _columnIndexDelete = getColumnIndexOrThrow(_stmt, "delete")
                    val _columnIndexCreateDate = getColumnIndexOrThrow(_stmt, "createDate")
                    val _columnIndexUpdateDate = getColumnIndexOrThrow(_stmt, "updateDate")
                    val _columnIndexIsNotifications = getColumnIndexOrThrow(_stmt, "isNotifications")
                    val _columnIndexNotificationsTime = getColumnIndexOrThrow(_stmt, "notificationsTime")
                    val _columnIndexSynced = getColumnIndexOrThrow(_stmt, "synced")
                    val _columnIndexAdaptationProgress = getColumnIndexOrThrow(_stmt, "adaptationProgress")
                    val _columnIndexIsImportance = getColumnIndexOrThrow(_stmt, "isImportance")

                    // First pass collects each row's id text as a key with an empty list; a
                    // repeated id keeps a single list.
                    val _tmpCollectionEtrecords = ArrayMap<String, ArrayList<HabitEntry>>(0)
                    while (_stmt.step()) {
                        val _tmpKey = _stmt.getText(_columnIndexId)
                        if (!_tmpCollectionEtrecords.containsKey(_tmpKey)) {
                            _tmpCollectionEtrecords.put(_tmpKey, ArrayList<HabitEntry>())
                        }
                    }
                    // reset rewinds the statement so the same rows are read again; SQLite keeps
                    // the bound parameter across a reset.
                    _stmt.reset()
                    // The lists are filled before the entity is read, so the result below holds
                    // the loaded entries.
                    HabitStatisticsDao.loadStatisticsForHabits(dao, connection, _tmpCollectionEtrecords)

                    val _tmpResult: HabitWithRelations?
                    if (_stmt.step()) {
                        val _entity: Habit
                        val _tmpId: UUID = UuidConverter.toUuid(if (_stmt.isNull(_columnIndexId)) null else _stmt.getText(_columnIndexId))
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                        val _tmpParentId: UUID? = UuidConverter.toUuid(
                            if (_stmt.isNull(_columnIndexParentId)) null else _stmt.getText(
                                _columnIndexParentId
                            )
                        )
                        val _tmpCategory: Category? = if (_stmt.isNull(_columnIndexCategory)) null else PlatformServices.decodeCategory(
                            _stmt.getText(_columnIndexCategory)
                        )
                        val _tmpIcon: Icon? = if (_stmt.isNull(_columnIndexIcon)) null else FieldDecoders.decodeIcon(
                            _stmt.getText(_columnIndexIcon)
                        )
                        val _tmpTitle: String = _stmt.getText(_columnIndexTitle)
                        val _tmpSpecification: String = _stmt.getText(_columnIndexSpecification)
                        val _tmpSchedule: Schedule = PlatformServices.decodeSchedule(
                            _stmt.getText(_columnIndexSchedule)
                        )
                        val _tmpFinishDate: ScheduleEnd = DateConverter.fromString(_stmt.getText(_columnIndexFinishDate))
                        val _tmpMaxCount: Int = _stmt.getLong(_columnIndexMaxCount).toInt()
                        val _tmpStartDate: String? = if (_stmt.isNull(_columnIndexStartDate)) null else _stmt.getText(_columnIndexStartDate)
                        val _tmpLastShowDate: String = _stmt.getText(_columnIndexLastShowDate)
                        val _tmpIsDelete: Boolean = _stmt.getLong(_columnIndexDelete).toInt() != 0
                        val _tmpCreateDate: String = _stmt.getText(_columnIndexCreateDate)
                        val _tmpUpdateDate: String? = if (_stmt.isNull(_columnIndexUpdateDate)) null else _stmt.getText(_columnIndexUpdateDate)
                        val _tmpIsNotifications: Boolean = _stmt.getLong(_columnIndexIsNotifications).toInt() != 0
                        val _tmpNotificationsTime: List<String>? = if (_stmt.isNull(_columnIndexNotificationsTime)) null else UuidConverter.stringToList(
                            _stmt.getText(_columnIndexNotificationsTime)
                        )
                        val _tmpSynced: Boolean = _stmt.getLong(_columnIndexSynced).toInt() != 0
                        val _tmpAdaptationProgress: Int = _stmt.getLong(_columnIndexAdaptationProgress).toInt()
                        val _tmpIsImportance: Boolean = _stmt.getLong(_columnIndexIsImportance).toInt() != 0
                        _entity = Habit(
                            _tmpId,
                            _tmpParentId,
                            _tmpCategory,
                            _tmpIcon,
                            _tmpTitle,
                            _tmpSpecification,
                            _tmpSchedule,
                            _tmpFinishDate,
                            _tmpMaxCount,
                            _tmpStartDate,
                            _tmpLastShowDate,
                            _tmpIsDelete,
                            _tmpCreateDate,
                            _tmpUpdateDate,
                            _tmpIsNotifications,
                            _tmpNotificationsTime,
                            _tmpSynced,
                            _tmpAdaptationProgress,
                            _tmpIsImportance,
                        )
                        // The key is the same raw id text used in the first pass, so getValue
                        // finds it; getValue throws if a key is missing.
                        val _tmpArg = _stmt.getText(_columnIndexId)
                        val _tmpSubList = _tmpCollectionEtrecords.getValue(_tmpArg)
                        _tmpResult = HabitWithRelations(_entity, _tmpSubList)
                    } else {
                        _tmpResult = null
                    }
                    return _tmpResult
                } finally {
                    _stmt.close()
                }
            }

            27 -> {
                // Receiver is the ScheduleEnd and argument the habit UUID; the branch returns
                // Unit.
                return updateFinishDate(p1 as SQLiteConnection)
            }

            28 -> {
                val connection = p1 as SQLiteConnection
                (receiver as HabitStatisticsDao).statisticsLoader.upsert(connection, argument as Habit)
                return Unit
            }

            else -> {
                // Every kind not matched above lands here, so its argument must be a List<Habit>.
                val connection = p1 as SQLiteConnection
                (receiver as HabitStatisticsDao).statisticsLoader.upsert(connection, argument as List<Habit>)
                return Unit
            }
        }
    }

    /**
     * Writes the finish date from the receiver and clears synced in one statement for rows whose
     * id matches the UUID; when no row matches, nothing changes.
     */
    private fun updateFinishDate(
        connection: SQLiteConnection
    ) {
        val sql = "UPDATE habit SET finishDate = ?, synced = false WHERE id LIKE ?"
        val statement = connection.prepare(sql)
        try {
            // The ScheduleEnd is turned to text by DateConverter.toTimestamp before binding.
            statement.bindText(1, DateConverter.toTimestamp(receiver as ScheduleEnd))
            val _tmpId = (argument as UUID).toString()
            if (_tmpId == null) statement.bindNull(2) else statement.bindText(2, _tmpId)
            // A single step runs the UPDATE; it returns no rows, so its result is not read.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
