package app.tabs

import X4.j_2

/**
 * The title is derived from category.d, so it follows the category.
 */
data class CategoryTab(
    val category: j_2,
    val list: List<Any?>,
    val onNavigate: (Any?) -> Unit,
) : TabScreenItem(X5.b_2.J(category.d), category)
