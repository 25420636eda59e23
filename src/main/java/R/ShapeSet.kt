package R

/**
 * Shapes used by components, from the extra small to the extra large size category.
 */
public data class ShapeSet(
  val extraSmall: H.d_2 = z1.a,
  val small: H.d_2 = z1.b,
  val medium: H.d_2 = z1.c,
  val large: H.d_2 = z1.d,
  val extraLarge: H.d_2 = z1.e,
) {
  /**
   * The text names the class Shapes, not ShapeSet, overriding the data class's generated format.
   */
  override fun toString(): String =
    "Shapes(extraSmall=" + extraSmall + ", small=" + small + ", medium=" + medium + ", large=" + large +
      ", extraLarge=" + extraLarge + ")"
}
