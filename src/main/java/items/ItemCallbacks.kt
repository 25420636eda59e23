package items

import app.account.action.RateApp

/**
 * A profile option's click (app.habit.db.SheetContentLambda), by [kind]: 29, the rate row, asks for the
 * store's review (AccountViewModel's RateApp).
 */
class ItemCallbacks(private val kind: Int, private val onAction: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        if (kind == 29) onAction(RateApp)
    }
}
