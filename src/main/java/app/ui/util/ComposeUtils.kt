package app.ui.util

import A.t0_2
import A.w_2
import C.n_2
import F0.A0_2
import F0.Z0_2
import I.k0_2
import I7.d_2
import I7.k_2
import M7.d0_2
import O5.O_2
import P0.L_2
import Q6.j_2
import R.H2_2
import R.H_2
import R.I2_2
import R.J_2
import R.M0_2
import R.g0_2
import R.i2_2
import R.o1_2
import R.q1_2
import R6.m_2
import R6.o_2
import R6.u_2
import S7.E_2
import S7.G_2
import S7.t_2
import S7.y_2
import U.T0_2
import U2.C0_2
import X5.P_2
import X5.Q_2
import a2.h_2
import android.content.Context
import android.graphics.CornerPathEffect
import android.text.InputFilter
import android.view.View
import d2.c_2
import app.lambdas.p_2
import j6.U_2
import java.io.File
import java.time.DayOfWeek
import java.util.Locale
import kotlin.reflect.KTypeProjection
import m2.r_2
import n0.N_2
import n0.e_2
import n2.q_2
import r7.D_2
import t7.f_2
import w.H0_2

abstract class ComposeUtils {

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setActive(active: Boolean)

    abstract fun contains(key: D0.g_2): Boolean

    abstract fun read(key: D0.g_2): Any?

    abstract fun wrapFilters(filters: Array<InputFilter>): Array<InputFilter>

    companion object {
        // @JvmField exposes each of these three as a public static mutable field with no accessor;
        // each starts as null.
        @JvmField
        var cachedImage: e_2? = null

        @JvmField
        var cachedCanvas: n0.b_2? = null

        @JvmField
        var cachedDrawScope: p0.b_2? = null

        /**
         * Replaces the selected range [row0, row1] in [buffer] with [replacement],
         * computing the common prefix/suffix to minimize disruption.
         */
        @JvmStatic
        fun replaceSelectionText(buffer: K.a_2, row0: Int, row1: Int, replacement: CharSequence) {
            // Normalizing lets the selection come in either direction: row0 = 9, row1 = 4 edits
            // the same span as 4, 9.
            val start = minOf(row0, row1)
            var end = maxOf(row0, row1)
            // Find common prefix within selection
            var textStart = 0
            var rangeStart = start
            // The prefix scan stops at the first mismatch, at the end of the selection or at the
            // end of replacement, so rangeStart never passes end and textStart never passes
            // replacement.length.
            while (rangeStart < end && textStart < replacement.length &&
                replacement[textStart] == buffer.b[rangeStart]
            ) {
                textStart++
                rangeStart++
            }
            // Find common suffix within selection
            var textEnd = replacement.length
            // The suffix scan may not cross what the prefix scan consumed, so the trimmed parts
            // never overlap. Example: buffer text "hello world", rows 6 and 11, replacement
            // "word". The prefix leaves textStart 3 and rangeStart 9; the suffix matches the final
            // d, leaving textEnd 3 and end 10. The call below then replaces only index 9 with an
            // empty middle.
            while (end > rangeStart && textEnd > textStart &&
                replacement[textEnd - 1] == buffer.b[end - 1]
            ) {
                textEnd--
                end--
            }
            // Both ranges being empty means the selection already holds exactly replacement; c is
            // then not called at all, and the e(null) and g = null pair runs instead.
            if (rangeStart == end && textStart == textEnd) {
                // No change needed
                buffer.e(null)
                buffer.g = null
            } else {
                // Replace only the differing middle portion
                buffer.c(rangeStart, end, replacement.subSequence(textStart, textEnd))
            }
            // The cursor goes to start plus the full replacement length, not to the trimmed end,
            // so it lands after the new text in both branches; in the example above it is 6 + 4 =
            // 10.
            val cursor = replacement.length + start
            buffer.f(P3.b_2.S(cursor, cursor))
        }

        /**
         * Migrates the WorkManager database from the old location to the no-backup
         * directory if not already migrated.
         */
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // Only the existence of the main database file starts the move. If that file is
            // absent, nothing is touched, not even suffixed companion files, so a repeat call does
            // nothing once the main file has been moved.
            if (context.getDatabasePath("androidx.work.workdb").exists()) {
                r_2.d().a(n2.l_2.a, "Migrating WorkDatabase to the no-backup directory")
                val oldPath = context.getDatabasePath("androidx.work.workdb")
                val newFile = File(n2.a_2.a.a(context), "androidx.work.workdb")
                // Each suffix in n2.l_2.b is appended to both the old and the new path. The plain
                // file pair is added after them, so in the map's iteration order it is renamed
                // last.
                val filesToMigrate: Map<File, File> = n2.l_2.b.associate { suffix ->
                    File(oldPath.path + suffix) to File(newFile.path + suffix)
                } + (oldPath to newFile)
                for ((legacyFile, migratedFile) in filesToMigrate) {
                    // Sources that do not exist are skipped without any log line.
                    if (!legacyFile.exists()) continue
                    // An existing target only triggers a warning; the rename is still attempted.
                    if (migratedFile.exists()) {
                        r_2.d().g(n2.l_2.a, "Over-writing contents of $migratedFile")
                    }
                    // renameTo reports failure by returning false rather than throwing, so a
                    // failed move is only logged and the loop continues with the next file.
                    val message = if (legacyFile.renameTo(migratedFile)) {
                        "Migrated ${legacyFile}to $migratedFile"
                    } else {
                        "Renaming $legacyFile to $migratedFile failed"
                    }
                    r_2.d().a(n2.l_2.a, message)
                }
            }
        }

        /** Reads all foreign keys from the statement, sorted. */
        @JvmStatic
        fun readForeignKeys(statement: c_2): List<*> {
            // Each column index is looked up by name once, before the row loop, and reused for
            // every row.
            val idColumn = a.a_2.v(statement, "id")
            val seqColumn = a.a_2.v(statement, "seq")
            val fromColumn = a.a_2.v(statement, "from")
            val toColumn = a.a_2.v(statement, "to")
            val foreignKeys = m0.b_2.B()
            // Each row visited while g() returns true becomes one a2.e_2 entry. id and seq are
            // read as Long and narrowed with toInt. The constructor takes from, id, seq and to in
            // that order, which differs from the column lookup order.
            while (statement.g()) {
                val id = statement.getLong(idColumn).toInt()
                val seq = statement.getLong(seqColumn).toInt()
                val from = statement.e(fromColumn)
                val to = statement.e(toColumn)
                foreignKeys.add(a2.e_2(from, id, seq, to))
            }
            return m_2.S0(m0.b_2.v(foreignKeys))
        }

        /** Reads index information, returns null when an expected pragma column is missing. */
        @JvmStatic
        fun readIndexInfo(connection: d2.a_2, tableName: String, unique: Boolean): h_2? {
            val statement = connection.c("PRAGMA index_xinfo(`$tableName`)")
            // The finally block closes the statement on every exit: the early null, the normal
            // return and any exception.
            try {
                val seqnoColumn = a.a_2.v(statement, "seqno")
                val cidColumn = a.a_2.v(statement, "cid")
                val nameColumn = a.a_2.v(statement, "name")
                val descColumn = a.a_2.v(statement, "desc")
                // If any of the four lookups gives -1, the rows do not have the expected shape,
                // and the method returns null instead of reading wrong columns.
                if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
                    return null
                }
                val columnOrders = LinkedHashMap<Int, String>()
                val orderLabels = LinkedHashMap<Int, String>()
                while (statement.g()) {
                    // In SQLite's index_xinfo a negative cid marks the rowid or an expression
                    // rather than a table column, so such rows add nothing to either list.
                    if (statement.getLong(cidColumn).toInt() < 0) continue
                    val seqno = statement.getLong(seqnoColumn).toInt()
                    val name = statement.e(nameColumn)
                    // Any desc value above zero is labelled DESC; zero or a negative value gives
                    // ASC.
                    val order = if (statement.getLong(descColumn) > 0L) "DESC" else "ASC"
                    // Both maps are keyed by seqno, so they always hold the same keys, and a
                    // repeated seqno keeps only the last row's name and order.
                    columnOrders[seqno] = name
                    orderLabels[seqno] = order
                }
                // Sorting both maps by seqno keeps the name list and the order list aligned, even
                // if rows arrived out of seqno order: element i of each describes the same index
                // column.
                return h_2(
                    tableName,
                    unique,
                    columnOrders.entries.sortedBy { it.key }.map { it.value }.toList(),
                    orderLabels.entries.sortedBy { it.key }.map { it.value }.toList()
                )
            } finally {
                statement.close()
            }
        }

        /** Rounds [value] to the nearest integer. Throws if NaN. */
        @JvmStatic
        fun roundToInt(value: Double): Int = when {
            // NaN is checked first because every comparison with NaN is false, so it would
            // otherwise pass both clamps and reach Math.round.
            value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            // The clamps run before Math.round, which returns a Long for a Double; toInt on that
            // Long would wrap instead of saturating. Example: 3.0e9 gives Int.MAX_VALUE and -1e12
            // gives Int.MIN_VALUE. Inside the range, halves round upward: 2.5 gives 3 and -2.5
            // gives -2.
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(value).toInt()
        }

        /** Rounds [value] to the nearest integer. Throws if NaN. */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int = when {
            // Math.round on a Float already returns an Int and saturates at the Int bounds, so
            // only NaN needs a separate check here.
            value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            else -> Math.round(value)
        }

        /** Rounds [value] to the nearest long. Throws if NaN. */
        @JvmStatic
        fun roundToLong(value: Double): Long = when {
            // Math.round on a Double saturates at the Long bounds, so a value such as 1e30 gives
            // Long.MAX_VALUE without an explicit clamp.
            value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            else -> Math.round(value)
        }

        /** Resolves a serializer from the module and type info. */
        @JvmStatic
        fun resolveClassSerializer(module: C8.r_2, type: l7.j_2, failOnMissing: Boolean): I7.a_2<*>? {
            // Nullability and arguments are read from type once and drive every branch below. No
            // arguments means a non-generic lookup; otherwise the serializer of each argument must
            // be found first.
            val clazz = d0_2.h(type)
            val isNullable = type.c()
            val arguments = type.a()
            val typeArguments = ArrayList<Any?>(o_2.n0(arguments, 10))
            val iterator = arguments.iterator()
            // Each type argument adds its type: a star projection has none and throws
            // NullPointerException.
            while (iterator.hasNext()) {
                val argument = (iterator.next() as KTypeProjection).type
                if (argument == null) {
                    throw NullPointerException()
                }
                typeArguments.add(argument)
            }
            // The first stage tries the k_2 lookups. A Q6.l_2 result, the wrapper that
            // createFailure builds, counts as no value there. When module.a is true, generic types
            // skip this stage entirely.
            val emptyArguments = u_2.a
            val cached: I7.a_2<*>?
            if (typeArguments.isEmpty()) {
                // For a class without arguments, the k_2 stage is skipped only when d0_2.g(clazz)
                // holds and the module has an entry, which the second stage then finds. k_2.b or
                // k_2.a is picked by nullability up front, so a hit is returned without further
                // wrapping.
                cached = if (!d0_2.g(clazz) || module.c(clazz, emptyArguments) == null) {
                    if (isNullable) k_2.b.b(clazz) else k_2.a.b(clazz)
                } else {
                    null
                }
            } else if (!module.a) {
                val result = if (!isNullable) k_2.c.d(clazz, typeArguments) else k_2.d.d(clazz, typeArguments)
                cached = (if (result is Q6.l_2) null else result) as I7.a_2<*>?
            } else {
                cached = null
            }
            // A result from the first stage is returned as is.
            if (cached != null) {
                return cached
            }
            // The second stage tries, in order, a.a_2.j0 or a.a_2.b0, then the module's entry,
            // then d_2(clazz) when d0_2.g(clazz) holds; the first non-null result wins.
            val serializer: I7.a_2<*>?
            if (typeArguments.isEmpty()) {
                // Non-generic type
                serializer = a.a_2.j0(clazz)
                    ?: module.c(clazz, emptyArguments)
                    ?: if (d0_2.g(clazz)) d_2(clazz) else null
            } else {
                // Generic type
                val argumentSerializers = a.a_2.k0(module, typeArguments, failOnMissing) ?: return null
                // If a.a_2.k0 could not supply the argument serializers, the method has already
                // returned null before reaching this point, with no nullability wrap. Only a found
                // list is passed on to b0 and module.c.
                serializer = a.a_2.b0(clazz, argumentSerializers, B2.c_2(4, typeArguments))
                    ?: module.c(clazz, argumentSerializers)
                    ?: if (d0_2.g(clazz)) d_2(clazz) else null
            }
            // Only second-stage serializers are wrapped with q_2.t for a nullable type.
            // failOnMissing is used only in the argument lookup, so a missing serializer still
            // ends in null here.
            if (serializer != null) {
                return if (isNullable) q_2.t(serializer) else serializer
            }
            return null
        }

        /** Returns the string resource. */
        @JvmStatic
        fun get(resource: E_2, composer: U.o_2): String {
            // Each S call below is matched by a p(false) before the return, in nested order.
            // Adding an early return between a pair would leave that pair unbalanced; the
            // composables further down keep the same pairing.
            composer.S(-1520244580)
            val environment = P_2.t(t_2.b, composer)
            composer.S(1773673164)
            // This slot is filled only once: a y_2(1) is built and stored only when the slot still
            // holds the U.k_2.a marker, and later calls reuse it.
            var defaultSlot = composer.H()
            val empty = U.k_2.a
            if (defaultSlot === empty) {
                defaultSlot = y_2(1)
                composer.d0(defaultSlot)
            }
            val defaultValue = defaultSlot as y_2
            composer.p(false)
            composer.S(1773673478)
            // The loader is rebuilt when g reports a change in resource or i reports one in
            // environment. Kotlin's or on Booleans does not short-circuit, so both checks always
            // run.
            val loaderChanged = composer.g(resource) or composer.i(environment)
            var loaderSlot = composer.H()
            if (loaderChanged || loaderSlot === empty) {
                loaderSlot = G_2(resource, environment, null)
                composer.d0(loaderSlot)
            }
            val loader = loaderSlot as G_2
            composer.p(false)
            // The value from Q_2.M is cast to String, so any other type there raises
            // ClassCastException.
            val value = Q_2.M(resource, defaultValue, loader, composer).value as String
            composer.p(false)
            return value
        }

        /** Rethrows the exception held by a failed result. */
        @JvmStatic
        fun throwIfFailure(result: Any?) {
            // Any other value, null included, returns normally.
            if (result is Q6.l_2) {
                throw result.a
            }
        }

        /** Converts a pair of packed ints into a pair of packed floats. */
        @JvmStatic
        fun intPairToFloatPair(packed: Long): Long {
            // Each half is read as a signed Int, converted to Float and stored as its raw IEEE 754
            // bits. Example: high 3 and low 5 give 0x40400000 and 0x40A00000, packed as
            // 0x4040000040A00000. Ints beyond 2^24 in magnitude lose precision: 16777217 becomes
            // 16777216.0f.
            val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            // The low half is masked after toLong so that a negative float's sign bit does not
            // spread into the high word; -1 in the low half gives 0xBF800000 there.
            return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        // Draws one 40-unit day cell: a filled circle holding the day number and, for in-month
        // days up to today, a ring and a small badge showing count against target?.d. The count
        // comes from a state built from target and is kept across passes until target changes.
        @JvmStatic
        fun CalendarDayCell(modifier: p_2, day: p4.a_2, target: Y4.j_2?, today: B7.y_2, composer: U.o_2, changed: Int) {
            val position = day.b
            val date = day.a
            composer.U(1403640360)
            // When changed already carries bits for a parameter, that parameter's check is
            // skipped. Example: changed = 0 with g(modifier) false gives dirty 2, and with
            // g(modifier) true gives 4. The same pattern adds 16 or 32 for day, 128 or 256 for
            // target, and 1024 or 2048 for today.
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(day)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(target)) 256 else 128)
            }
            // The mask 0x493 keeps the 1 bit and the four "unchanged" bits 2, 16, 128 and 1024;
            // 1170 is 0x492. Example: changed = 0 with every check false gives 2 | 16 | 128 | 1024
            // = 1170, and if x() also holds, N replaces the whole body.
            if (((if ((changed and 0xc00) == 0) dirty or (if (composer.i(today)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
                composer.x()
            ) {
                composer.N()
            } else {
                composer.S(655565057)
                val targetChanged = composer.g(target)
                // The count state comes from U.b_2.q over O.h_2(26, target). It is rebuilt only
                // when g(target) reports a change, so count and progress always follow the same
                // target.
                var countSlot = composer.H()
                val empty = U.k_2.a
                if (targetChanged || countSlot === empty) {
                    countSlot = U.b_2.q(O.h_2(26, target))
                    composer.d0(countSlot)
                }
                val countState = countSlot as T0_2<*>
                composer.p(false)
                composer.S(655565057)
                val positionChanged = composer.e(position.ordinal)
                var inMonthSlot = composer.H()
                if (positionChanged || inMonthSlot === empty) {
                    // Only the MonthDate position counts as being in the month; days from other
                    // positions get the muted colors and no ring. This slot is keyed on the
                    // ordinal through e.
                    inMonthSlot = position == p4.c_2.MonthDate
                    composer.d0(inMonthSlot)
                }
                val isInMonth = inMonthSlot as Boolean
                composer.p(false)
                val count = countState.value
                val ringColor: Long
                // Ring color: count equal to target?.d, or passing the m_2.v0 test with
                // X5.e_2.K(1, target?.d ?: 0), gives field a; -1 gives s_3; anything else gives E.
                // With a null target, the bound becomes 0. The badge further down uses the same
                // test order.
                if (count == target?.d) {
                    composer.S(278670159)
                    ringColor = (composer.k(J_2.a) as H_2).a
                    composer.p(false)
                } else if (m_2.v0(X5.e_2.K(1, target?.d ?: 0), count)) {
                    composer.S(278672559)
                    ringColor = (composer.k(J_2.a) as H_2).a
                    composer.p(false)
                } else if (count == -1) {
                    composer.S(278674104)
                    ringColor = (composer.k(J_2.a) as H_2).s_3
                    composer.p(false)
                } else {
                    composer.S(278675986)
                    ringColor = (composer.k(J_2.a) as H_2).E
                    composer.p(false)
                }
                // The cell is built with 1.0f and then sized to cellSize. The same 40f is reused
                // for the circle and the ring box, so all three layers coincide.
                val cellModifier = androidx.compose.foundation.layout.a_2.d(modifier, 1.0f)
                val cellSize = 40f
                val sizedCell = androidx.compose.foundation.layout.c_2.h(cellModifier, cellSize)
                val contentAlignment = g0.c_2.e
                val outerPolicy = A.q_2.d(contentAlignment, false)
                val outerKey = composer.P
                val outerLocals = composer.m()
                val outerModifier = g0.a_2.c(composer, sizedCell)
                val nodeFactory = E0.j_2.b
                // Node emission: W, then l(nodeFactory) when O is true and g0 otherwise, then
                // policy, locals, key and modifier set through U.b_2.y and C0_2.u. Every node in
                // this file follows this sequence and is closed later by p(true). The circle is
                // emitted before the ring, so the ring is the later child of the outer box.
                composer.W()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.g0()
                }
                val setPolicy = E0.j_2.f
                U.b_2.y(composer, setPolicy, outerPolicy)
                val setLocals = E0.j_2.e
                U.b_2.y(composer, setLocals, outerLocals)
                val setKey = E0.j_2.g
                if (composer.O || composer.H() != outerKey) {
                    C0_2.u(outerKey, composer, outerKey, setKey)
                }
                val setModifier = E0.j_2.d
                U.b_2.y(composer, setModifier, outerModifier)
                composer.S(655565057)
                val progressChanged = composer.g(target)
                var progressSlot = composer.H()
                if (progressChanged || progressSlot === empty) {
                    // The progress state wraps countState and target through b5.d_2. Like the
                    // count, it is rebuilt when target changes; it is passed only to the n_2
                    // object below.
                    progressSlot = U.b_2.q(b5.d_2(countState, 12, target))
                    composer.d0(progressSlot)
                }
                val progressState = progressSlot as T0_2<*>
                composer.p(false)
                val base = g0.m_2.a
                val circleSize = androidx.compose.foundation.layout.c_2.h(base, cellSize)
                val clipShape = H.e_2.a
                val clippedCircle = m2.y_2.m(circleSize, clipShape)
                val fillColor: Long
                // Fill: today within the month gets J, other in-month days get n, and days outside
                // the month get the constant n0.u_2.j. The else branch closes its group before
                // assigning, which does not affect the color.
                if (date == today && isInMonth) {
                    composer.S(-737883708)
                    fillColor = (composer.k(J_2.a) as H_2).J
                    composer.p(false)
                } else if (date != today && isInMonth) {
                    composer.S(-737879880)
                    fillColor = (composer.k(J_2.a) as H_2).n
                    composer.p(false)
                } else {
                    composer.S(-737878311)
                    composer.p(false)
                    fillColor = n0.u_2.j
                }
                val defaultShape = N_2.a
                val filledCircle = androidx.compose.foundation.a_2.b(clippedCircle, fillColor, defaultShape)
                val circlePolicy = A.q_2.d(contentAlignment, false)
                val circleKey = composer.P
                val circleLocals = composer.m()
                val circleMaterialized = g0.a_2.c(composer, filledCircle)
                composer.W()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, setPolicy, circlePolicy)
                U.b_2.y(composer, setLocals, circleLocals)
                if (composer.O || composer.H() != circleKey) {
                    C0_2.u(circleKey, composer, circleKey, setKey)
                }
                U.b_2.y(composer, setModifier, circleMaterialized)
                val dayText = date.a.dayOfMonth.toString()
                val dayStyle = q1_2.i(composer).b
                val dayColor: Long
                // The day number from date.a.dayOfMonth uses color b inside the month and s_3
                // outside it.
                if (isInMonth) {
                    composer.S(-1416506083)
                    dayColor = q1_2.h(composer).b
                    composer.p(false)
                } else {
                    composer.S(-1416503996)
                    dayColor = q1_2.h(composer).s_3
                    composer.p(false)
                }
                i2_2.b(dayText, null, dayColor, 0L, 0L, null, 0L, 0, false, 0, 0, dayStyle, composer, 0, 0, 65530)
                // This p(true) closes the circle node, so what follows is a sibling of the circle
                // inside the outer box.
                composer.p(true)
                // Today with a zero count shows only the q_2.d indicator, sized 39f with 2f
                // passed, instead of the ring and badge; a nonzero count for today goes to the
                // ring branch.
                if (date == today && countState.value == 0) {
                    composer.S(-1398899809)
                    q_2.d(
                        androidx.compose.foundation.layout.c_2.h(base, 39f), 0.0f, q1_2.h(composer).a, 2f, 0.0f, 0.0f,
                        composer, 3078, 50
                    )
                    composer.p(false)
                } else {
                    composer.S(-1398593684)
                    // compareTo <= 0 admits today and earlier days. Future days and days outside
                    // the month only open and close this group and draw nothing more.
                    if (isInMonth && date.compareTo(today) <= 0) {
                        val ringBox = androidx.compose.foundation.layout.c_2.h(base, cellSize)
                        val ringPolicy = A.q_2.d(g0.c_2.a, false)
                        val ringKey = composer.P
                        val ringLocals = composer.m()
                        val ringMaterialized = g0.a_2.c(composer, ringBox)
                        composer.W()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        U.b_2.y(composer, setPolicy, ringPolicy)
                        U.b_2.y(composer, setLocals, ringLocals)
                        if (composer.O || composer.H() != ringKey) {
                            C0_2.u(ringKey, composer, ringKey, setKey)
                        }
                        U.b_2.y(composer, setModifier, ringMaterialized)
                        val ringModifier = androidx.compose.foundation.layout.c_2.h(base, cellSize)
                        val ringStroke = 2f
                        composer.S(-493693472)
                        // With a zero count the track uses the constant n0.u_2.j; otherwise it
                        // uses g.
                        val trackColor = if (countState.value == 0) n0.u_2.j else q1_2.h(composer).g
                        composer.p(false)
                        val ringGap = 0f
                        composer.S(-1960975799)
                        // The n_2 object captures target, countState and progressState and is
                        // rebuilt if any of them reports a change. o1_2.a receives it first, then
                        // the modifier, ring color, 2f stroke, track color, 1 and the 0f gap.
                        val clickChanged = composer.i(target) or composer.g(countState) or composer.g(progressState)
                        var clickSlot = composer.H()
                        if (clickChanged || clickSlot === empty) {
                            clickSlot = n_2(target, countState, progressState, 16)
                            composer.d0(clickSlot)
                        }
                        val onClick = clickSlot as n_2
                        composer.p(false)
                        o1_2.a(onClick, ringModifier, ringColor, ringStroke, trackColor, 1, ringGap, composer, 1575984, 0)
                        // The badge is a 16f by 12f clipped box with background n, aligned by
                        // g0.c_2.c within the ring box.
                        val badge = androidx.compose.foundation.a_2.b(
                            m2.y_2.m(
                                androidx.compose.foundation.layout.c_2.d(
                                    androidx.compose.foundation.layout.c_2.l(base, 16f), 12f
                                ), clipShape
                            ), q1_2.h(composer).n, defaultShape
                        )
                        val badgeAlignment = g0.c_2.c
                        val alignedBadge = androidx.compose.foundation.layout.b_2.a.a(badge, badgeAlignment)
                        val badgePolicy = A.q_2.d(contentAlignment, false)
                        val badgeKey = composer.P
                        val badgeLocals = composer.m()
                        val badgeMaterialized = g0.a_2.c(composer, alignedBadge)
                        composer.W()
                        if (composer.O) {
                            composer.l(nodeFactory)
                        } else {
                            composer.g0()
                        }
                        U.b_2.y(composer, setPolicy, badgePolicy)
                        U.b_2.y(composer, setLocals, badgeLocals)
                        if (composer.O || composer.H() != badgeKey) {
                            C0_2.u(badgeKey, composer, badgeKey, setKey)
                        }
                        U.b_2.y(composer, setModifier, badgeMaterialized)
                        val currentCount = countState.value
                        // Badge content follows the ring test order. Count equal to target?.d
                        // shows icon G5.e_2.c; -1 shows G5.e_2.b with 1f padding. The m_2.v0 case
                        // shows count and target as text at size 8, so 2 of 5 reads "2/5". Any
                        // other value shows a 6f by 1f bar in color o.
                        if (currentCount == target?.d) {
                            composer.S(1547103170)
                            R.d0_2.b(S7.j_2.a(G5.e_2.c(), composer), "", null, 0L, composer, 48, 12)
                            composer.p(false)
                        } else if (currentCount == -1) {
                            composer.S(1547403002)
                            val iconPadding = androidx.compose.foundation.layout.a_2.k(base, 1f)
                            R.d0_2.b(S7.j_2.a(G5.e_2.b(), composer), "", iconPadding, 0L, composer, 432, 8)
                            composer.p(false)
                        } else if (m_2.v0(X5.e_2.K(1, target?.d ?: 0), currentCount)) {
                            composer.S(1547829593)
                            val progressText = "${countState.value}/${target?.d}"
                            val smallStyle = q1_2.i(composer).h
                            i2_2.b(
                                progressText, null, q1_2.h(composer).b, l7.o_2.L(8), 0L, null, 0L, 0, false, 0, 0,
                                smallStyle, composer, 3072, 0, 65522
                            )
                            composer.p(false)
                        } else {
                            composer.S(1548263593)
                            A.q_2.a(
                                androidx.compose.foundation.a_2.b(
                                    m2.y_2.m(
                                        androidx.compose.foundation.layout.c_2.d(
                                            androidx.compose.foundation.layout.c_2.l(base, 6f), 1f
                                        ), clipShape
                                    ), q1_2.h(composer).o, defaultShape
                                ), composer, 0
                            )
                            composer.p(false)
                        }
                        // These two p(true) calls close the badge box and then the ring box,
                        // innermost first.
                        composer.p(true)
                        composer.p(true)
                    }
                    composer.p(false)
                }
                composer.p(true)
            }
            // When r() returns non-null, its d receives a g0_2 built from the same four arguments,
            // changed and 6; each composable in this file ends this way with its own class.
            composer.r()?.let { it.d = g0_2(modifier, day, target, today, changed, 6) }
        }

        // Lays out one row with a 40f-wide cell for each entry of days. Each cell is labelled from
        // a string list read by position. When highlightToday is set, the cell matching
        // todayNumber gets an outline and a fill.
        @JvmStatic
        fun WeekDaysHeader(
            days: ArrayList<DayOfWeek>,
            highlightToday: Boolean,
            todayNumber: Int,
            composer: U.o_2,
            changed: Int
        ) {
            composer.U(-275246456)
            // Unlike CalendarDayCell, all three checks run regardless of changed and are ORed in:
            // 2 or 4 for days, 16 or 32 for highlightToday, 128 or 256 for todayNumber.
            val dirty = changed or (if (composer.i(days)) 4 else 2) or (if (composer.h(highlightToday)) 32 else 16) or
                (if (composer.e(todayNumber)) 256 else 128)
            // The mask 0x93 keeps bits 1, 2, 16 and 128. 146 requires the three "unchanged" bits
            // with the 1 bit clear, and then, if x() also holds, N replaces the body.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                composer.P()
                // P and q bracket this step; N is called between them when the 1 bit of changed is
                // set and w() returns false.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                }
                composer.q()
                val labels = a.a_2.m0(G5.b_2.b(), composer)
                val base = g0.m_2.a
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0f), 0.0f, 12f, 1
                )
                val rowPolicy = t0_2.a(A.j_2.h, g0.c_2.j, composer, 6)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = g0.a_2.c(composer, rowModifier)
                val rowFactory = E0.j_2.b
                composer.W()
                if (composer.O) {
                    composer.l(rowFactory)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, E0.j_2.f, rowPolicy)
                U.b_2.y(composer, E0.j_2.e, rowLocals)
                val setRowKey = E0.j_2.g
                if (composer.O || composer.H() != rowKey) {
                    C0_2.u(rowKey, composer, rowKey, setRowKey)
                }
                U.b_2.y(composer, E0.j_2.d, rowMaterialized)
                composer.S(299990503)
                days.forEachIndexed { index, day ->
                    composer.S(655565057)
                    // isSelected is recomputed when composer.i(days), composer.h(highlightToday)
                    // or composer.e(todayNumber) returned true.
                    val highlightChanged = (dirty and 0x70) == 32 || (dirty and 0x380) == 256 || (dirty and 0xe) == 4
                    var selectedSlot = composer.H()
                    if (highlightChanged || selectedSlot === U.k_2.a) {
                        // dayNumber maps java.time's MONDAY to 1 through SUNDAY to 7, so
                        // todayNumber must use that scale: 3 selects WEDNESDAY. A false
                        // highlightToday selects no cell.
                        selectedSlot = highlightToday && day.dayNumber() == todayNumber
                        composer.d0(selectedSlot)
                    }
                    val isSelected = selectedSlot as Boolean
                    composer.p(false)
                    val cellModifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.c_2.l(base, 40f), 1.8f
                    )
                    composer.S(300001271)
                    val highlight: p_2
                    // A selected cell gets Q_2.k with 1f, color a and shape H.e_2.a(8f), then a
                    // background in color d. Other cells keep base, so combined equals the plain
                    // cell modifier for them.
                    if (isSelected) {
                        val colors = J_2.a
                        highlight = androidx.compose.foundation.a_2.b(
                            Q_2.k(base, 1f, (composer.k(colors) as H_2).a, H.e_2.a(8f)),
                            (composer.k(colors) as H_2).d, N_2.a
                        )
                    } else {
                        highlight = base
                    }
                    composer.p(false)
                    val combined = cellModifier.S(highlight)
                    val cellPolicy = A.q_2.d(g0.c_2.e, false)
                    val cellKey = composer.P
                    val cellLocals = composer.m()
                    val cellMaterialized = g0.a_2.c(composer, combined)
                    val cellFactory = E0.j_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(cellFactory)
                    } else {
                        composer.g0()
                    }
                    U.b_2.y(composer, E0.j_2.f, cellPolicy)
                    U.b_2.y(composer, E0.j_2.e, cellLocals)
                    val setCellKey = E0.j_2.g
                    if (composer.O || composer.H() != cellKey) {
                        C0_2.u(cellKey, composer, cellKey, setCellKey)
                    }
                    U.b_2.y(composer, E0.j_2.d, cellMaterialized)
                    // labels is indexed by position in days, so it needs at least days.size
                    // entries, all Strings. A shorter list throws IndexOutOfBoundsException, and
                    // another item type throws ClassCastException.
                    val label = labels[index] as String
                    val labelStyle = (composer.k(I2_2.a) as H2_2).b
                    val labelColor: Long
                    if (isSelected) {
                        composer.S(-1870467057)
                        labelColor = (composer.k(J_2.a) as H_2).b
                        composer.p(false)
                    } else {
                        composer.S(-1870464842)
                        labelColor = (composer.k(J_2.a) as H_2).s_3
                        composer.p(false)
                    }
                    i2_2.b(
                        label, base, labelColor, 0L, 0L, a1.k_2(3), 0L, 0, false, 0, 0, labelStyle, composer,
                        48, 0, 65016
                    )
                    composer.p(true)
                }
                // p(false) closes the group opened before the loop; p(true) then closes the row
                // node.
                composer.p(false)
                composer.p(true)
            }
            // k0_2 receives the four arguments without the extra number the other composables
            // pass.
            composer.r()?.let { it.d = k0_2(days, highlightToday, todayNumber, changed) }
        }

        /** Creates a channel for the given capacity and overflow strategy. */
        @JvmStatic
        fun createChannel(
            capacity: Int = 0,
            onBufferOverflow: t7.a_2 = t7.a_2.SUSPEND,
            onUndeliveredElement: M0_2? = null
        ): f_2 {
            // A capacity of -2 with SUSPEND uses the capacity t7.i.b. With any other strategy it
            // becomes a t7.p_2 of capacity 1 with that strategy.
            if (capacity == -2) {
                if (onBufferOverflow == t7.a_2.SUSPEND) {
                    return f_2(t7.i.b, onUndeliveredElement)
                }
                return t7.p_2(1, onBufferOverflow, onUndeliveredElement)
            }
            // A capacity of -1 accepts only SUSPEND, which it turns into capacity 1 with
            // DROP_OLDEST; any other strategy throws IllegalArgumentException.
            if (capacity == -1) {
                if (onBufferOverflow != t7.a_2.SUSPEND) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                return t7.p_2(1, t7.a_2.DROP_OLDEST, onUndeliveredElement)
            }
            // A capacity of 0 with SUSPEND stays a zero-capacity f_2. With another strategy it is
            // raised to capacity 1, so (0, DROP_OLDEST) gives t7.p_2(1, DROP_OLDEST).
            if (capacity == 0) {
                if (onBufferOverflow == t7.a_2.SUSPEND) {
                    return f_2(0, onUndeliveredElement)
                }
                return t7.p_2(1, onBufferOverflow, onUndeliveredElement)
            }
            // Int.MAX_VALUE ignores onBufferOverflow entirely and always gives an f_2.
            if (capacity == Int.MAX_VALUE) {
                return f_2(Int.MAX_VALUE, onUndeliveredElement)
            }
            // Other capacities, including negatives other than -1 and -2, are passed on unchanged:
            // an f_2 for SUSPEND, a t7.p_2 otherwise.
            if (onBufferOverflow == t7.a_2.SUSPEND) {
                return f_2(capacity, onUndeliveredElement)
            }
            return t7.p_2(capacity, onBufferOverflow, onUndeliveredElement)
        }

        // Builds a column with a header from l7.o_2.d, the calendar body from B3.b_2.f and
        // navigation controls from l7.o_2.k, all driven by one calendar state. stats reaches the
        // body only through the b5.i object passed to B3.b_2.f.
        @JvmStatic
        fun HabitCalendar(currentMonth: p4.i, today: B7.y_2, stats: List<*>, composer: U.o_2, changed: Int) {
            composer.U(-115381177)
            // Same bit layout as WeekDaysHeader: 2 or 4 for currentMonth via g, 16 or 32 for today
            // and 128 or 256 for stats via i.
            val dirty = changed or (if (composer.g(currentMonth)) 4 else 2) or (if (composer.i(today)) 32 else 16) or
                (if (composer.i(stats)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                composer.P()
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                }
                composer.q()
                val daysOfWeek = Q_2.s()
                // startMonth and endMonth are both Q_2.C(today), so the range given to the state
                // begins and ends at the same value. firstDayOfWeek is the m_2.A0 element of
                // daysOfWeek, cast to DayOfWeek.
                val startMonth = Q_2.C(today)
                val endMonth = Q_2.C(today)
                val firstDayOfWeek = m_2.A0(daysOfWeek) as DayOfWeek
                // The low three bits of dirty, which hold the flags for currentMonth, are
                // forwarded together with 0x6000.
                val calendarState = L8.a_2.j0(
                    currentMonth, startMonth, endMonth, firstDayOfWeek, composer, (dirty and 0xe) or 0x6000, 0
                )
                val weekLabels = a.a_2.m0(G5.b_2.a(), composer)
                // The D_2 scope from U.b_2.n is created once and kept; the previous and next
                // objects below both capture it.
                var scopeSlot = composer.H()
                val empty = U.k_2.a
                if (scopeSlot === empty) {
                    scopeSlot = U.b_2.n(composer)
                    composer.d0(scopeSlot)
                }
                val scope = scopeSlot as D_2
                composer.S(-662257955)
                // monthState is seeded once from calendarState.g().a.a_3 and is not reseeded here
                // when the calendar moves; it changes only through what monthState and the i5.y_2
                // objects do with it.
                var monthSlot = composer.H()
                if (monthSlot === empty) {
                    val monthValue = calendarState.g().a.a_3
                    val monthHolder = U.d0_2(monthValue)
                    composer.d0(monthHolder)
                    monthSlot = monthHolder
                }
                val monthState = monthSlot as U.d0_2
                composer.p(false)
                val base = g0.m_2.a
                val columnModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
                val horizontalAlignment = g0.c_2.n
                val columnPolicy = A.y_2.a(A.j_2.c, horizontalAlignment, composer, 48)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = g0.a_2.c(composer, columnModifier)
                val nodeFactory = E0.j_2.b
                composer.W()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.g0()
                }
                val setPolicy = E0.j_2.f
                U.b_2.y(composer, setPolicy, columnPolicy)
                val setLocals = E0.j_2.e
                U.b_2.y(composer, setLocals, columnLocals)
                val setKey = E0.j_2.g
                if (composer.O || composer.H() != columnKey) {
                    C0_2.u(columnKey, composer, columnKey, setKey)
                }
                val setModifier = E0.j_2.d
                U.b_2.y(composer, setModifier, columnMaterialized)
                l7.o_2.d(calendarState, monthState.j(), composer, 0)
                val animatedModifier = androidx.compose.animation.c_2.a(
                    androidx.compose.foundation.layout.a_2.o(base, 0.0f, 8f, 0.0f, 0.0f, 13)
                )
                val boxPolicy = A.q_2.d(g0.c_2.a, false)
                val boxKey = composer.P
                val boxLocals = composer.m()
                val boxMaterialized = g0.a_2.c(composer, animatedModifier)
                composer.W()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.g0()
                }
                U.b_2.y(composer, setPolicy, boxPolicy)
                U.b_2.y(composer, setLocals, boxLocals)
                if (composer.O || composer.H() != boxKey) {
                    C0_2.u(boxKey, composer, boxKey, setKey)
                }
                U.b_2.y(composer, setModifier, boxMaterialized)
                val horizontalPadding = 16f
                B3.b_2.f(
                    androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.m(base, horizontalPadding, 0.0f, 2),
                        0.0f, 0.0f, 0.0f, 20f, 7
                    ),
                    calendarState, false, false, null, null,
                    c0.j_2.d(-2068578092, b5.i(stats, 3, today), composer),
                    c0.j_2.d(-1006026288, S1.y_2(daysOfWeek, today, weekLabels, 1), composer),
                    composer, 113246214
                )
                val navigationModifier = androidx.compose.foundation.layout.a_2.m(base, horizontalPadding, 0.0f, 2)
                // notAtInitialMonth compares the visible month with currentMonth, and
                // notAtTodayMonth compares it with today's month. Both are recomputed on each pass
                // and handed to l7.o_2.k.
                val notAtInitialMonth = calendarState.g().a != currentMonth
                val notAtTodayMonth = calendarState.g().a != Q_2.C(today)
                composer.S(-1960975799)
                // The two i5.y_2 objects differ only in their last argument: 2 for previous, 3 for
                // next. Each is rebuilt if the scope or the calendar state reports a change.
                val previousChanged = composer.i(scope) or composer.g(calendarState)
                var previousSlot = composer.H()
                if (previousChanged || previousSlot === empty) {
                    previousSlot = i5.y_2(scope, monthState, calendarState, 2)
                    composer.d0(previousSlot)
                }
                val onPrevious = previousSlot as i5.y_2
                composer.p(false)
                composer.S(-1960975799)
                val nextChanged = composer.i(scope) or composer.g(calendarState)
                var nextSlot = composer.H()
                if (nextChanged || nextSlot === empty) {
                    nextSlot = i5.y_2(scope, monthState, calendarState, 3)
                    composer.d0(nextSlot)
                }
                val onNext = nextSlot as i5.y_2
                composer.p(false)
                l7.o_2.k(navigationModifier, notAtInitialMonth, notAtTodayMonth, onPrevious, onNext, composer, 6, 0)
                // The navigation call sits inside the box, so these two calls close the box and
                // then the column.
                composer.p(true)
                composer.p(true)
            }
            composer.r()?.let { it.d = w_2(changed, 14, currentMonth, today, stats) }
        }

        @JvmStatic
        fun ToggleEffect(changed: Int, composer: U.o_2, enabled: Boolean) {
            composer.U(-994813912)
            // (h(enabled) ? 4 : 2) | changed, masked by 3, equals 2 only when h returned false and
            // the 1 bit of changed is clear; then, if x() also holds, the body is skipped.
            if ((((if (composer.h(enabled)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
                composer.N()
            } else {
                val state = m0.b_2.K(composer)
                val localService = composer.k(A0_2.p) as Z0_2
                composer.S(-1878998491)
                // The y5.h_2 object takes the local Z0_2 and the state from m0.b_2.K and is
                // replaced when either changes; U.b_2.f then receives it together with enabled.
                val effectChanged = composer.g(state) or composer.g(localService)
                var effectSlot = composer.H()
                if (effectChanged || effectSlot === U.k_2.a) {
                    effectSlot = y5.h_2(localService, state, null)
                    composer.d0(effectSlot)
                }
                val effect = effectSlot as y5.h_2
                composer.p(false)
                U.b_2.f(composer, effect, enabled)
            }
            // Here changed comes first and enabled last in the E_2 arguments, matching this
            // method's own parameter order.
            composer.r()?.let { it.d = app.ui.indicator.E_2(changed, 3, enabled) }
        }

        /** Packs two ints into one long, [first] in the high half. */
        @JvmStatic
        fun packInts(first: Int, second: Int): Long =
            (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)

        /** Loads the string value of [resource]. */
        @JvmStatic
        suspend fun suspend(resource: E_2, environment: S7.u_2, reader: S7.o_2) =
            S7.r_2.a(resource, reader).let { item ->
                (S7.H_2.a(item, environment) as S7.D_2).a
            }

        /** Applies the layer's rounded-corner radius to [paint] as a path effect. */
        @JvmStatic
        fun applyCornerPathEffect(layer: U_2, paint: n0.f_2, state: N5.e_2) {
            // A true layer.c leaves paint untouched.
            val hidden: Boolean = layer.c
            if (!hidden) {
                val radius = (layer.d.d(state) as Number).toFloat()
                // The radius is read through layer.d.d(state) as any Number and converted to
                // Float. Radii of 1.0 or less are skipped, so 0.5 or 1.0 leaves paint unchanged.
                if (radius > 1.0f) {
                    k6.b_2.a(paint, n0.i(CornerPathEffect(radius)))
                }
            }
        }

        /** Applies the layer's opacity to [paint] and re-applies its current settings. */
        @JvmStatic
        fun applyGradientPaint(
            paint: n0.f_2,
            state: N5.e_2,
            alpha: Float,
            parentMatrix: FloatArray,
            opacity: O_2?,
            onUpdate: () -> Unit,
            gradientCache: v2.c_2
        ) {
            // The opacity value is scaled by 1.0f, clamped to 0..1, multiplied by alpha and
            // clamped again. Example: opacity 1.5 with alpha 0.6 gives 1.0, then 0.6. A null
            // opacity uses alpha alone, so alpha 1.4 gives 1.0.
            paint.c(
                X5.e_2.m(
                    (if (opacity != null) X5.e_2.m(O5.m_2.i(opacity, state) * 1.0f, 0.0f, 1.0f) else 1.0f) * alpha,
                    0.0f, 1.0f
                )
            )
            // Once alpha is set, the current d is passed back through g and b through e.
            val current = paint.d
            paint.g(current)
            paint.e(paint.b)
        }

        /** Inverse hyperbolic sine of [x]. */
        @JvmStatic
        fun asinh(x: Double): Double {
            // Negative inputs at or below -a_2.c recurse once on -x, using asinh(-x) = -asinh(x).
            // Inputs strictly between -a_2.c and a_2.c use the series at the end.
            val lowerBound = a_2.c
            if (x >= lowerBound) {
                // Above a_2.e, the sqrt(x * x + 1) form is avoided. Up to a_2.d it uses log(2x +
                // 1/(2x)), from the expansion sqrt(x^2 + 1) ≈ x + 1/(2x). Beyond a_2.d, only
                // log(x) plus a_2.a is kept.
                if (x > a_2.e) {
                    if (x > a_2.d) {
                        return Math.log(x) + a_2.a
                    }
                    val doubled = x * 2
                    return Math.log(1 / doubled + doubled)
                }
                // Between a_2.c and a_2.e the exact formula log(sqrt(x^2 + 1) + x) is used.
                return Math.log(Math.sqrt(x * x + 1) + x)
            }
            if (x <= -lowerBound) {
                return -asinh(-x)
            }
            // Near zero, asinh(x) = x - x^3/6 + ..., so the cubic term is kept only when |x| is at
            // least a_2.b; below that x is returned alone. NaN fails every comparison above and
            // reaches this line, where it is returned unchanged.
            return if (Math.abs(x) >= a_2.b) x - x * x * x / 6 else x
        }

        // Bounds are checked before order. (-1, -2, 5) raises IndexOutOfBoundsException, not the
        // order error; (3, 1, 5) raises IllegalArgumentException; (2, 5, 4) raises
        // IndexOutOfBoundsException. An empty range such as (4, 4, 4) passes.
        @JvmStatic
        fun checkStartEndIndices(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) {
                throw IndexOutOfBoundsException(
                    C0_2.q("startIndex: ", startIndex, ", endIndex: ", endIndex, ", size: ").append(size).toString()
                )
            }
            if (startIndex > endIndex) {
                throw IllegalArgumentException(E0.b_2.h("startIndex: ", startIndex, endIndex, " > endIndex: "))
            }
        }

        // Same rules as checkStartEndIndices, with from/to wording: toIndex may equal size, and
        // fromIndex may equal toIndex.
        @JvmStatic
        fun checkFromToIndices(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    C0_2.q("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ").append(size).toString()
                )
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(E0.b_2.h("fromIndex: ", fromIndex, toIndex, " > toIndex: "))
            }
        }

        /** Fails when a scrollable container is measured with unbounded constraints along its axis. */
        @JvmStatic
        fun checkScrollableConstraints(constraints: Long, orientation: H0_2) {
            // Only Vertical checks the value from b1.a_2.g; every other orientation checks
            // b1.a_2.h. Int.MAX_VALUE there is the value treated as unbounded, and z.a_2.c
            // receives the message for that axis.
            if (orientation == H0_2.Vertical) {
                if (b1.a_2.g(constraints) == Int.MAX_VALUE) {
                    z.a_2.c("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                    return
                }
            } else if (b1.a_2.h(constraints) == Int.MAX_VALUE) {
                z.a_2.c("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                return
            }
        }

        /** Copies up to [limit] bytes from [source] into [destination], then closes the destination. */
        @JvmStatic
        suspend fun copyAndClose(source: io.ktor.utils.io.m_2, destination: io.ktor.utils.io.o_2, limit: Long): Long {
            // The count from a.a_2.y is returned only after l7.o_2.B(destination) has been called
            // on the destination.
            val copied: Long = a.a_2.y(source, destination, limit)
            l7.o_2.B(destination)
            return copied
        }

        // The Q6.l_2 built here is what throwIfFailure rethrows from and what
        // resolveClassSerializer treats as no result.
        @JvmStatic
        fun createFailure(exception: Throwable): Q6.l_2 = Q6.l_2(exception)

        /** Creates a flow that re-runs [block] whenever one of [tableNames] (or the tables behind a view) changes. */
        @JvmStatic
        fun createFlow(db: U1.v_2, inTransaction: Boolean, tableNames: Array<String>, block: (d2.a_2) -> Any?): W1.l_2 {
            val tracker = db.i().b
            // The loops below work on a copy, so the caller's tableNames array is not read again.
            val tables = tableNames.copyOf()
            val expandedNames = S6.h_2<String>()
            for (table in tables) {
                val viewTables = tracker.c[table.lowercase(Locale.ROOT)]
                if (viewTables != null) {
                    expandedNames.addAll(viewTables)
                } else {
                    expandedNames.add(table)
                }
            }
            // Example: ["UserView", "orders"], with tracker.c mapping userview to users and
            // accounts, expands to users, accounts and orders before q_2.j and conversion to an
            // array.
            val resolvedNames = q_2.j(expandedNames).toTypedArray()
            val tableIds = IntArray(resolvedNames.size)
            for (index in resolvedNames.indices) {
                val name = resolvedNames[index]
                // Every resolved name must have an id in tracker.e, or IllegalArgumentException
                // names it. Ids are stored at the same index as their names, so the two arrays
                // stay parallel.
                val tableId = tracker.e[name.lowercase(Locale.ROOT)]
                    ?: throw IllegalArgumentException("There is no table with name $name")
                tableIds[index] = tableId
            }
            val namesAndIds = j_2(resolvedNames, tableIds)
            // The pair is built names first and ids second, and U1.I_2 receives namesAndIds.b
            // before namesAndIds.a.
            val observer = U1.I_2(tracker, namesAndIds.b, namesAndIds.a, null)
            val flow = u7.k_2.f(r2.g_2(observer), -1)
            // The returned W1.l_2 holds the flow, db, inTransaction and block together; block is
            // not run in this method.
            return W1.l_2(flow, db, inTransaction, block)
        }

        /** Halves both ints packed into [packed]. */
        @JvmStatic
        fun halvePackedInts(packed: Long): Long =
            (((packed shl 32) shr 33) and 0xffffffffL) or ((packed shr 33) shl 32)

        /** Day number of the week, starting at 1 for the first enum constant. */
        @JvmStatic
        fun DayOfWeek.dayNumber(): Int = ordinal + 1

        /** Returns the holder stored in the view's tag, creating it on first use. */
        @JvmStatic
        fun obtainTagHolder(view: View): w1.a_2 {
            // The same tag key is used to read and to store, so later calls get the same holder. A
            // non-null tag of another type at that key makes the cast throw ClassCastException.
            var holder = view.getTag(2131296383) as w1.a_2?
            if (holder == null) {
                holder = w1.a_2()
                view.setTag(2131296383, holder)
            }
            return holder
        }

        /** Deletes the range between [start] and [end] and adjusts the composition range. */
        @JvmStatic
        fun deleteRange(buffer: K.a_2, start: Int, end: Int) {
            // The composition range is read before the deletion, so it is adjusted against the
            // positions that existed before c removed the span.
            val composition: L_2? = buffer.e
            // start and end may come in either order; (7, 3) deletes the same span as (3, 7).
            val min = minOf(start, end)
            val max = maxOf(start, end)
            buffer.c(min, max, "")
            if (composition != null) {
                // K.i.b receives composition.a, the deleted span and 0. When L_2.c holds for the
                // result, e(null) is called and the method returns; otherwise d receives the
                // adjusted f and e bounds.
                val adjusted = K.i.b(composition.a, min, max, 0)
                if (L_2.c(adjusted)) {
                    buffer.e(null)
                    return
                }
                buffer.d(L_2.f(adjusted), L_2.e(adjusted), null)
            }
        }
    }
}
