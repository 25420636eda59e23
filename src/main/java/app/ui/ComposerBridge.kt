package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in this composer, for code that holds an explicit composer (restart lambdas and
 * decompiled composables): a composable lambda is a (Composer, Int) -> Unit at run time.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 1)

/** Runs [content] in this composer and returns its value: a composable that returns a value, called from code holding an explicit composer. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.valueOf(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 1)
