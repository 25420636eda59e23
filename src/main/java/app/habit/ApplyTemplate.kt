package app.habit

import androidx.lifecycle.viewModelScope
import app.habit.action.GetTemplateById
import app.habit.action.HabitAction
import app.habit.sync.HabitSyncRepository
import app.util.UiHelpers2
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ApplyTemplate(private val viewModel: TemplateViewModel, private val action: HabitAction) {
    suspend operator fun invoke() {

        val repo = viewModel.source as HabitSyncRepository
        val template = repo.templateDao.fetchTemplate((action as GetTemplateById).id)
        // stateIn suspends until the first emission and keeps collecting in viewModelScope, so
        // value below is set.
        val habitTemplate = template.stateIn(viewModel.viewModelScope)

        viewModel.state.update {

            // Only the template fields change; id, dates, schedule and category keep their current
            // values.
            it.copy(
                isTemplate = true,
                icon = habitTemplate.value.icon,
                title = UiHelpers2.localizedName(habitTemplate.value.title),
                description = UiHelpers2.localizedName(habitTemplate.value.description),
                errorText = "",
                habitType = habitTemplate.value.habitType,
            )
        }

    }
}
