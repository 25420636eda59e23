/*
 * Fills the template form from a stored template. It finds the template whose id matches the
 * action's id and waits for it. It then marks the state as a template and copies the template's
 * icon, plus its name and description in the device language.
 */
package app.habit

import androidx.lifecycle.viewModelScope
import app.habit.action.GetTemplateById
import app.habit.action.HabitAction
import app.habit.sync.HabitSyncRepository
import app.habit3.Translations
import com.sybelix.db.HabitDatabase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import java.util.Locale

class ApplyTemplate(private val viewModel: TemplateViewModel, private val action: HabitAction) {
    suspend operator fun invoke() {

        val repo = viewModel.source as HabitSyncRepository
        val templateDao = (repo.database.__db as HabitDatabase).templateDao()
        // The action must be a GetTemplateById. The list's first with a predicate throws
        // NoSuchElementException when no template has that id.
        val template = flow { emit(templateDao.getTemplates().first { it.id == (action as GetTemplateById).id }) }
        // This suspending stateIn waits for the one emitted template, so value is already set when
        // the state update below reads it.
        val habitTemplate = template.stateIn(viewModel.viewModelScope)

        viewModel.mutableState.update {

            it.copy(
                isTemplate = true,
                selectedIcon = habitTemplate.value.icon,
                name = localizedName(habitTemplate.value.translations),
                description = localizedName(habitTemplate.value.translationsSpecification),
            )
        }

    }
}

/** The text in the device language: Russian for "ru", English otherwise. */
internal fun localizedName(translations: Translations): String =
    if (Locale.getDefault().language == "ru") translations.ru else translations.en
