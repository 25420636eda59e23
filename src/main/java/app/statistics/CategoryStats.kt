package app.statistics

import app.habit3.Category

/** One category's row on the statistics screen: the [category] and how many habits of it were done ([count]). No caller in the tree reads its fields. */
data class CategoryStats(val category: Category, val count: Int)
