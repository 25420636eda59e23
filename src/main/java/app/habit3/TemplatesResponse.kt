/*
 * Response wrapper holding a success flag and a list of templates; lazySerializers supplies the
 * list serializer by element index to TemplatesResponseSerializer.
 */
package app.habit3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = TemplatesResponseSerializer::class)
data class TemplatesResponse(
    val success: Boolean,
    val data: List<Template>
) {
    companion object {
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION, { ListSerializer(TemplateSerializer) }))
    }
}
