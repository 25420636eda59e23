/*
 * A shared no-op callback for any parameter that takes a () -> Unit.
 */
package app.habit

val EmptyAction: () -> Unit = {}
