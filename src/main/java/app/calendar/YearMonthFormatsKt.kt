package app.calendar

import Q6.o_2

import S7.y_2

import X5.Q_2

import java.time.Month

import p4.g_2
import p4.i

/**
 * All three formats are built through V, differing only in the y_2 argument.
 */
val yearMonthFormat: o_2 = a.a_2.V(y_2(21))
val monthFormat: o_2 = a.a_2.V(y_2(22))
val parseFormat: o_2 = a.a_2.V(y_2(23))

// Parses a "year-month" string by completing it to the first day of that month.
fun String.parseYearMonth(): i =
    Q_2.C(B7.y_2.Companion.b(this + "-01", parseFormat.value as C7.a_2))

/**
 * Month.entries[0] is JANUARY, so the month part is fixed and only b varies.
 */
fun g_2.formatYearStart(): String =
    (monthFormat.value as C7.a_2).a(a.a_2.t(i(this.b, Month.entries[0]), 1))

fun i.formatYearMonth(): String =
    (yearMonthFormat.value as C7.a_2).a(a.a_2.t(this, 1))
