package app.expression

/** The value of an expression without end: multiplied by a number it gives NaN (app.util.multiply). */
object Infinite

/** The plain value that app.util.multiply works on: operands reach it as they are (no wrapper of them stands in the tree). */
fun Any.unwrapValue(): Any = this
