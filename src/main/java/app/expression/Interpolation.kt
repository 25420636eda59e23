package app.expression

// The expression engine's interpolation nodes, as AppUtil.createInterpolator builds them. The
// engine's Action/PropertyRef/EvalContext are not in the tree (BuiltinFunction.kt is left out), so
// these nodes evaluate to plain numbers.

/** Maps a fraction in 0..1 to an eased fraction. */
fun interface Easing {
    fun transform(fraction: Float): Float
}

/** A node that evaluates to a number. */
fun interface Expression {
    fun value(): Float
}

/** A fixed number; [kind] is the engine's value kind (0: number). */
class ConstantExpression(val kind: Int, val constant: Float) : Expression {
    override fun value() = constant
}

/** value1 to value2, eased, as t runs from tMin to tMax (t outside the range is clamped). */
class InterpolateExpression(
    val t: Expression,
    val tMin: Expression,
    val tMax: Expression,
    val value1: Expression,
    val value2: Expression,
    val easing: Easing
) : Expression {
    override fun value(): Float {
        val fraction = ((t.value() - tMin.value()) / (tMax.value() - tMin.value())).coerceIn(0f, 1f)
        val from = value1.value()
        return from + (value2.value() - from) * easing.transform(fraction)
    }
}

/** The function argument at [index] (named [name] in the engine's signature), or null if absent. */
fun argumentAt(args: List<*>, index: Int, name: String): Expression? = args.getOrNull(index) as Expression?
