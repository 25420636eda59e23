/*
 * Action carrying a merge code as a String.
 */
package app.account.action

data class SetMergeCode(val code: String): Action
