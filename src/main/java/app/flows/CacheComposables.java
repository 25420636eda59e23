package app.flows;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one composable wrapper, built once when the class loads.
 */
public abstract class CacheComposables {
    public static final ComposableLambdaImpl composable = new ComposableLambdaImpl(1781999544, false, TitleContent.instance);
}
