/*
 * Tab item for one category, titled from its localized translations, holding a list.
 */
package app.tabs

import app.habit.localizedName
import app.habit3.Category

data class CategoryTab(
    override val category: Category,
    val list: List<Any?>,
    val onNavigate: (Any?) -> Unit,
) : TabScreenItem(localizedName(category.translations), category)
