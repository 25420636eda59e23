package app.flows;

/**
 * Holds one composable wrapper, built once when the class loads.
 */
public abstract class CacheComposables {
    public static final c0.d_2 composable = new c0.d_2(1781999544, TitleContent.instance, false);
}
