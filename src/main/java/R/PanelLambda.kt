package R

import kotlin.jvm.internal.Lambda

/**
 * Arity-2 lambda. Constructors set kind to 0, 1 or 2, and holder and action are cast to the types
 * their constructor took.
 */
class PanelLambda : Lambda<Any?>, f7.e_2 {
    // Selects which of the bodies in invoke() runs.
    @JvmField
    val kind: Int

    @JvmField
    val holder: Any?

    @JvmField
    val enabled: Boolean

    @JvmField
    val loading: Boolean

    @JvmField
    val action: Q6.e_2

    /**
     * Kind 0: holder is X0_2 and action is c0.d_2.
     */
    constructor(holder: X0_2, enabled: Boolean, loading: Boolean, secondaryFlag: Boolean, action: c0.d_2) : super(2) {
        kind = 0
        this.holder = holder
        this.enabled = enabled
        this.loading = loading
        this.action = action
    }

    /**
     * Kind 1: holder is a String and action is f7.a_2.
     */
    constructor(enabled: Boolean, holder: String, loading: Boolean, action: f7.a_2) : super(2) {
        kind = 1
        this.enabled = enabled
        this.holder = holder
        this.loading = loading
        this.action = action
    }

    constructor(enabled: Boolean, loading: Boolean, holder: f7.a_2, action: f7.a_2, changed: Int) : super(2) {
        kind = 2
        this.enabled = enabled
        this.loading = loading
        this.holder = holder
        this.action = action
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as U.o_2
                val content = (p2 as Number).toInt()
                // Only composer.N() runs when the low two bits of p2 equal 0x2 and x() is true.
                if ((content and 0x3) == 0x2 && composer.x()) {
                    composer.N()
                } else {
                    val colorsHolder = holder as X0_2
                    // If not loading, f is used. If loading, a is used when enabled and d when
                    // not.
                    val extContentColor = if (!loading) {
                        colorsHolder.f
                    } else {
                        if (enabled) colorsHolder.a else colorsHolder.d
                    }
                    val animateContentColor = q.N_2.a(extContentColor, r.d_2.t(100, 0, null, 6), composer, 48, 12)
                    val body = action as c0.d_2
                    val centerAlignment = A.q_2.d(g0.c_2.a, false)
                    val widthProvider = composer.P
                    val currentCompositeKeyHash = composer.m()
                    val modifier = g0.a_2.c(composer, g0.m_2.a)
                    val emitNode = E0.j_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(emitNode)
                    } else {
                        composer.g0()
                    }
                    U.b_2.y(composer, E0.j_2.f, centerAlignment)
                    U.b_2.y(composer, E0.j_2.e, currentCompositeKeyHash)
                    val setCompositeKeyProperty = E0.j_2.g
                    if (composer.O || composer.H() != widthProvider) {
                        U2.C0_2.u(widthProvider, composer, widthProvider, setCompositeKeyProperty)
                    }
                    U.b_2.y(composer, E0.j_2.d, modifier)
                    val contentColorLocal = Q_2.a
                    val value = (animateContentColor.value as n0.u_2).a
                    val providedColor = contentColorLocal.a(n0.u_2(value))
                    // The body runs with the animated colour supplied through Q_2.a. The p(true)
                    // after it closes the node opened by W().
                    U.b_2.a(providedColor, body, composer, 8)
                    composer.p(true)
                }
                return Q6.z_2.a
            }
            1 -> {
                val buttonPadding = p1 as U.o_2
                val layoutDirection = (p2 as Number).toInt()
                if ((layoutDirection and 0x3) == 0x2 && buttonPadding.x()) {
                    buttonPadding.N()
                } else {
                    // When disabled with non-empty holder text and not loading, q0 is used; every
                    // other case uses S. For example, enabled false, holder "ab" and loading false
                    // gives q0.
                    val radioButtonStyle = if (enabled) {
                        G5.n_2.S.value as S7.E_2
                    } else if ((holder as String).length > 0 && !loading) {
                        G5.j_2.q0.value as S7.E_2
                    } else {
                        G5.n_2.S.value as S7.E_2
                    }
                    val iconButtonColor = h7.b_2.K(radioButtonStyle, buttonPadding)
                    m0.b_2.b(iconButtonColor, true, null, null, null, null, null, action as f7.a_2, null, false, buttonPadding, 48, 892)
                }
                return Q6.z_2.a
            }
            else -> {
                val composer = p1 as U.o_2
                val padding = holder as f7.a_2
                val padding2 = action as f7.a_2
                // Kind 2 always passes B(1) and carries no captured flags.
                val changed = U.b_2.B(1)
                X5.O_2.m(enabled, loading, padding, padding2, composer, changed)
                return Q6.z_2.a
            }
        }
    }
}
