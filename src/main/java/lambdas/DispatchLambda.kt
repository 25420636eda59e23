/*
 * Packs many unrelated one-argument callbacks into one Lambda class. The constructor fixes kind
 * and two captured values, and invoke casts p1, captured and second to whatever the matching kind
 * branch expects before running it, so a wrong pairing fails with ClassCastException. Kinds 1 and
 * 10 through 15 return a computed value, and every other branch returns Unit. Kinds 0 through 28
 * each have a branch, and any other kind, negative ones included, falls to the final branch.
 */
package lambdas

import A.E0_2
import C0.W_2
import C0.X_2
import E0.K_2
import L.x0_2
import U.F_2
import U.Y_2
import U.c0_2
import android.content.Context
import android.content.ServiceConnection
import auth.InputType
import edit.CreateEntry
import edit.EditState
import edit.RenameEntry
import edit.SelectOption
import edit.UpdateEntry
import entries.Entry
import entries.Option
import app.lambdas.v_2
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import login.CountryCodeFound
import login.EmailEntered
import login.LoginState
import login.NumberChecked
import login.NumberEntered
import login.PhoneEntered
import n0.H_2
import n0.T_2
import app.callbacks.O_2
import phone.PhoneSearch
import phone.lookupPhoneNumber
import q.V_2
import r.G_2
import r.q0_2
import r.t0_2
import r.v0_2
import r.w0_2
import schedule.RepeatChanged
import w.H0_2
import w.M_2
import w.Q1_2
import w.l1_2
import w.n0_2
import w.o1_2

/**
 * Single-argument lambda whose body is chosen by [kind]; [captured] and [second] hold the captured values.
 */
class DispatchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val result = Unit

        when (kind) {
            1 -> {
                p1 as j0.c_2
                // Kind 1 acts as a filter: second is returned only when the captured function
                // answers true for p1, otherwise null.
                return if ((captured as C.v_2).invoke(p1) as Boolean) {
                    second as x0_2
                } else {
                    null
                }
            }

            0 -> {
                p1 as W_2
                p1.d(captured as X_2, 0, 0, (second as v_2).o)
            }

            3 -> {
                p1 as W_2
                W_2.j(p1, captured as X_2, 0, 0, (second as n0.o_2).o, 4)
            }

            2 -> {
                p1 as Option
                val selectImageCallback = second as (Any?) -> Any?
                if (captured as Option? == p1) {
                    selectImageCallback.invoke(SelectOption(null))
                } else {
                    selectImageCallback.invoke(SelectOption(p1))
                }
            }

            5 -> {
                p1 as Boolean
                (captured as (Any?) -> Any?).invoke(UpdateEntry((second as Entry).copy(enabled = p1)))
            }

            4 -> {
                p1 as W_2
                W_2.j(p1, captured as X_2, 0, 0, (second as T_2).z, 4)
            }

            6 -> {
                // With no entry in editing, the text creates a new Entry with that name; otherwise
                // it renames the entry being edited.
                p1 as String
                val onEvent = second as (Any?) -> Any?
                if ((captured as EditState).editing == null) {
                    onEvent.invoke(CreateEntry(Entry(name = p1)))
                } else {
                    onEvent.invoke(RenameEntry(p1))
                }
            }

            7 -> {
                val day = (p1 as Number).toInt()
                val list = captured as ArrayList<Int>
                // Toggles the day in the captured list in place: an absent day is added, a present
                // one removed. For example, [1, 3] with day 3 becomes [1].
                if (list.contains(day)) {
                    list.remove(day)
                } else {
                    list.add(day)
                }
                // RepeatChanged goes out only while fewer than seven days are chosen, with the
                // days joined by comma and space, e.g. "1, 4". Reaching seven sends nothing,
                // though the list still keeps the seventh day.
                if (list.size < 7) {
                    (second as (Any?) -> Any?).invoke(
                        RepeatChanged(
                            "custom",
                            "certainDaysOfWeek",
                            list.joinToString()
                        )
                    )
                }
            }

            8 -> {
                val builder: A2.a_2 = p1 as z6.o_2
                builder.f(captured as z6.p_2)
                builder.f((second as A6.d_2).c())
            }

            9 -> {
                p1 as W_2
                p1.d(captured as X_2, 0, 0, (second as q.t_2).c.j())
            }

            10 -> {
                p1 as F_2
                val viewModel = captured as r.J_2
                val source = second as G_2
                // Passes source to viewModel.a.b and sets viewModel.b to true, then returns an
                // E0_2 over the same pair tagged 9. Kinds 12 to 14 return the same shape with tags
                // 10 to 12, and kinds 12 and 14 first add second to a list on captured.
                viewModel.a.b(source)
                viewModel.b.setValue(true)
                return E0_2(viewModel, 9, source)
            }

            11 -> {
                p1 as F_2
                r7.F_2.A(captured as r7.D_2, null, v0_2(second as w0_2, null), 1)
                return S1.t_2(1)
            }

            12 -> {
                p1 as F_2
                (captured as w0_2).j.add(second as w0_2)
                return E0_2(captured, 10, second)
            }

            13 -> {
                p1 as F_2
                return E0_2(captured as w0_2, 11, second as q0_2)
            }

            14 -> {
                p1 as F_2
                (captured as w0_2).i.add(second as t0_2)
                return E0_2(captured, 12, second)
            }

            15 -> {
                val index = (p1 as Number).toInt()
                // p1 is a position in second: index 2 passes the third element to the captured
                // callback, and an index outside the list throws as List.get does.
                return (captured as O_2).invoke((second as List<*>)[index])
            }

            16 -> {
                p1 as K_2
                p1.a()
                p0.d_2.R(p1, (captured as H_2).e, second as n0.q_2, 0.0f, null, 60)
            }

            17 -> {
                p1 as K_2
                p1.a()
                p0.d_2.R(p1, captured as n0.h_2, second as n0.q_2, 0.0f, null, 60)
            }

            18 -> {
                p1 as Throwable?
                (captured as y.n_2).c(second as y.l_2)
            }

            19 -> {
                p1 as y8.c_2
                // The ServiceConnection is read from the ObjectRef when this runs, so it uses
                // whatever element holds at that moment, not when the lambda was built.
                P3.b_2.x0(captured as Context, (second as Ref.ObjectRef<*>).element as ServiceConnection)
            }

            20 -> {
                val query = p1 as String
                val onQuery = captured as (Any?) -> Any?
                if (query.all(Character::isDigit).not()) {
                } else {
                    // Only queries in which every character is a digit are handled, and
                    // Character.isDigit also accepts non-ASCII digits. NumberEntered goes out
                    // first, then NumberChecked with the lookup result, and CountryCodeFound only
                    // when the number exists; "12a" sends nothing.
                    onQuery.invoke(NumberEntered(query))
                    val phoneDetails = lookupPhoneNumber(query, second as Map<String, String>)
                    val exists = phoneDetails.first as Boolean
                    val countryCode = phoneDetails.second as String
                    onQuery.invoke(NumberChecked(exists))
                    if (exists) {
                        onQuery.invoke(CountryCodeFound(countryCode))
                    }
                }
            }

            21 -> {
                // Routes the text by the captured state's inputType: EMAIL becomes EmailEntered
                // and PHONE becomes PhoneEntered, while any other type drops it.
                val query = p1 as String
                val onQuery = second as (Any?) -> Any?
                when ((captured as LoginState).inputType) {
                    InputType.EMAIL -> {
                        onQuery.invoke(EmailEntered(query))
                    }

                    InputType.PHONE -> {
                        onQuery.invoke(PhoneEntered(query))
                    }

                    else -> {}
                }
            }

            22 -> {
                p1 as String
                r7.F_2.A(captured as r7.D_2, null, PhoneSearch(second as Y_2, p1, null), 3)
            }

            23 -> {
                p1 as m0.c_2
                val value = p1.a
                (captured as () -> Any?).invoke()
                (second as v.k_2).a.setValue(v.i(value))
            }

            24 -> {
                p1 as J8.d_2
                val pairingViewModel = captured as v8.v_2
                val connectionYielder = second as O_2
                // Cancelling the emitter runs the unbind action; any failure is reported to the emitter.
                runCatching {
                    val connection = connectionYielder.invoke(p1) as ServiceConnection
                    val unbind = b5.d_2(pairingViewModel, 28, connection)
                    // When p1.b already reads true, the unbind action runs at once instead of
                    // being stored in p1.c; in both cases registration with pairingViewModel.a
                    // follows.
                    if (!p1.b.get()) {
                        p1.c.set(unbind)
                    } else {
                        unbind.invoke()
                    }
                    v8.v_2.a(pairingViewModel.a, L8.l_2(p1, 4), connection)
                }.exceptionOrNull()?.let { p1.b(it) }
            }

            25 -> {
                p1 as M_2
                val layoutExtra = p1.a
                val startExtra = second as w.t_2
                val scaleOrientation = captured as w.o_2
                // The factor is -1 when scaleOrientation.f1() is true and 1 otherwise; one 32-bit
                // half of the returned Long is then reinterpreted as a Float, the low half for
                // Vertical and the high half for any other orientation.
                val scaledFloat = m0.c_2.j(
                    layoutExtra,
                    if (scaleOrientation.f1()) -1.0f else 1.0f
                )
                val orientation = scaleOrientation.z_3
                val signedFloat = Float.fromBits(
                    (if (orientation == H0_2.Vertical) {
                        // The mask keeps the low 32 bits, and shr 32 brings the high 32 bits down;
                        // toInt then drops the rest before Float.fromBits.
                        scaledFloat and 4294967295L
                    } else {
                        scaledFloat shr 32
                    }).toInt()
                )
                w.t_2.b(startExtra, scaleOrientation.y.d(signedFloat))
            }


            26 -> {
                p1 as Throwable?
                val edge = (captured as V_2).b as W.e_2
                edge.j(second as w.A_2)
            }


            27 -> {

                p1 as M_2
                val state = captured as S.q_2
                val tracker = second as n0_2
                val layoutExtra = p1.a
                // Same half-selection as kind 25, but with a fixed factor of 1. The float is
                // passed to indicator.n, its result is written through controller.a.j, and
                // controller.a.k is set to zero.
                val offsetY = m0.c_2.j(layoutExtra, 1.0f)
                val orientation = tracker.z
                val signedFloat = Float.fromBits(
                    (if (orientation == H0_2.Vertical) {
                        offsetY and 4294967295L
                    } else {
                        offsetY shr 32
                    }).toInt()
                )
                val indicator = state.a
                val controller = indicator.n as S.o_2
                val rawFraction = indicator.n(signedFloat)
                (controller.a.j as c0_2).k(rawFraction)
                (controller.a.k as c0_2).k(0.0f)
            }


            28 -> {
                p1 as M_2
                val scope = captured as l1_2
                val node = second as o1_2
                val position = p1.a
                val orientation = node.d
                // Horizontal orientation passes 1 as the last argument to m0.c_2.a, and every
                // other orientation passes 2.
                scope.a(1, if (orientation == H0_2.Horizontal) m0.c_2.a(position, 0.0f, 1) else m0.c_2.a(position, 0.0f, 2))
            }

            else -> {
                (p1 as Number).toLong()

                // p1 must be a Number, and its Long value is discarded. The clock's e is handed to
                // second after being reset to 0, so a second call with no other write to e in
                // between reports 0.
                val clock = captured as Q1_2
                val startTime = clock.e
                clock.e = 0.0f
                val callback = second as (Any?) -> Any?
                callback.invoke(startTime)
            }
        }

        return result
    }
}
