package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

// The accessors of this package build string resources from the id alone; the library also takes
// the key, which is the id less its "string:" or "string-array:" prefix.
@OptIn(InternalResourceApi::class)
internal fun StringResource(id: String, items: Collection<ResourceItem>): StringResource =
    StringResource(id, id.substringAfter(':'), items.toSet())

@OptIn(InternalResourceApi::class)
internal fun StringArrayResource(id: String, items: Set<ResourceItem>): StringArrayResource =
    StringArrayResource(id, id.substringAfter(':'), items)
