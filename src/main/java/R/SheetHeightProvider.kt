package R

public class SheetHeightProvider internal constructor(
  private val `$this_hsl`: b1.c_2,
  private val `$type`: Int
) : () -> Float {
  /**
   * Type 0 and any unknown type both give 125; only type 1 gives 100.
   */
  public override operator fun invoke(): Float {
    return when (`$type`) {
      0 -> `$this_hsl`.E(125.0F)
      1 -> `$this_hsl`.E(100.0F)
      else -> `$this_hsl`.E(125.0F)
    }
  }
}
