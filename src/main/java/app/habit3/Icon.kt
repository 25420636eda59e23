package app.habit3

import kotlinx.serialization.Serializable
import serializers.UuidSerializer
import java.util.UUID

/** Entity of the Icon table; also the habit's and template's JSON icon column. */
@Serializable
data class Icon(
    @Serializable(with = UuidSerializer::class)
    val id: UUID,
    val categoryId: String,
    val title: String,
    val image: String? = null,
    val translations: Translations,
)
