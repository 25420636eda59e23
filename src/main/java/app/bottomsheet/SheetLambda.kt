package app.bottomsheet

import entries.Entry
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import model.SheetModel
import ui.SheetSections

/**
 * Recomposition lambda that calls one of two composables again with the
 * captured arguments; [kind] selects which one.
 */
class SheetLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val subject: Any,
    @JvmField val payload: Serializable,
    @JvmField val detail: Any,
    @JvmField val enabled: Boolean,
    @JvmField val option: Any,
    @JvmField val extra: Any,
    @JvmField val action: () -> Unit,
    @JvmField val changedFlags: Int,
) : Lambda<Unit>(2), Function2<U.o_2, Int, Unit> {
    /**
     * Sets kind 0. Title goes to payload, subtitle to detail, sheetState to option, sheetModel to
     * extra and onClick to action.
     */
    constructor(
        entry: Entry,
        title: String,
        subtitle: String,
        enabled: Boolean,
        sheetState: R.G1_2,
        sheetModel: SheetModel,
        onClick: () -> Unit,
        changedFlags: Int,
    ) : this(0, entry, title, subtitle, enabled, sheetState, sheetModel, onClick, changedFlags)

    /**
     * Sets kind 1. onChange must be a Lambda instance, because it is cast to one to fit the
     * Serializable payload. onClick is stored in action and onSecondaryClick in option.
     */
    constructor(
        source: v.k_2,
        onClick: () -> Unit,
        onChange: Function1<*, *>,
        modifier: g0.p_2,
        enabled: Boolean,
        onSecondaryClick: () -> Unit,
        content: c0.d_2,
        changedFlags: Int,
    ) : this(1, source, onChange as Lambda<*>, modifier, enabled, onSecondaryClick, content, onClick, changedFlags)

    override fun invoke(composer: U.o_2, changed: Int) {
        // Any kind other than 0 takes the second branch. In both branches bit 0 of changedFlags is
        // set before the value reaches U.b_2.B.
        when (kind) {
            0 -> {
                val entry = subject as Entry
                val title = payload as String
                val subtitle = detail as String
                val sheetState = option as R.G1_2
                val sheetModel = extra as SheetModel
                val flags = U.b_2.B(changedFlags or 1)
                SheetSections.EntryDetails(entry, title, subtitle, enabled, sheetState, sheetModel, action, composer, flags)
            }
            else -> {
                val source = subject as v.k_2
                val onChange = payload as Lambda<*>
                val modifier = detail as g0.p_2
                val onSecondaryClick = option as () -> Unit
                val content = extra as c0.d_2
                val flags = U.b_2.B(changedFlags or 1)
                w0.c_2.d(
                    source,
                    action,
                    onChange as Function1<*, *>,
                    modifier,
                    enabled,
                    onSecondaryClick,
                    content,
                    composer,
                    flags,
                )
            }
        }
    }
}
