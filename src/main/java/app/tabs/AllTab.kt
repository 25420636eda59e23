/*
 * Tab item with a text title, no category, a list and callbacks.
 */
package app.tabs

data class AllTab(
    val titleText: String,
    val list: List<Any?>,
    val onNavigate: () -> Unit,
    val onNavigateFromTemplate: (Any?) -> Unit,
) : TabScreenItem(titleText, null)
