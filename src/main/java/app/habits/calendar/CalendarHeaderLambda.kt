/*
 * Implements a four-argument function whose body is picked by classId: id 0 resolves an entry
 * against a list held in state and passes it to w0.c_2.f together with first, while every other id
 * emits a box holding a day's weekday name and then calls h7.b_2.c for that day. The captured
 * first, second and third values mean different things in each branch and are cast on use, so a
 * value of the wrong type fails with ClassCastException. Both branches return Unit.
 */
package app.habits.calendar

import kotlin.jvm.internal.Lambda

/**
 * Two composable lambdas that share one class; [classId] picks the body that runs.
 */
class CalendarHeaderLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val classId: Int,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override operator fun invoke(
        receiver: Any?,
        item: Any?,
        composerArg: Any?,
        changed: Any?
    ): Any? {
        when (classId) {
            0 -> {
                val scope = receiver as q.g_2
                var entry = item as R1.l_2?
                val composer = composerArg as U.o_2
                // Unless the flag is set, show the last visible entry equal to the requested one
                if (!((second as U.Y_2).value as Boolean)) {
                    val entries = (third as U.T0_2).value as List<*>
                    // Starting the iterator at entries.size makes previous() walk from the tail,
                    // so the first equal candidate met is the last matching element in the list.
                    val iterator = entries.listIterator(entries.size)
                    var match: Any? = null
                    while (iterator.hasPrevious()) {
                        val candidate = iterator.previous()
                        if (entry == candidate) {
                            match = candidate
                            break
                        }
                    }
                    // With no equal element, match stays null; for example, an entry absent from
                    // the list becomes null here and is dropped at the null check below.
                    entry = match as R1.l_2?
                }
                if (entry != null) {
                    w0.c_2.f(entry, first as d0.c_2, c0.j_2.d(-1263531443, A.v_2(entry, 19, scope), composer), composer, 384)
                }
                return Unit
            }
            else -> {
                val day = item as p4.b_2
                val composer = composerArg as U.o_2
                val changedBits = (changed as Number).toInt()
                val selectedDate = second as B7.y_2
                val date = day.a
                // Skip when nothing relevant changed and the composer allows skipping
                if (((if ((changedBits and 0x30) == 0) changedBits or (if (composer.g(day)) 32 else 16) else changedBits) and 0x91) == 144 && composer.x()) {
                    composer.N()
                } else {
                    val modifierCompanion = g0.m_2.a
                    val modifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 40f
                    )
                    val alignment: g0.h_2 = g0.c_2.e
                    val dayNames = third as List<*>
                    val measurePolicy: C0.J_2 = A.q_2.d(alignment, false)
                    val compoundKeyHash = composer.P
                    val localMap: U.j0_2 = composer.m()
                    val materializedModifier: g0.p_2 = g0.a_2.c(composer, modifier)
                    val nodeFactory: E0.i = E0.j_2.b
                    // Emit the box layout node and set its properties
                    composer.W()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.g0()
                    }
                    U.b_2.y(composer, E0.j_2.f, measurePolicy)
                    U.b_2.y(composer, E0.j_2.e, localMap)
                    val setKeyHash: E0.h_2 = E0.j_2.g
                    // The key hash is written only when composer.O is set, the same flag that
                    // chose l over g0 above, or when H() differs from the current hash.
                    if (composer.O || composer.H() != compoundKeyHash) {
                        U2.C0_2.u(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    U.b_2.y(composer, E0.j_2.d, materializedModifier)
                    // dayNames must hold an entry for every ordinal of date.b, otherwise this
                    // indexing throws IndexOutOfBoundsException.
                    val dayName = dayNames[date.b.ordinal] as String
                    val textStyle: P0.M_2 = (composer.k(R.I2_2.a) as R.H2_2).n
                    R.i2_2.b(dayName, modifierCompanion, (composer.k(R.J_2.a) as R.H_2).b, 0L, 0L, a1.k_2(3), 0L, 0, false, 0, 0,
                        textStyle, composer, 48, 0, 65016)
                    composer.p(true)
                    // The boolean passed is true only when date equals the value X5.Q_2.C derives
                    // from selectedDate.
                    h7.b_2.c(first as ArrayList<*>, date == X5.Q_2.C(selectedDate), h7.b_2.x(selectedDate.b()), composer, 0)
                }
                return Unit
            }
        }
    }
}
