/*
 * Base class for renderable elements whose width and height default to 0; toString prints the
 * simple class name, or nothing.
 */
package layout

import measure.Measure
import measure.MeasureData
import modifier.Modifier
import state.ElementState

abstract class SizedElement(
    val width: Int = 0,
    val height: Int = 0
) {
    abstract fun render(modifier: Modifier, measure: Measure, data: MeasureData, state: ElementState)
    override fun toString() = this::class.simpleName.orEmpty()
}
