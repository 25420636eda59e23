/*
 * Singleton DaysItem callback whose invoke does nothing with its argument.
 */
package app.schedule2

object IgnoreDaysItemAction : (DaysItem) -> Unit {
    override fun invoke(it: DaysItem) {}
}
