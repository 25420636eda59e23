/*
 * Holds one setting entry: id defaults to a random UUID and the strings to empty, while
 * translations and createdAt must be given.
 */
package model

import java.util.UUID
import kotlinx.serialization.Serializable
import app.habit3.Translations

@Serializable(with = InitSettingsDataSerializer::class)
data class InitSettingsData(
    val id: UUID = UUID.randomUUID(),
    val name: String = "",
    val key: String = "",
    val type: String = "",
    val value: String = "",
    val translations: Translations,
    val createdAt: String,
)
