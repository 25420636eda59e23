package app.tabs

import app.habit3.Category

/** A tab of the templates screen: its title and, for a category tab, its category (null for "all"). */
abstract class TabScreenItem(val title: String, open val category: Category?)

/** The name the pager composables give a templates tab. */
typealias Tab = TabScreenItem
