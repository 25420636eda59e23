/*
 * Builds the habit form and the template catalogue. CreateHabitRoute reads the path arguments,
 * gets a TemplateViewModel held by the back-stack entry, sends load events, then passes the
 * collected state and handleEvent down to CreateHabitScreen. The screen draws every field from
 * CreateHabitState and turns each edit into a HabitAction. It never changes local state for the
 * form's values, so the state only moves after the view model answers. Rows open sheets by sending
 * visibility events, and AppUtil.showSheets gets the same state after the column. TemplatesRoute
 * builds its tabs from the templates and categories, and the focus of its search field chooses
 * between the pager and the matches.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)

package app.ui.components

import app.html.HtmlElementHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import R.SheetContentLambda2
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di2.AppUtil
import app.main.ViewModelResolver
import app.navigation.NavGraphBuilderAction
import org.koin.compose.currentKoinScope
import app.habit.TemplateViewModel
import app.habit.action.CreateHabitState
import app.habit.action.GetHabitById
import app.habit.action.GetTemplateById
import app.habit.action.HabitAction
import app.habit.action.LoadDataEvent
import app.habit.action.SetCategory
import app.habit.action.SetDaysSheetVisibility
import app.habit.action.SetDescription
import app.habit.action.SetIconsSheetVisibility
import app.habit.action.SetIsImportant
import app.habit.action.SetLimit
import app.habit.action.SetName
import app.habit.action.SetStartingCalendarVisibility
import app.habit.action.SetSwitchChecked
import app.habit.action.TemplateClicked
import app.habit.action.SetUnit
import app.resources.find_habit
import app.util.SearchFields
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.ui.platform.LocalFocusManager
import app.habit3.Template
import app.resources.all
import app.resources.create_your_habit
import app.tabs.AllTab
import app.tabs.CategoryTab
import app.tabs.Tab
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.currentComposer
import app.resources.Res
import app.resources.add_time
import app.resources.choose_icon
import app.resources.create_habit
import app.resources.description
import app.resources.edit_habit
import app.resources.frequency
import app.resources.habit_category
import app.resources.habit_reminders
import app.resources.important_habit
import app.resources.minus
import app.resources.name
import app.resources.plus
import app.resources.repetitions
import app.resources.save
import app.resources.starting
import app.ui.animated.AnimatedListContent
import org.jetbrains.compose.resources.stringResource
import java.util.UUID

// The form that creates, edits and copies a habit (routes "create_habit_detail/{id}/{isCopy}/{isTemplate}"),
// written from the parts that it joins: TemplateViewModel's state and events, OnSubmitAction's checks,
// AnimatedListContent's reminders and AppUtil.showSheets' sheets.

/** The form's route: loads the habit (edit, copy) or the template of the path, or the icons of a new habit. */
@Composable
fun CreateHabitRoute(navController: NavHostController, entry: NavBackStackEntry) {
    // Made by Koin on first use (ViewModelResolver kind 1) and kept by the route's entry.
    val dependencyScope = currentKoinScope()
    // The initializer runs only while the entry's store holds no TemplateViewModel yet; if the
    // resolver returns another type, the cast throws ClassCastException.
    val viewModel = viewModel<TemplateViewModel>(entry, factory = viewModelFactory {
        initializer { ViewModelResolver(dependencyScope, 1)(this) as TemplateViewModel }
    })
    // The literal "null" means no id, as does a missing argument; the catalogue's empty-form route
    // passes "null" for a new habit.
    val id = entry.arguments?.getString("id")?.takeIf { it != "null" }
    // Only the exact text "true" counts; a missing or other value is false, and the same holds for
    // isTemplate.
    val isCopy = entry.arguments?.getString("isCopy") == "true"
    val isTemplate = entry.arguments?.getString("isTemplate") == "true"
    // Keyed on the three arguments, so it runs once per distinct route rather than on each
    // recomposition; LoadDataEvent is always sent before any lookup.
    LaunchedEffect(id, isCopy, isTemplate) {
        viewModel.handleEvent(LoadDataEvent)
        // isTemplate is checked before isCopy, so with both true the template is loaded and isCopy
        // is ignored. UUID.fromString throws on a malformed id inside the effect.
        when {
            id == null -> {}
            isTemplate -> viewModel.handleEvent(GetTemplateById(UUID.fromString(id)))
            else -> viewModel.handleEvent(GetHabitById(UUID.fromString(id), isCopy))
        }
    }
    // Each new state value recomposes the screen below.
    val state by viewModel.state.collectAsState()
    // Popping the back stack returns to the previous screen once a save passes.
    CreateHabitScreen(state, viewModel::handleEvent, isTemplate) { navController.popBackStack() }
}

/** The form; a save that passes OnSubmitAction's checks ends in [onSaved]. */
@Composable
fun CreateHabitScreen(state: CreateHabitState, onEvent: (HabitAction) -> Unit, isTemplate: Boolean, onSaved: () -> Unit) {
    // Tied to this composition, so its coroutines are cancelled when the form leaves; it is shared
    // by the reminders and the save area.
    val scope = rememberCoroutineScope()
    val expanded = remember { mutableStateOf(false) }
    // This requester and the next are attached to the name field below and handed to the save
    // area; they only act while that field is composed.
    val nameFocus = remember { FocusRequester() }
    val nameInView = remember { BringIntoViewRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Makes the whole form one vertical scroll; the horizontal LazyRow inside does not conflict
    // with it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
        // It is an edit only when a stored habit is loaded and is not being copied, so a copy
        // shows the create title. The same condition goes to showSheets.
        Text(stringResource(if (state.habitToEdit != null && !state.isCopy) Res.string.edit_habit else Res.string.create_habit),
            Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        // The field shows state.name, so each keystroke appears only after SetName updates the
        // state.
        OutlinedTextField(state.name, { onEvent(SetName(it)) },
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).focusRequester(nameFocus).bringIntoViewRequester(nameInView),
            label = { Text(stringResource(Res.string.name)) })
        OutlinedTextField(state.description, { onEvent(SetDescription(it)) }, Modifier.fillMaxWidth().padding(16.dp),
            label = { Text(stringResource(Res.string.description)) })
        Text(stringResource(Res.string.habit_category), Modifier.padding(horizontal = 16.dp))
        LazyRow(Modifier.padding(horizontal = 16.dp)) {
            items(state.categories) { category ->
                FilterChip(category == state.selectedCategory, { onEvent(SetCategory(category)) }, { Text(category.title) },
                    Modifier.padding(end = 8.dp))
            }
        }
        // With no icon chosen, the value is empty.
        FormRow(stringResource(Res.string.choose_icon), state.selectedIcon?.title.orEmpty()) { onEvent(SetIconsSheetVisibility(true)) }
        // When the days item has no text, its id is shown instead.
        FormRow(stringResource(Res.string.frequency), state.selectedDaysItem.text.ifEmpty { state.selectedDaysItem.id }) {
            onEvent(SetDaysSheetVisibility(true))
        }
        // createDate wins whenever it is not empty; startingDate shows only otherwise.
        FormRow(stringResource(Res.string.starting), state.createDate.ifEmpty { state.startingDate }) {
            onEvent(SetStartingCalendarVisibility(true))
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(Res.string.repetitions), Modifier.weight(1f))
            // The minus does nothing at 1 or below. For example, 2 sends SetLimit(1), and a second
            // tap sends nothing, so this button never lowers the limit under 1.
            TextButton({ if (state.limit > 1) onEvent(SetLimit(state.limit - 1)) }) { Text(stringResource(Res.string.minus)) }
            Text(state.limit.toString())
            // No upper bound is checked here.
            TextButton({ onEvent(SetLimit(state.limit + 1)) }) { Text(stringResource(Res.string.plus)) }
        }
        // Turning reminders on or off goes through SetSwitchChecked; the list below follows
        // isNotificationsEnabled.
        SwitchRow(stringResource(Res.string.habit_reminders), state.isNotificationsEnabled) { onEvent(SetSwitchChecked(it)) }
        // AnimatedListContent returns a function that is called with this AnimatedVisibilityScope,
        // so the reminders are composed only while reminders are enabled.
        AnimatedVisibility(state.isNotificationsEnabled) {
            AnimatedListContent(state, onEvent, scope, expanded.value, keyboard)(this)
        }
        SwitchRow(stringResource(Res.string.important_habit), state.isImportant) { onEvent(SetIsImportant(it)) }
        // The save area of the first commit (R.SheetContentLambda2 kind 1): OnSubmitAction's checks,
        // their message shown for a while, the save button.
        SheetContentLambda2(isTemplate, state, scope, nameFocus, nameInView, onEvent, { _: Any? -> }, onSaved, 1)(null, currentComposer, 0)
    }
    // The four sheet states are remembered positionally, so their order and count must stay fixed
    // between recompositions.
    AppUtil.showSheets(state, onEvent, state.habitToEdit != null && !state.isCopy,
        rememberModalBottomSheetState(), rememberModalBottomSheetState(), rememberModalBottomSheetState(), rememberModalBottomSheetState())
}

/**
 * The whole row is the click target; the weighted label pushes the value to the end.
 */
@Composable
private fun FormRow(label: String, value: String, onClick: () -> Unit) =
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        Text(label, Modifier.weight(1f))
        Text(value, color = MaterialTheme.colorScheme.primary)
    }

/**
 * A tap on the row sends the inverse of checked, and the Switch sends its own new value, so both
 * reach the same callback.
 */
@Composable
private fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    Row(Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight leaves the remaining width to the label, so the switch sits at the end.
        Text(label, Modifier.weight(1f))
        Switch(checked, onCheckedChange)
    }

/** The button under the reminders that opens the time picker. */
@Composable
fun AddNotificationTimeButton(modifier: Modifier, onClick: () -> Unit) =
    TextButton(onClick, modifier) { Text(stringResource(Res.string.add_time)) }

/** The delete icon that a reminder row uncovers when dragged aside. */
@Composable
fun DeleteIcon(modifier: Modifier, painter: Painter) = Icon(painter, null, modifier, tint = MaterialTheme.colorScheme.error)

/** One reminder: its time (a click edits it) and its switch. */
@Composable
fun NotificationTimeItem(modifier: Modifier, time: String, enabled: Boolean, onClick: () -> Unit, onCheckedChange: (Boolean) -> Unit) =
    Row(modifier.fillMaxWidth().background(MaterialTheme.colorScheme.background).clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Unlike SwitchRow, a click on the row runs onClick, and only the Switch changes the
        // enabled value.
        Text(time, Modifier.weight(1f))
        Switch(enabled, onCheckedChange)
    }

/**
 * The template catalogue (route "create_habit"): a tab for all templates and one per category
 * (app.tabs AllTab / CategoryTab); a template opens the form filled from it, the button an empty form.
 */
@Composable
fun TemplatesRoute(navController: NavHostController, entry: NavBackStackEntry) {
    // This is built the same way as the form's view model but held by the catalogue's entry, so it
    // is a separate instance whose state is not shared with the form.
    val dependencyScope = currentKoinScope()
    val viewModel = viewModel<TemplateViewModel>(entry, factory = viewModelFactory {
        initializer { ViewModelResolver(dependencyScope, 1)(this) as TemplateViewModel }
    })
    // Each new state rebuilds the tabs below.
    val state by viewModel.state.collectAsState()
    // Any value other than a Template makes the cast throw; the template's id goes to
    // NavGraphBuilderAction kind 4 as a string.
    val fromTemplate: (Any?) -> Unit = { template -> NavGraphBuilderAction(navController, 4)((template as Template).id.toString()) }
    // AllTab is always first, followed by one CategoryTab per category with the templates whose
    // category id matches. A category with no templates still gets an empty tab. For example,
    // three categories give four tabs.
    val tabs = listOf<Tab>(AllTab(stringResource(Res.string.all), state.templates, { navController.navigate("create_habit_detail/null/false/false") }, fromTemplate)) +
        state.categories.map { CategoryTab(it, state.templates.filter { t -> t.category.id == it.id }, fromTemplate) }
    val entries = ArrayList(tabs)
    // The page count equals the tab count: one more than the number of categories.
    val pager = rememberPagerState { entries.size }
    Column(Modifier.fillMaxSize()) {
        // The cast holds because the list is built starting with an AllTab.
        val all = tabs.first() as AllTab
        TextButton(all.onNavigate, Modifier.padding(16.dp)) { Text(stringResource(Res.string.create_your_habit)) }
        // The search (SetUnit keeps its text as searchValue): while its field is focused, the matching
        // templates (app.ui2.showSearchBar) stand in place of the tabs and their pages, as in the icon sheet.
        val search = remember { MutableInteractionSource() }
        // This is true while the search field is focused, and each change recomposes the column.
        val searching by search.collectIsFocusedAsState()
        // Typing sends SetUnit with the text, and the clear action sends SetUnit with an empty
        // string.
        SearchFields.searchField(Modifier.padding(horizontal = 16.dp), state.searchValue, { viewModel.handleEvent(SetUnit(it as String)) },
            { viewModel.handleEvent(SetUnit("")) }, search, searching, stringResource(Res.string.find_habit), LocalFocusManager.current)
        // The first commit's search content (app/html/HtmlElementHandler.kt variant 1): a tab per page
        // (SearchScreen.tabs) over the pager of the pages' templates (PagerContent, level 1), or the matches.
        HtmlElementHandler(state.searchValue, state.templates, fromTemplate, { it: Any? -> viewModel.handleEvent(TemplateClicked((it as Template).title)) },
            entries, pager)(!searching, currentComposer, 0)
    }
}
