/*
 * Immutable template record whose fields are all required by its serializer; only icon may be
 * null.
 */
package app.habit3

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable(with = TemplateSerializer::class)
data class Template(
    val id: UUID,
    val category: Category,
    val title: String,
    val specification: String,
    val translations: Translations,
    val translationsSpecification: Translations,
    val icon: Icon?
)
