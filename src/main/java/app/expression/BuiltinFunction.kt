/*
 * Evaluates a one-argument built-in operation: the wrapped operand Action is evaluated with the
 * same property, context and state, and the integer kind picks what is done to its result. The
 * kinds cover colour-space conversion of four-component sequences, string conversion, boolean
 * negation, angle conversion, and unary minus and plus. Every other kind value falls through to
 * noise from the context's noise generator. Arguments of an unsupported type end in an exception
 * rather than a default value.
 */
package app.expression

import app.session.EvalContext
import app.ui.helpers.Color
import app.util.getByIndex
import app.util.toUnsignedNumber
import color.ColorMath
import packing.ColorPacker

class BuiltinFunction(
    private val operand: Action,
    private val kind: Int
) : Action {

    /**
     * Each branch evaluates the operand exactly once. The result type depends on kind: a
     * List<Float>, String, Boolean, Double, Long or list.
     */
    override fun handle(property: PropertyRef, context: EvalContext, state: Any): Any = when (kind) {
        // RGBA to HSLA
        0 -> {
            val inp = operand.handle(property, context, state)
            // Components 0 to 3 are read through getByIndex, and each must be a Number or the cast
            // throws.
            val r = (getByIndex(0, inp) as Number).toFloat()
            val g = (getByIndex(1, inp) as Number).toFloat()
            val b = (getByIndex(2, inp) as Number).toFloat()
            val a = (getByIndex(3, inp) as Number).toFloat()
            val M = maxOf(r, g, b)
            val m = minOf(r, g, b)
            val L = (M + m) / 2f
            var H: Float
            var S: Float
            // When all channels are equal there is no hue or saturation, and this branch also
            // keeps d from being zero below.
            if (M == m) {
                S = 0f; H = 0f
            } else {
                val d = M - m
                S = when {
                    // Example: r=1, g=0.5, b=0 gives M=1, m=0, L=0.5 and d=1. L is not above 0.5,
                    // so S=1/1=1, and the red branch gives H=0.5, which becomes 0.0833 after the
                    // division by 6.
                    L > 0.5 -> d / (2f - M - m)
                    else -> d / (M + m)
                }
                H = when {
                    (M == r) -> (g - b) / d + (if (g < b) 6f else 0f)
                    (M == g) -> (b - r) / d + 2f
                    (M == b) -> (r - g) / d + 4f
                    else -> error("Should never happend")
                }
                // Hue is computed in sixths and scaled to 0..1 here, and the +6 added when g<b
                // keeps it from going negative.
                H /= 6f
            }
            listOf<Float>(H, S, L, a)
        }

        // Reads four numeric components and calls ColorMath.convert for each of the first three
        // channels with a different last argument, passing alpha through unchanged.
        1 -> {
            val inp = operand.handle(property, context, state)
            val h = (getByIndex(0, inp) as Number).toFloat()
            val s = (getByIndex(1, inp) as Number).toFloat()
            val v = (getByIndex(2, inp) as Number).toFloat()
            val a = (getByIndex(3, inp) as Number).toFloat()
            listOf<Float>(
                ColorMath.convert(h, s, v, 0),
                ColorMath.convert(h, s, v, 8),
                ColorMath.convert(h, s, v, 4),
                a
            )
        }

        2 -> operand.handle(property, context, state).toString()
        // A non-Boolean operand throws ClassCastException.
        3 -> !(operand.handle(property, context, state) as Boolean)
        // degrees to radians
        4 -> (toUnsignedNumber(operand.handle(property, context, state)) as Number).toDouble() * 0.017453292519943295
        // radians to degrees
        5 -> (toUnsignedNumber(operand.handle(property, context, state)) as Number).toDouble() / 0.017453292519943295
        // A Long stays a Long, so 3L gives -3L, but any other Number becomes a Double, so Int 3
        // gives -3.0. A list is negated element by element into Doubles.
        6 -> (toUnsignedNumber(operand.handle(property, context, state))).run {
            when (this) {
                is Long -> -this
                is Number -> -this.toDouble()
                is List<*> -> map { -(it as Number).toDouble() }
                else -> error("Cant apply unary minus to $this")
            }
        }

        // Only checks the type and returns the value unchanged.
        7 -> operand.handle(property, context, state).run {
            when (this) {
                is Number, is List<*> -> this
                else -> error("Cant apply unary plus to $this")
            }
        }

        else -> operand.handle(property, context, state).run {
            when (this) {
                is Number -> context.noiseGenerator.noise(toFloat())
                is Color -> {
                    // Two noise values, taken from the colour's rgba and gba, are packed into a
                    // new Color.
                    val r = context.noiseGenerator.noise(rgba).toFloat()
                    val g = context.noiseGenerator.noise(gba).toFloat()
                    Color(ColorPacker.pack(r, g))
                }

                else -> error("noise() takes single float or vector argument but $this got")
            }
        }
    }
}
