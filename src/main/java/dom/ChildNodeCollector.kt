package dom

import elements.DomElement
import kotlin.sequences.SequenceScope
import nodes.DomNode
import org.w3c.dom.Element
import org.w3c.dom.Node

// Yields every child node of the source, wrapping elements separately from other nodes.
suspend fun SequenceScope<DomNode>.ChildNodeCollector(source: DomElement) {
    // Throws ClassCastException when source.node is not an org.w3c.dom.Node. Text, comment and
    // other non-element nodes become plain DomNode.
    val nodeList = (source.node as Node).childNodes
    val length = nodeList.length
    for (index in 0 until length) {
        val node = nodeList.item(index)
        yield(if (node is Element) DomElement(node) else DomNode(node))
    }
}
