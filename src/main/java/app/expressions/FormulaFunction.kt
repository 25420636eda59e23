/*
 * Evaluates one operation of a formula, picked by the integer kind, over the results of up to two
 * child handlers. Each call to handle first runs the child handlers with the same property,
 * context and eval state, then combines their values. The operations are number formatting, regex
 * matching, string repetition, arithmetic, reseeding the context's noise generator, size scaling
 * from text size, font scale and display density, and 2D vector dot product, length and distance.
 * Most branches force-unwrap left, and many force-unwrap right, so those branches need the
 * children to be present.
 */
package app.expressions

import app.property.PropertyRef
import app.session.ActionHandler
import app.session.EmptyResult
import app.session.EvalContext
import app.state.EvalState
import app.time.asFloat
import app.util.addValues
import app.util.divide
import app.util.multiply
import app.util.remainder
import app.util.subtractValues
import app.util.throwUnresolvedReference
import app.util.toUnsignedNumber
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlin.math.hypot
import kotlin.math.roundToLong
import kotlin.random.Random

/**
 * Kind values 0 to 12 pick fixed branches, and any other value, including negatives, falls through
 * to the vector length and distance branch.
 */
class FormulaFunction(
    val left: ActionHandler?,
    val right: ActionHandler?,
    val kind: Int
) : ActionHandler {

    override fun handle(property: PropertyRef, context: EvalContext, eval: EvalState): Any? {
        return when (kind) {
            0 -> { // toFixed
                // A value that is not a Number after toUnsignedNumber fails through
                // throwUnresolvedReference, which has to throw so that numberVal is non-null.
                val numberVal = left!!.handle(property, context, eval).toUnsignedNumber() as? Number
                    ?: "toFixed".throwUnresolvedReference(null)
                val left = numberVal.toDouble()
                // If right is missing or does not give a Number, zero digits are used, so the
                // value is rounded to a whole number.
                val digits = right?.handle(property, context, eval)?.toUnsignedNumber() as Number? ?: 0
                val precision = digits.toInt()
                if (precision == 0) {
                    // roundToLong rounds half up, so 2.5 gives "3" and -2.5 gives "-2".
                    left.roundToLong().toString()
                } else {
                    val rounded = roundToDecimals(precision, left).toString()
                        .let { if (it.contains('E')) BigDecimal(it).let { b -> b.setScale(maxOf(b.scale(), 1)) }.toPlainString() else it }
                    var fixed = rounded.substringBefore(".")
                    // at most `precision` decimals, right-padded with zeros
                    val decimals = rounded.substringAfter(".", "").take(precision)
                    if (decimals.isNotBlank()) {
                        // Short fractions are padded, so with precision 3 a rounded "2.5" becomes
                        // "2.500".
                        fixed = fixed + "." + decimals.padEnd(precision, '0')
                    }
                    fixed
                }
            }
            1 -> {
                val numberVal = left!!.handle(property, context, eval).toUnsignedNumber() as? Number
                    ?: "toFixed".throwUnresolvedReference(null)
                val left = numberVal.toDouble()
                val precision = (right?.handle(property, context, eval)?.toUnsignedNumber() as Number?)?.toInt()
                // A missing, zero or negative digit count returns the value unchanged, and a count
                // d rounds through roundToDecimals with d - 1, so 3 passes 2.
                val d = precision?.takeIf { it > 0 }
                if (d != null) roundToDecimals((d - 1), left) else left
            }
            2 -> { // matches
                val str = left!!.handle(property, context, eval) as String
                // matches() needs the whole string to fit the pattern, not only part of it, and
                // the pattern is compiled again on every call.
                Pattern.compile(right!!.handle(property, context, eval) as String).matcher(str).matches()
            }
            3 -> { // repeat
                val str = left!!.handle(property, context, eval) as String
                str.repeat((right!!.handle(property, context, eval) as Number).toInt())
            }
            4 -> addValues(left!!.handle(property, context, eval), right!!.handle(property, context, eval)) // add
            5 -> divide(left!!.handle(property, context, eval), right!!.handle(property, context, eval)) // divide
            6 -> remainder(left!!.handle(property, context, eval), right!!.handle(property, context, eval)) // remainder
            7 -> multiply(left!!.handle(property, context, eval), right!!.handle(property, context, eval)) // multiply
            8 -> subtractValues(left!!.handle(property, context, eval), right!!.handle(property, context, eval)) // subtract
            9 -> { // reseeds the random source and clears its cache
                val noiseGenerator = context.noiseGenerator()
                val seed = (left!!.handle(property, context, eval) as Number).toInt()
                // Right is evaluated only for its side effects, and its result is dropped.
                right?.handle(property, context, eval)
                noiseGenerator.state = Random(seed)
                // The cache is cleared after the reseed, so values cached from the old sequence do
                // not outlive the new seed; the same seed then gives the same sequence.
                noiseGenerator.cache.clear()
                EmptyResult
            }
            10 -> {
                val metrics = eval.metrics
                val result = left?.handle(property, context, eval) as? Number
                // Missing operands fall back to text size / 100 plus font scale, and to 1 /
                // density; for example left 2, right absent and density 2 give 2 × 0.5 = 1.0.
                val scale = (result?.toFloat() ?: ((eval.textSize().asFloat() / 100f) + eval.fontScale.scale())) *
                        ((right?.handle(property, context, eval) as? Number)?.toFloat() ?: (1f / metrics.density.value))
                scale
            }
            // Left, or defaultSize, divided by right, or 1 / density; with defaultSize 16 and
            // density 2 this gives 16 / 0.5 = 32.
            11 -> {
                (((left?.handle(property, context, eval) as? Number)?.toFloat() ?: eval.defaultSize) /
                        ((right?.handle(property, context, eval) as? Number)?.toFloat() ?: (1f / eval.metrics.density.value))).toFloat()
            }
            12 -> { // dot
                val value = left!!.handle(property, context, eval)
                val other = right!!.handle(property, context, eval)
                if (value is List<*> && other is List<*>) {
                    val aX = (value[0] as Number).toFloat()
                    val aY = (value[1] as Number).toFloat()
                    val bX = (other[0] as Number).toFloat()
                    val bY = (other[1] as Number).toFloat()
                    // Only the first two elements are used, so [1, 2] and [3, 4] give 3 + 8 = 11.
                    aX * bX + aY * bY
                } else {
                    error("Cant calculate the dot() of $value and $other")
                }
            }
            else -> { // length of one vector, or distance between two
                val value = left!!.handle(property, context, eval)
                val other = right?.handle(property, context, eval)
                if (other == null && value is List<*>) {
                    val x = (value[0] as Number).toFloat()
                    val y = (value[1] as Number).toFloat()
                    // A single vector gives its length, so [3, 4] gives 5.
                    hypot(x.toDouble(), y.toDouble()).toFloat()
                } else if (value is List<*> && other is List<*>) {
                    // Two vectors give the distance from value to other, so [1, 1] and [4, 5] give
                    // hypot(3, 4) = 5.
                    val x = ((other[0] as Number).toFloat() - (value[0] as Number).toFloat())
                    val y = ((other[1] as Number).toFloat() - (value[1] as Number).toFloat())
                    hypot(x.toDouble(), y.toDouble()).toFloat()
                } else {
                    error("Cant calculate the normalize() of $value and $other")
                }
            }
        }
    }
}
