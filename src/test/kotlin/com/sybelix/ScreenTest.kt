package com.sybelix

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives a Compose screen under Robolectric through the semantics of the view tree under [root]. */
abstract class ScreenTest {
    protected lateinit var root: ViewGroup

    protected fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    protected fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all((root.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    protected fun SemanticsNode.label(): String = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    protected fun shows(text: String) = nodes().any { it.label().contains(text) }

    protected fun text(res: StringResource) = runBlocking { getString(res) }

    /** Waits (the backend answers on other threads) until [text] is on screen. */
    protected fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!shows(text)) {
            assertTrue("\"$text\" not shown; on screen: ${nodes().map { it.label() }.filter { it.isNotBlank() }}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            settle()
        }
    }

    /** Clicks the clickable node that holds [text] (itself or a child). */
    protected fun click(text: String) {
        val node = nodes().last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (n.label().contains(text) || n.children.any { it.label().contains(text) }) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    protected fun type(text: String) {
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }
}
