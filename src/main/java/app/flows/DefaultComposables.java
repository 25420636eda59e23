package app.flows;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one composable wrapper, built once when the class loads.
 */
public abstract class DefaultComposables {
    public static final ComposableLambdaImpl composable = new ComposableLambdaImpl(-140459562, false, LazyItemContent.spacerInstance);
}
