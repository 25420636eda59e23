/*
 * Checks the habit form on submit, then saves it. A blank name launches ItemVisibilityEffect,
 * which marks intent, expands the section and brings the field into view. A missing category only
 * sets triggerAt to refresh and expands the section. Otherwise, a template or a copy is first
 * given today's date as its create date. Then SaveHabit gets DeferredAction(authAction, auth, 0),
 * which uses the primary constructor, so when that action runs, authAction receives
 * MainEventRefresh and auth is called.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.animated

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.habit.action.HabitAction
import app.habit.action.CreateHabitState
import app.habit.action.SaveHabit
import app.habit.action.SetCreateDate
import app.util.today
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSubmitAction

    (val state: CreateHabitState, val scope: CoroutineScope, val triggerAt: MutableState<String?>, val refresh: String?, val onBelow: MutableState<Boolean>, val isTemplate:Boolean,  val onEvent: (HabitAction)->Unit, val intent: String, val scrollState: FocusRequester, val hue: BringIntoViewRequester, val authAction: (Any) -> Unit, val auth: () -> Unit) : () -> Unit {




  override fun invoke() {
    // A blank name sends the user back to the name field.
    val notNullName = state.name.isBlank()
    if(notNullName){

       scope.launch {
       ItemVisibilityEffect(
           set =
        triggerAt,
           createHabit = intent,
           observeIsExpanded = onBelow,
           refreshEntries = scrollState,
           hue = hue).invoke()
       }

    }
    else{
        if(state.selectedCategory == null){
            // Unlike the blank-name case, this branch neither moves focus nor scrolls.
            triggerAt.value = refresh
            if(onBelow.value.not()) {
                onBelow.value = true
            }
        }
        else {
            val createDate = isTemplate || state.isCopy
            if (createDate) {



                onEvent(SetCreateDate(today().toString()))
            }
            onEvent(SaveHabit(DeferredAction(authAction, auth, 0)))
    }
}
}}
