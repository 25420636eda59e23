package app.flows;

/**
 * Holds one composable wrapper, built once when the class loads.
 */
public abstract class DefaultComposables {
    public static final c0.d_2 composable = new c0.d_2(-140459562, LazyItemContent.spacerInstance, false);
}
