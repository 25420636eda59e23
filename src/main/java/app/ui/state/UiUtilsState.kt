package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The shared state of a UiUtils screen; AppUtil.resetState puts it back to [IdleState]. */
class UiUtilsState(val state: MutableState<Any> = mutableStateOf(IdleState))

/** Nothing in progress. */
object IdleState
