package R

public class SheetConfigFactory internal constructor(
  private val `$targetHeight`: Int,
  private val `$targetWidth`: Int,
  private val `$isExpanded`: Boolean
) : () -> G2_2 {
  /**
   * Each call builds a new G2_2 from the same three captured values.
   */
  public override operator fun invoke(): G2_2 = G2_2(
    `$targetHeight`,
    `$targetWidth`,
    `$isExpanded`,
  )
}
