/*
 * Packs many unrelated zero-argument actions into one function object. invoke switches on kind and
 * casts the three stored values to whatever that branch needs, so each kind works only when it was
 * constructed with values of the matching types. A mismatch surfaces as a ClassCastException at
 * the first cast. Some branches build and return an object, such as an item provider or an opened
 * SQLite connection. Several pass UI events to a callback and then run a second callback or reset
 * a state. Others launch a coroutine in a supplied scope.
 */
package app.functions

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.execSQL
import app.account.action.AuthMethodFieldError
import app.account.action.AuthMethodSelected
import app.account.action.ProfileState
import app.account.action.SaveProfile
import app.account.action.SetGender
import app.bottomsheet.FieldErrorCoroutine
import app.bottomsheet.ProfileSaveCallback
import app.bottomsheet.UnauthorizedCallback
import app.content.ItemScope
import app.flows.FilterMapCoroutine
import app.flows.HandlerLookupCoroutine
import app.habit.action.DaysErrorEvent
import app.habit.action.DaysEvent
import app.habit.action.DaysItemEvent
import app.habit3.Template
import app.habit.action.TemplateSelected
import app.habit.db.Database
import app.habit.db.HabitEntry
import app.habit.sync.HabitSyncCoroutine
import app.habit.sync.HabitSyncRepository
import app.habit3.HabitItem
import app.login.AuthMethodType
import app.main.state.MainState
import app.schedule2.DaysItem
import app.ui.ViewStateListener
import app.ui.util.ComposeUtils
import app.util.ScreenHelpers
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Every field is a val, so the same instance can be invoked repeatedly; any effect of a call goes
 * through the objects those values refer to.
 */
class ActionLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fixes kind to 8 and drops the fourth argument, so only the composer, change list and scope
     * are stored.
     */
    constructor(composer: U.o_2, changeList: V.a_2, scope: U.z0_2, unused: U.X_2) : this(composer, changeList, scope, 8)

    override fun invoke(): Any? {
        when (kind) {
            0 -> run {
                // The items source and the visible range are read from their states at call time,
                // so each call builds its ItemScope from their current values.
                val state = (first as U.C_2).value as ItemsSource
                val root = second as Root
                val range = (root.position.rangeState as D.T_2).value as IntRange
                val scope = ItemScope(range, state)
                // The returned provider compares equal by items source alone, so a provider built
                // again over the same source equals the previous one.
                return LazyItemProvider(root, state, third as KeyHolder, scope)
            }

            1 -> run {
                val source = (first as MutableState<*>).value as Function4<Any?, Any?, Any?, Any?, Any?>

                val body = (second as MutableState<*>).value as Function1<Any?, Any?>

                // The count is computed by calling the third value now, and a fractional result
                // such as 4.7 is truncated to 4.
                val count = ((third as Function0<*>).invoke() as Number).toInt()

                return E.u_2(
                    source,
                    body,
                    count
                )
            }

            2 -> run {
                val node = first as F.h_2
                // When S0 yields no rectangle, the branch returns null without reading the
                // requester.
                val rect = F.h_2.S0(
                    node,
                    second as E0.k0_2,
                    third as C8.q_2
                )
                var result: m0.d_2? = null
                if (rect != null) {
                    val requester = node.o
                    if (b1.l_2.a(requester.w_3, 0L)) {
                        z.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // The mask flips the sign bit of both packed 32-bit halves.
                    result = rect.i(requester.W0(requester.w_3, rect) xor 0x8000000080000000UL.toLong())
                }
                return result
            }

            3 -> run {
                val view: View = first as F0.a_2
                // The two removals undo a registration on this view: the attach-state listener on
                // the view itself, and the ViewStateListener in the holder list found for the
                // view.
                view.removeOnAttachStateChangeListener(second as F0.C_2)

                ComposeUtils.findHolder(view).list.remove(third as ViewStateListener)
                return Unit
            }

            4 -> run {
                // The message text is returned rather than thrown, so the caller decides how to
                // report the conflict.
                return "Attempting to assign conflicting values '${first}' and '${second}' to " + "field '${((third as FieldBinding).field as E7.o_2).c}'"
            }

            // The default start schedules the coroutine at once, and this call returns Unit
            // without waiting for it; kinds 6, 10 and 19 launch the same way.
            5 -> run {
                (first as CoroutineScope).launch(
                    start = CoroutineStart.DEFAULT,
                    block = I.Q_2(second as MutableState<*>, third as P.a0_2, null)
                )
                return Unit
            }

            6 -> run {
                (first as CoroutineScope).launch(
                    start = CoroutineStart.DEFAULT,
                    block = I.S_2(
                        second as MutableState<*>,
                        third as M.S_2,
                        null
                    )
                )
                return Unit
            }

            7 -> run {
                // The coroutine is launched only when the callback returns true for Expanded, yet
                // the branch returns true in either case.
                if (((first as R.G1_2).b.d as Function1<Any?, *>).invoke(
                        R.H1_2.Expanded
                    ) as Boolean
                ) (second as CoroutineScope).launch(
                    block = R.N0_2(
                        third as R.G1_2,
                        null
                    )
                )
                return true
            }
            8 -> run {
                val composer = first as U.o_2
                val writer = composer.L
                val savedChanges = writer.b
                // Each field overwritten below is saved first and restored in a finally block in
                // reverse order, so the writer and composer get their earlier values back however
                // the inner block exits.
                try {
                    writer.b = second as V.a_2
                    val savedScope = composer.F
                    val savedIds = composer.n
                    val savedMap = composer.u
                    // The id list and map stay null only for the duration of the inner block and
                    // are restored together with the scope.
                    composer.n = null
                    composer.u = null
                    try {
                        composer.F = third as U.z0_2
                        val savedFlag = writer.e
                        try {
                            writer.e = false
                            throw NullPointerException()
                        } finally {
                            writer.e = savedFlag
                        }
                    } finally {
                        composer.F = savedScope
                        composer.n = savedIds
                        composer.u = savedMap
                    }
                } finally {
                    writer.b = savedChanges
                }
            }

            9 -> run {
                // initializing is true only while init runs below, so a nested call made from init
                // reaches this check and throws instead of recursing.
                val initializing = (first as DefaultSupportSQLiteDatabase).initializing

                if (initializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }

                // A new connection is opened on every call, and the third value is passed to the
                // driver as the name to open.
                val connection2 = ((second as Dependencies).driver as SQLiteDriver).open(third as String)

                // An unconfigured database runs init on the new connection, and the flag is
                // cleared in finally even if init throws.
                if (!(first as DefaultSupportSQLiteDatabase).configured) {
                    try {
                        (first as DefaultSupportSQLiteDatabase).initializing = true
                        (first as DefaultSupportSQLiteDatabase).init(
                            connection2
                        )
                    } finally {
                        (first as DefaultSupportSQLiteDatabase).initializing = false
                    }
                } else {
                    // The synchronous level depends only on the journal mode: mode 3 gets NORMAL
                    // and every other mode gets FULL.
                    if ((first as DefaultSupportSQLiteDatabase).configuration.journalMode == 3) {
                        connection2.execSQL("PRAGMA synchronous = NORMAL")
                    } else {
                        connection2.execSQL("PRAGMA synchronous = FULL")
                    }

                    // The statement is closed in finally even if stepping or reading the column
                    // fails.
                    val statement = connection2.prepare("PRAGMA busy_timeout")

                    val long = try {
                        statement.step()
                        statement.getLong(0)
                    } finally {
                        statement.close()
                    }

                    // Sets a floor of 3000 ms: a current value of 1000 is raised to 3000, while
                    // 5000 is left as it is.
                    if (long < 3000L) connection2.execSQL("PRAGMA busy_timeout = 3000")

                    (first as DefaultSupportSQLiteDatabase).callback.configure(connection2)
                }

                // Both the init path and the configure path return this same opened connection.
                return connection2
            }

            10 -> run {
                (first as CoroutineScope).launch(
                    block = HabitSyncCoroutine(
                        second as HabitSyncRepository,
                        third as UUID,
                        null
                    )
                )
                return Unit
            }

            11 -> run {
                (first as Function1<Any?, Unit>).invoke(
                    (second as HandlerLookupCoroutine).item
                )
                (third as MutableState<Any?>).value = false
                return Unit
            }

            12 -> run {
                (first as Function1<String, Unit>).invoke(second as String)
                (third as Function0<Unit>).invoke()
                return Unit
            }

            // MainState is sent to the callback before the database opens the given name.
            13 -> run {
                (first as Function1<Any?, Unit>).invoke(MainState)
                (second as Database).open(third as String)
                return Unit
            }

            14 -> run {
                (first as Function1<DaysEvent, Unit>).invoke(DaysEvent((second as DaysItem), false))
                (third as Function0<Unit>).invoke()
                return Unit
            }

            15 -> run {
                val onEvent = third as Function1<Any?, Unit>

                (first as Function1<Any?, Unit>).invoke(second as DaysItem)

                // Only an item whose a equals "custom" sends the two extra events, and it does so
                // after the selection callback has already run.
                if (((second as DaysItem).a == "custom")) {
                    onEvent.invoke(DaysEvent((second as DaysItem), true))
                    onEvent.invoke(DaysItemEvent(true))
                }
                return Unit
            }

            16 -> run {
                // A null entry gives an end of 1, so only a value of 1 lies in range.
                val end = (first as HabitEntry?)?.total ?: 1
                // Example: with total 5, a value of 3 returns the third state's number as a Float,
                // while 0 or 6 returns 1.0f.
                return if ((1..end).contains((second as State<*>).value)) ((third as State<*>).value as Number).toFloat() else 1.0f
            }

            17 -> run {
                (first as Function1<DaysErrorEvent, Unit>).invoke(DaysErrorEvent((second as Template).title))
                (third as Function0<Unit>).invoke()
                return Unit
            }

            18 -> run {
                (first as Function1<TemplateSelected, Unit>).invoke(TemplateSelected((second as HabitItem).details.name))
                (third as Function1<String, Unit>).invoke((second as HabitItem).id.toString())
                return Unit
            }
            19 -> run {
                (first as CoroutineScope).launch(
                    block = FilterMapCoroutine(
                        third as E.e_2,
                        null,
                        second as Map<*, *>
                    )
                )
                return Unit
            }
            20 -> run {
                (first as Function1<Any?, Unit>).invoke(SetGender(second as String))
                (third as MutableState<Any?>).value = false
                return Unit
            }
            21 -> run {
                (first as Function1<Any?, Unit>).invoke(
                    SaveProfile(
                        (second as ProfileState).profile,
                        UnauthorizedCallback,
                        ProfileSaveCallback(third as D.P_2, 2)
                    )
                )
                return Unit
            }
            22 -> run {
                val profile = (first as ProfileState)

                val method = profile.authMethod

                val content =
                    when (method) {
                        // The text that is checked follows the chosen method: the phone field for
                        // PHONE and the email field for EMAIL.
                        AuthMethodType.PHONE -> profile.phone

                        AuthMethodType.EMAIL -> profile.email
                    }

                // A phone number must be exactly ten digits.
                val pattern =
                    when (method) {
                        // Example: "5551234567" passes, while "555-123-4567" or a nine-digit
                        // string fails.
                        AuthMethodType.PHONE -> (content.length == 10) && (content.all { it.isDigit() })

                        AuthMethodType.EMAIL -> {
                            ScreenHelpers.isValidEmail(content)
                        }
                    }

                // A valid entry sends AuthMethodSelected with the method and text; otherwise the
                // error flag is sent and FieldErrorCoroutine is launched with the same callback.
                if (pattern) (second as Function1<Any, Unit>).invoke(AuthMethodSelected(method, content))

                else {
                    (second as Function1<Any, Unit>).invoke(AuthMethodFieldError(true))

                    (third as CoroutineScope).launch(block = FieldErrorCoroutine(null, second as Function1<Any, Unit>))
                }
                return Unit
            }
            else -> run {
                // Every kind not matched above, negative ones included, lands here.
                val node = first as w.D_2
                val requests = node.s
                // Resumes pending requests from the newest one while they are already in view.
                while (true) {
                    // The vector is read again on each pass because the removal below shrinks it.
                    // A null rectangle never stops the loop, and each removed request's b.g
                    // receives Unit.
                    val vector = requests.b as W.e_2
                    var size = vector.c
                    if (size == 0) break
                    if (size == 0) throw NoSuchElementException("MutableVector is empty.")
                    size--
                    val rect = (vector.a[size] as w.A_2).a.invoke() as m0.d_2?
                    if (rect != null && !node.U0(node.w_3, rect)) break
                    val current = requests.b as W.e_2
                    (current.k(current.c - 1) as w.A_2).b.g(Unit)
                }
                // The u flag is cleared only when T0 returns a rectangle that U0 also accepts for
                // w_3.
                if (node.u) {
                    val focused = node.T0()
                    if (focused != null && node.U0(node.w_3, focused)) {
                        node.u = false
                    }
                }
                (second as w.Q1_2).e = w.D_2.S0(node, third as w.x_2)
                return Unit
            }
        }
    }
}
