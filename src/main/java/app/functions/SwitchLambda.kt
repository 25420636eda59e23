/*
 * Packs many unrelated one-argument callbacks into one Function1: the constructor stores an
 * integer kind and a captured target, and invoke switches on kind, casts the argument and target
 * to the types that branch expects, and runs its work. Branches cover Compose lazy-list measuring
 * and scrolling, text field scrolling, semantics and matrix helpers, a pager scroll, habit
 * deletion and refresh, two SQLite queries that turn habit rows plus their statistics into
 * HabitSnapshot lists, and Koin and WorkManager start-up. No state is shared between branches;
 * each call reads only its own target and argument. The casts are unchecked, so a target that does
 * not fit its kind throws ClassCastException only when the branch runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package app.functions

import app.platform.PlatformServices
import app.habit.HabitsViewModel
import app.habit.RefreshToday
import app.habit2.DeleteHabitAction
import app.habit3.Category
import app.habit3.ScheduleEnd
import app.habit3.Habit
import app.habit3.Icon
import app.habit3.Schedule
import app.database.HabitStatisticsDao
import app.database.StatisticsDao
import app.di.appModule
import app.di.billingModule
import app.di.daoModule
import app.di.dataStoreModule
import app.di.databaseModule
import app.di.networkModule
import app.di.notificationModule
import app.di.repositoryModule
import app.di.useCaseModule
import app.di.viewModelModule
import app.di.widgetModule
import app.di.workerModule
import app.dates.DateConverter
import app.mapping.FieldDecoders
import app.habit.model.HabitSnapshot
import app.util.UuidConverter

import C.w_2


import D.U_2

import E.N_2

import E0.k0_2

import F0.D0_2
import F0.G0
import F0.H0_2
import F0.J0_2


import L.T_2


import X5.O_2

import android.content.ClipDescription
import android.content.Context
import android.os.CancellationSignal
import android.view.inputmethod.InputConnection

import androidx.lifecycle.viewModelScope

import com.sybelix.Application

import java.util.UUID

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.habit.model.HabitEntry
import androidx.compose.foundation.content.MediaType
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.toAndroidDragEvent
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import org.koin.android.logger.AndroidLogger
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import kotlin.math.abs
import kotlin.math.roundToInt

import w.Q0_2

/**
 * kind picks the branch of invoke and target is the object that branch acts on; the two must
 * agree, since every branch casts target without checking. Lambda(1) records an arity of one.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Fixes kind 5, the pager branch, and stores only state; config is accepted but not kept.
     */
    constructor(state: N_2, config: Q0_2) : this(5, state)

    /**
     * Returns the branch's value, or Unit for branches run only for their effect; branches that
     * never read o1 accept any argument, including null.
     */
    override fun invoke(o1: Any?): Any? {
        when (kind) {
            0 -> {
            // Measures the item at this index with the provider's own child constraints, so the
            // caller supplies only the index.
            val index = (o1 as Number).toInt()
            val holder = target as LazyListMeasuredItemProvider
            return holder.getAndMeasure(index, holder.childConstraints)
        }
            1 -> {
            // The sign is flipped going in and coming out: a delta of 10 reaches onScroll as -10,
            // and if that consumes -4 the caller is told 4 was consumed.
            val delta = (o1 as Number).toFloat()
            // LazyListState's scroll lambda: its onScroll, whose pending amount and layout info are
            // private to the state.
            return -(target as LazyListState).onScroll(-delta)
        }
            2 -> {
            // Kinds 2, 3 and 10 ignore the argument and each wrap the target in a new D.I_2 with a
            // fixed first argument of 0, 2 or 3.
            return D.I_2(0, target as D.J_2)
        }
            3 -> {
            return D.I_2(2, target as U_2)
        }
            4 -> {
            // With no registry nothing limits saving, so every value counts as saveable; otherwise
            // the registry decides, and a null argument throws at the !! before it is asked.
            val handler = target as SaveableStateRegistry?
            return if (handler != null) handler.canBeSaved(o1!!) else true
        }
            5 -> {
            // Turns a pixel delta into whole pages by dividing by n() and rounding; an n() of 0
            // gives a change of 0 instead of dividing by zero. Example: delta 250 with n() of 100
            // gives 2.5, which rounds to 3 pages.
            val delta = (o1 as Number).toFloat()
            val pagerState = (target as N_2).b
            val pageDelta = (if (pagerState.n() != 0) delta / pagerState.n() else 0f).roundToInt()
            // The new page is the current j() plus the page change, passed through i() before it
            // is handed to s_3.k.
            val page = pagerState.i(pagerState.j() + pageDelta)
            pagerState.s_3.k(page)
            return Unit
        }
            6 -> {
            val owner = o1 as E0.a_2
            val alignmentLines = target as E0.J_2
            // Nothing happens unless owner.x() holds; when c().b is set, owner.w() runs first so
            // the entries copied next are read only after it.
            if (owner.x()) {
                if (owner.c().b) {
                    owner.w()
                }
                // Copies each line and value from owner.c().g into alignmentLines, measured
                // against owner.q().
                for (entry in owner.c().g.entries) {
                    E0.J_2.a(alignmentLines, entry.key as C0.n_2, (entry.value as Number).toInt(), owner.q())
                }
                // Walks the coordinator chain through each n link, starting after owner.q(),
                // adding every line each coordinator reports, and stops at the q() of
                // alignmentLines.a; the !! throws if a link is null before that point.
                var coordinator: k0_2 = owner.q().n!!
                while (coordinator != (alignmentLines.a as E0.a_2).q()) {
                    for (line in alignmentLines.b(coordinator).keys) {
                        E0.J_2.a(alignmentLines, line, alignmentLines.c(coordinator, line), coordinator)
                    }
                    coordinator = coordinator.n!!
                }
            }
            return Unit
        }
            7 -> {
            val habitIndex = (o1 as Number).toInt()
            // Passes the index straight to onSelect; this branch does nothing else with the
            // action.
            val deleteHabitAction = target as DeleteHabitAction
            deleteHabitAction.onSelect.invoke(habitIndex)
            return Unit
        }
            8 -> {
            val viewModel = target as HabitsViewModel
            // Starts a coroutine in viewModelScope that calls RefreshToday, so invoke returns Unit
            // at once and the work is cancelled if the view model is cleared.
            viewModel.viewModelScope.launch { RefreshToday(viewModel) }
            return Unit
        }
            9 -> {
            val entries = (target as E7.r_2).c
            // The size is read once before the loop, so entries added while it runs are not
            // visited; each entry's a.g gets the argument and that entry's b, in list order.
            val size = entries.size
            var index = 0
            while (index < size) {
                val item = entries[index] as E7.q_2
                index++
                item.a.g(o1, item.b)
            }
            return Unit
        }
            10 -> {
            return D.I_2(3, target as D0_2)
        }
            11 -> {
            // compareAndSet on the shared G0.b flag lets only the call that flips it from false to
            // true reach r(Unit), across all instances; while the flag stays true, later calls
            // just return Unit.
            if (G0.b.compareAndSet(false, true)) {
                (target as t7.f_2).r(Unit)
            }
            return Unit
        }
            12 -> {
            val event = o1 as p0.d_2
            val handler = target as H0_2
            // Reads the canvas from event.M().e() and hands it with M().b to the handler's
            // optional block d; with no block the event is ignored.
            val canvas = event.M().e()
            val block = handler.d
            if (block != null) {
                block.invoke(canvas, event.M().b as q0.b_2)
            }
            return Unit
        }
            13 -> {
            val connectionHolder = o1 as U0.n_2
            // A pending InputConnection is passed to a() and then cleared, so it is handed off at
            // most once even if this runs again for the same holder.
            val inputConnection: InputConnection? = connectionHolder.b
            if (inputConnection != null) {
                connectionHolder.a(inputConnection)
                connectionHolder.b = null
            }
            val registry = target as J0_2
            val holders = registry.d
            val items = holders.a
            val count = holders.c
            // Linear search by equality over the first c slots of registry.d; index ends at -1
            // when the holder is absent, and only a found slot is removed through k.
            var index = 0
            while (true) {
                if (index >= count) {
                    index = -1
                    break
                }
                if (items[index] == connectionHolder) {
                    break
                }
                index++
            }
            if (index >= 0) {
                holders.k(index)
            }
            // Once no holders remain, registry.b runs; this also fires when the list was already
            // empty and nothing was removed.
            if (holders.c == 0) {
                registry.b.invoke()
            }
            return Unit
        }
            14 -> {
            val markupWithValue = o1 as Q6.j_2
            // Takes the string in a and passes it with the target, used as a Comparable, to
            // q8.d_2.n, returning that result.
            return q8.d_2.n(markupWithValue.a as String, target as Comparable<*>)
        }
            15 -> {
            (o1 as SemanticsPropertyReceiver).set(
                SelectionHandleInfoKey,
                SelectionHandleInfo(Handle.Cursor, (target as OffsetProvider).provide(), SelectionHandleAnchor.Middle, true)
            )
            return Unit
        }
            16 -> {
            val positionMatrix = o1 as Matrix
            val nodeCoordinator = target as LayoutCoordinates
            // Detached coordinates leave the matrix untouched; otherwise transformFrom writes the
            // transform from this node's space to the root's into positionMatrix.
            if (nodeCoordinator.isAttached) {
                nodeCoordinator.findRootCoordinates().transformFrom(nodeCoordinator, positionMatrix)
            }
            return Unit
        }
            17 -> {
            val offset = (o1 as Number).toFloat()
            val slider = target as TextFieldScrollerPosition
            // Clamps the move so offset stays within 0 to maximum and returns only what was
            // applied. Example: offset 80, maximum 100, request 30 gives 110, so 20 is applied and
            // returned; a request of -90 from 80 gives -10, so -80 is applied.
            val availableOffset = slider.offset + offset
            val correctedOffset = when {
                availableOffset > slider.maximum -> slider.maximum - slider.offset
                availableOffset < 0f -> -slider.offset
                else -> offset
            }
            slider.offset = slider.offset + correctedOffset
            return correctedOffset
        }
            18 -> {
            val index = (o1 as Number).toInt()
            // No bounds check of its own; an index outside a throws from the lookup.
            return (target as K.b_2).a[index] as P0.e_2
        }
            19 -> {
            (target as T_2).a(o1 as U0.g_2)
            return Unit
        }
            20 -> {
            // The accepted media types come fresh from the supplier on each event; the drop is
            // accepted if any of them is the wildcard MediaType.All or matches a MIME type on the
            // drag's ClipDescription.
            val description: ClipDescription? = (o1 as DragAndDropEvent).toAndroidDragEvent().clipDescription
            val mimeTypes = (target as () -> Any?).invoke() as Iterable<MediaType>
            return mimeTypes.any { it == MediaType.All || description!!.hasMimeType(it.representation) }
        }
            21 -> {
            // Only a non-null Throwable cancels the framework signal; a null argument leaves it
            // alone.
            if (o1 as Throwable? != null) {
                val frameworkCancellationSignal = target as CancellationSignal
                frameworkCancellationSignal.cancel()
            }
            return Unit
        }
            22 -> {
            val dto = o1 as B8.b_2
            val dataSource = target as L8.k_2
            // Returns whatever dataSource.b.a produces for the dto.
            return dataSource.b.a(dto)
        }
            23 -> {
            val emitter = o1 as J8.d_2
            val holder = target as v2.e_2
            // Builds the request with callbacks bound to the emitter by selectors 1 and 2 and
            // passes a third, with selector 0, alongside it; any exception thrown while building
            // or submitting goes to emitter.b instead of escaping invoke.
            runCatching {
                val context = holder.b as Context
                val applicationId = holder.c as String
                val onResponse = L8.l_2(emitter, 1)
                val onFailure = L8.l_2(emitter, 2)
                val request = L8.g_2(context, applicationId, onResponse, onFailure)
                v2.e_2.f(holder.b as Context, L8.l_2(emitter, 0), request)
            }.exceptionOrNull()?.let { emitter.b(it) }
            return Unit
        }
            24 -> {
            M0.s_2.f(o1 as M0.i, (target as M0.f_2).a)
            return Unit
        }
            25 -> {
            val output = o1 as MutableList<Any?>
            val supplier = target as () -> Any?
            output.add(supplier.invoke() as Float)
            return true
        }
            26 -> {
            val db = o1 as SQLiteConnection
            val dao = target as HabitStatisticsDao
            // Reads the habits whose synced column matches the bound value and pairs each with its
            // statistics list; the single LIKE parameter is bound at index 1 as the integer 0.
            val _sql = "SELECT * FROM habit WHERE synced LIKE ?"
            val _stmt = db.prepare(_sql)
            try {
                val _argIndex = 1
                _stmt.bindLong(_argIndex, 0L)
                // Column indices are resolved once by name, so a result set missing any of these
                // columns fails here before a row is read.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                val _columnIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSpecification = getColumnIndexOrThrow(_stmt, "specification")
                val _columnIndexOfSchedule = getColumnIndexOrThrow(_stmt, "schedule")
                val _columnIndexOfFinishDate = getColumnIndexOrThrow(_stmt, "finishDate")
                val _columnIndexOfMaxCount = getColumnIndexOrThrow(_stmt, "maxCount")
                val _columnIndexOfStartDate = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfLastShowDate = getColumnIndexOrThrow(_stmt, "lastShowDate")
                val _columnIndexOfDelete = getColumnIndexOrThrow(_stmt, "delete")
                val _columnIndexOfCreateDate = getColumnIndexOrThrow(_stmt, "createDate")
                val _columnIndexOfUpdateDate = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfIsNotifications = getColumnIndexOrThrow(_stmt, "isNotifications")
                val _columnIndexOfNotificationsTime = getColumnIndexOrThrow(_stmt, "notificationsTime")
                val _columnIndexOfSynced = getColumnIndexOrThrow(_stmt, "synced")
                val _columnIndexOfAdaptationProgress = getColumnIndexOrThrow(_stmt, "adaptationProgress")
                val _columnIndexOfIsImportance = getColumnIndexOrThrow(_stmt, "isImportance")
                // The first pass only collects each distinct id as a key with an empty list, so
                // the statistics for all habits can be filled in one batch.
                val _collectionStatistics = ArrayMap<String, ArrayList<HabitEntry>>(0)
                while (_stmt.step()) {
                    val _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionStatistics.containsKey(_tmpKey)) {
                        _collectionStatistics.put(_tmpKey, ArrayList())
                    }
                }
                // reset rewinds the statement so the second pass reads the same rows again from
                // the first one.
                _stmt.reset()
                // Fills each list in the map, keyed by habit id text, before any Habit is built,
                // so every snapshot gets a list that is already loaded.
                HabitStatisticsDao.loadStatisticsForHabits(dao, db, _collectionStatistics)
                val _result: MutableList<HabitSnapshot> = ArrayList()
                while (_stmt.step()) {
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfId)
                    }
                    val _tmpId: UUID? = UuidConverter.toUuid(_tmp)
                    // If toUuid gives null the whole query fails with IllegalStateException, since
                    // a habit id is required.
                    if (_tmpId == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                    }
                    val _tmpParentId: UUID?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfParentId)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfParentId)
                    }
                    _tmpParentId = UuidConverter.toUuid(_tmp_1)
                    val _tmpCategory: Category?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfCategory)
                    }
                    // A null column gives null without calling the decoder; only non-null text is
                    // decoded.
                    _tmpCategory = _tmp_2?.let { PlatformServices.decodeCategory(it) }
                    val _tmpIcon: Icon?
                    val _tmp_3: String?
                    if (_stmt.isNull(_columnIndexOfIcon)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getText(_columnIndexOfIcon)
                    }
                    _tmpIcon = _tmp_3?.let { FieldDecoders.decodeIcon(it) }
                    val _tmpTitle: String
                    // Title, specification, schedule, finish date, last show date and create date
                    // are read with no null check, so these columns are treated as non-null.
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSpecification: String
                    _tmpSpecification = _stmt.getText(_columnIndexOfSpecification)
                    val _tmp_4: String
                    _tmp_4 = _stmt.getText(_columnIndexOfSchedule)
                    val _tmpSchedule: Schedule
                    _tmpSchedule = PlatformServices.decodeSchedule(_tmp_4)
                    val _tmp_5: String
                    _tmp_5 = _stmt.getText(_columnIndexOfFinishDate)
                    val _tmpFinishDate: ScheduleEnd
                    _tmpFinishDate = DateConverter.fromString(_tmp_5)
                    val _tmpMaxCount: Int
                    // Integer columns come back as Long and are narrowed with toInt.
                    _tmpMaxCount = _stmt.getLong(_columnIndexOfMaxCount).toInt()
                    val _tmpStartDate: String?
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfStartDate)
                    }
                    _tmpStartDate = _tmp_6
                    val _tmpLastShowDate: String
                    _tmpLastShowDate = _stmt.getText(_columnIndexOfLastShowDate)
                    val _tmpDelete: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfDelete).toInt()
                    // Flags are stored as integers: any nonzero value reads as true and 0 as
                    // false.
                    _tmpDelete = _tmp_7 != 0
                    val _tmpCreateDate: String
                    _tmpCreateDate = _stmt.getText(_columnIndexOfCreateDate)
                    val _tmpUpdateDate: String?
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfUpdateDate)
                    }
                    _tmpUpdateDate = _tmp_8
                    val _tmpIsNotifications: Boolean
                    val _tmp_9: Int
                    _tmp_9 = _stmt.getLong(_columnIndexOfIsNotifications).toInt()
                    _tmpIsNotifications = _tmp_9 != 0
                    val _tmp_10: String?
                    if (_stmt.isNull(_columnIndexOfNotificationsTime)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _stmt.getText(_columnIndexOfNotificationsTime)
                    }
                    val _tmpNotificationsTime =
                        _tmp_10?.let { input -> UuidConverter.stringToList(input) }
                    val _tmpSynced: Boolean
                    val _tmp_11: Int
                    _tmp_11 = _stmt.getLong(_columnIndexOfSynced).toInt()
                    _tmpSynced = _tmp_11 != 0
                    val _tmpAdaptationProgress: Int
                    _tmpAdaptationProgress = _stmt.getLong(_columnIndexOfAdaptationProgress).toInt()
                    val _tmpIsImportance: Boolean
                    val _tmp_12: Int
                    _tmp_12 = _stmt.getLong(_columnIndexOfIsImportance).toInt()
                    _tmpIsImportance = _tmp_12 != 0
                    val _item_1 =
                        Habit(_tmpId,_tmpParentId,_tmpCategory,_tmpIcon,_tmpTitle,_tmpSpecification,_tmpSchedule,_tmpFinishDate,_tmpMaxCount,_tmpStartDate,_tmpLastShowDate,_tmpDelete,_tmpCreateDate,_tmpUpdateDate,_tmpIsNotifications,_tmpNotificationsTime,_tmpSynced,_tmpAdaptationProgress,_tmpIsImportance)
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    // The id is read again as raw text so the key matches the map built in the
                    // first pass; getValue cannot miss, because every row's id was added there,
                    // and rows sharing an id share one list.
                    val _tmpStatisticsCollection = _collectionStatistics.getValue(_tmpKey)
                    _result.add(HabitSnapshot(_item_1,_tmpStatisticsCollection))
                }
                return _result
            } finally {
                // The statement is closed on every exit, including the IllegalStateException
                // thrown for a null id.
                _stmt.close()
            }
        }
            27 -> {
            val db = o1 as SQLiteConnection
            val dao = target as StatisticsDao
            // Joins habits to their statistics rows, keeps habits whose delete flag is 0, and
            // groups by habit id so each habit appears once, with COUNT(*) as the first column;
            // habits with no statistics rows are left out by the inner join.
            val _sql = "SELECT COUNT(*), * FROM habit INNER JOIN statistics ON habitId = habit.id\n            WHERE habit.`delete` = 0\n            GROUP BY habit.id\n            "
            val _stmt = db.prepare(_sql)
            try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfParentId = getColumnIndexOrThrow(_stmt, "parentId")
                val _columnIndexOfCategory = getColumnIndexOrThrow(_stmt, "category")
                val _columnIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSpecification = getColumnIndexOrThrow(_stmt, "specification")
                val _columnIndexOfSchedule = getColumnIndexOrThrow(_stmt, "schedule")
                val _columnIndexOfFinishDate = getColumnIndexOrThrow(_stmt, "finishDate")
                val _columnIndexOfMaxCount = getColumnIndexOrThrow(_stmt, "maxCount")
                val _columnIndexOfStartDate = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfLastShowDate = getColumnIndexOrThrow(_stmt, "lastShowDate")
                val _columnIndexOfDelete = getColumnIndexOrThrow(_stmt, "delete")
                val _columnIndexOfCreateDate = getColumnIndexOrThrow(_stmt, "createDate")
                val _columnIndexOfUpdateDate = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfIsNotifications = getColumnIndexOrThrow(_stmt, "isNotifications")
                val _columnIndexOfNotificationsTime = getColumnIndexOrThrow(_stmt, "notificationsTime")
                val _columnIndexOfSynced = getColumnIndexOrThrow(_stmt, "synced")
                val _columnIndexOfAdaptationProgress = getColumnIndexOrThrow(_stmt, "adaptationProgress")
                val _columnIndexOfIsImportance = getColumnIndexOrThrow(_stmt, "isImportance")
                // Same two-pass pattern as kind 26: gather ids, rewind, then build rows against
                // the filled map.
                val _collectionStatistics = ArrayMap<String, ArrayList<HabitEntry>>(0)
                while (_stmt.step()) {
                    val _tmpKey = _stmt.getText(_columnIndexOfId)
                    if (!_collectionStatistics.containsKey(_tmpKey)) {
                        _collectionStatistics.put(_tmpKey, ArrayList())
                    }
                }
                _stmt.reset()
                // Here the statistics lists are filled through the dao's own fetchStatistics
                // rather than the static loader used in kind 26.
                dao.fetchStatistics(db, _collectionStatistics)
                val _result: MutableList<HabitSnapshot> = ArrayList()
                while (_stmt.step()) {
                    val _tmpId: UUID?
                    if (_stmt.isNull(_columnIndexOfId)) {
                        // A null id column still goes through toUuid as null, and the check below
                        // turns a null result into IllegalStateException.
                        _tmpId = UuidConverter.toUuid(null)
                    } else {
                        _tmpId = UuidConverter.toUuid(_stmt.getText(_columnIndexOfId))
                    }
                    if (_tmpId == null) {
                        throw IllegalStateException("Expected NON-NULL 'java.util.UUID', but it was NULL.")
                    }
                    val _tmpParentId: UUID?
                    if (_stmt.isNull(_columnIndexOfParentId)) {
                        _tmpParentId = UuidConverter.toUuid(null)
                    } else {
                        _tmpParentId = UuidConverter.toUuid(_stmt.getText(_columnIndexOfParentId))
                    }
                    val _tmpCategory: Category?
                    if (_stmt.isNull(_columnIndexOfCategory)) {
                        _tmpCategory = null
                    } else {
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfCategory)
                        _tmpCategory = PlatformServices.decodeCategory(_tmp)
                    }
                    val _tmpIcon: Icon?
                    if (_stmt.isNull(_columnIndexOfIcon)) {
                        _tmpIcon = null
                    } else {
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfIcon)
                        _tmpIcon = FieldDecoders.decodeIcon(_tmp_1)
                    }
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSpecification: String
                    _tmpSpecification = _stmt.getText(_columnIndexOfSpecification)
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfSchedule)
                    val _tmpSchedule: Schedule
                    _tmpSchedule = PlatformServices.decodeSchedule(_tmp_2)
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfFinishDate)
                    val _tmpFinishDate: ScheduleEnd
                    _tmpFinishDate = DateConverter.fromString(_tmp_3)
                    val _tmpMaxCount: Int
                    _tmpMaxCount = _stmt.getLong(_columnIndexOfMaxCount).toInt()
                    val _tmpStartDate: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate = null
                    } else {
                        _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpLastShowDate: String
                    _tmpLastShowDate = _stmt.getText(_columnIndexOfLastShowDate)
                    val _tmpDelete: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfDelete).toInt()
                    _tmpDelete = _tmp_4 != 0
                    val _tmpCreateDate: String
                    _tmpCreateDate = _stmt.getText(_columnIndexOfCreateDate)
                    val _tmpUpdateDate: String?
                    if (_stmt.isNull(_columnIndexOfUpdateDate)) {
                        _tmpUpdateDate = null
                    } else {
                        _tmpUpdateDate = _stmt.getText(_columnIndexOfUpdateDate)
                    }
                    val _tmpIsNotifications: Boolean
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_columnIndexOfIsNotifications).toInt()
                    _tmpIsNotifications = _tmp_5 != 0
                    // Nullable columns are checked with isNull before their text is read, so
                    // decoders and converters here only ever see non-null strings.
                    val _tmpNotificationsTime = if (_stmt.isNull(_columnIndexOfNotificationsTime)) {
                        null
                    } else {
                        val _tmp_6: String
                        _tmp_6 = _stmt.getText(_columnIndexOfNotificationsTime)
                        UuidConverter.stringToList(_tmp_6)
                    }
                    val _tmpSynced: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfSynced).toInt()
                    _tmpSynced = _tmp_7 != 0
                    val _tmpAdaptationProgress: Int
                    _tmpAdaptationProgress = _stmt.getLong(_columnIndexOfAdaptationProgress).toInt()
                    val _tmpIsImportance: Boolean
                    val _tmp_8: Int
                    _tmp_8 = _stmt.getLong(_columnIndexOfIsImportance).toInt()
                    _tmpIsImportance = _tmp_8 != 0
                    val _item_1 =
                        Habit(_tmpId,_tmpParentId,_tmpCategory,_tmpIcon,_tmpTitle,_tmpSpecification,_tmpSchedule,_tmpFinishDate,_tmpMaxCount,_tmpStartDate,_tmpLastShowDate,_tmpDelete,_tmpCreateDate,_tmpUpdateDate,_tmpIsNotifications,_tmpNotificationsTime,_tmpSynced,_tmpAdaptationProgress,_tmpIsImportance)
                    val _tmpKey: String
                    _tmpKey = _stmt.getText(_columnIndexOfId)
                    val _tmpStatisticsCollection = _collectionStatistics.getValue(_tmpKey)
                    _result.add(HabitSnapshot(_item_1,_tmpStatisticsCollection))
                }
                return _result
            } finally {
                _stmt.close()
            }
            }
            28 -> {
                val koinApplication = o1 as KoinApplication
                val logLevel = Level.INFO
                val koin = koinApplication.koin
                // An Android logger at INFO is installed before anything else, so the context
                // declaration below is already logged.
                val logger: Logger = AndroidLogger()
                logger.level = logLevel
                koinApplication.logger(logger)
                val application = target as Application
                if (logger.isAt(logLevel)) {
                    logger.log(logLevel, "[init] declare Android Context")
                }
                // Registers the application as a single bound to both Context and
                // android.app.Application; the second argument lets it override an existing
                // definition.
                koin.loadModules(listOf(module { single { application } binds arrayOf(Context::class, android.app.Application::class) }), true)
                // WorkManager is initialized by hand with a delegating factory holding
                // KoinWorkerFactory so workers can be created from Koin definitions; this reads
                // the Context declared just above, and WorkManager allows initialize only once per
                // process.
                val workerFactory = DelegatingWorkerFactory()
                workerFactory.addFactory(KoinWorkerFactory())
                val builder = Configuration.Builder()
                builder.setWorkerFactory(workerFactory)
                val configuration = builder.build()
                WorkManager.initialize(koin.get<Context>(Context::class, null, null), configuration)
                // The app's modules are loaded only after WorkManager is set up, in the order
                // listed.
                koinApplication.modules(listOf<Module>(appModule, databaseModule, daoModule, repositoryModule, useCaseModule, viewModelModule, networkModule, dataStoreModule, notificationModule, workerModule, billingModule, widgetModule))
                return Unit
            }
            else -> {
            // Any kind not matched above lands here: the argument's a is the position, and
            // node.G0() plus a new R.D_2 built from node and that position go to r7.F_2.A with 3
            // as its last argument.
            val position = (o1 as m0.c_2).a
            val node = target as R.G_2
            r7.F_2.A(node.G0(), null, R.D_2(node, position, null), 3)
            return Unit
        }
        }
    }
}
