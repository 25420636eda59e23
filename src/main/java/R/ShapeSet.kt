package R

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

/**
 * Shapes used by components, from the extra small to the extra large size category.
 */
public data class ShapeSet(
  val extraSmall: CornerBasedShape = ShapeDefaults.ExtraSmall,
  val small: CornerBasedShape = ShapeDefaults.Small,
  val medium: CornerBasedShape = ShapeDefaults.Medium,
  val large: CornerBasedShape = ShapeDefaults.Large,
  val extraLarge: CornerBasedShape = ShapeDefaults.ExtraLarge,
) {
  /**
   * The text names the class Shapes, not ShapeSet, overriding the data class's generated format.
   */
  override fun toString(): String =
    "Shapes(extraSmall=" + extraSmall + ", small=" + small + ", medium=" + medium + ", large=" + large +
      ", extraLarge=" + extraLarge + ")"
}
