package app.store2

import C7.Z_2
import C7.v_2

/**
 * Mode 0 passes the names from [target] to the format builder, cut to three characters unless the flag is set.
 * Mode 1 URL-encodes one byte into the [target] builder, writing a space as '+' when [spaceAsPlus] is set.
 * */
class ParamFormatter private constructor(
    private val mode: Int,
    private val target: Any,
    private val spaceAsPlus: Boolean
) : Function1<Any, Unit> {

    /**
     * Mode 1 is this constructor: each invoke appends the encoding of one byte to builder.
     */
    constructor(builder: StringBuilder, spaceAsPlus: Boolean) : this(1, builder, spaceAsPlus)

    constructor(names: List<String>, fullNames: Boolean) : this(0, names, fullNames)

    override fun invoke(x: Any) {
        when (mode) {
            0 -> {
                // The unchecked cast holds because mode 0 is only set by the list constructor.
                val names = target as List<String>
                (x as v_2).r(
                    Z_2(
                        if (spaceAsPlus) names
                        else names.map { n7.j_2.W0(3, it) }
                    )
                )
            }

            else -> {
                // Numbers outside the byte range wrap, so 300 becomes 44.
                val b = (x as Number).toByte()
                target as StringBuilder
                if (b in z6.a_2.a || b in z6.a_2.d) {
                    target.append(b.toInt().toChar())

                } else if (spaceAsPlus && b == 32.toByte()) {
                    target.append('+')

                } else {
                    // Percent-encode the byte
                    target.append(z6.a_2.a(b))
                }
            }
        }
    }
}
