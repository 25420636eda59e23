/*
 * Converts Template to and from kotlinx.serialization formats, with all seven elements required.
 * deserialize reads elements in whatever order the decoder reports them, sets one bit per element
 * index in r_b0, and after the structure ends checks that all seven bits are set before building
 * the object. serialize writes every element unconditionally in index order, handing category,
 * translations and icon to their own serializers. The descriptor, childSerializers and both
 * methods share the same index numbering 0 to 6.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // the serializer plugin's own internals
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.habit3

import serializers.UuidSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [Template]. Every element is required.
 */
object TemplateSerializer: GeneratedSerializer<Template> {
    /**
     * false marks each element as required, so a missing one ends decoding with a
     * MissingFieldException rather than a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sybelix.model.habit.Template", TemplateSerializer, 7).apply {
        addElement("id", false)
        addElement("category", false)
        addElement("title", false)
        addElement("specification", false)
        addElement("translations", false)
        addElement("translationsSpecification", false)
        addElement("icon", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must follow the descriptor; icon alone is wrapped in nullable, and both
        // translation elements use Translations.serializer().
        return arrayOf(UuidSerializer, Category.serializer(), String.serializer(), String.serializer(), Translations.serializer(), Translations.serializer(), Icon.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): Template {
        val descriptor: SerialDescriptor = descriptor
        var r_composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var r_b0: Int = 0
        var r_id: java.util.UUID? = null
        var r_category: app.habit3.Category? = null
        var r_title: String? = null
        var r_specification: String? = null
        var r_translations: app.habit3.Translations? = null
        var r_translationsSpecification: app.habit3.Translations? = null
        var r_icon: app.habit3.Icon? = null
        loop@ while (true) {
            when(val index = r_composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { r_b0 = r_b0.or(0x1)
                    r_id = r_composite.decodeSerializableElement(descriptor, index, UuidSerializer, r_id)
                }
                1 -> { r_b0 = r_b0.or(0x2)
                    // The previous value is handed back to the decoder, which may use it when the
                    // element repeats in the input.
                    r_category = r_composite.decodeSerializableElement(descriptor, index, Category.serializer(), r_category)
                }
                2 -> { r_b0 = r_b0.or(0x4)
                    r_title = r_composite.decodeStringElement(descriptor, index)
                }
                3 -> { r_b0 = r_b0.or(0x8)
                    r_specification = r_composite.decodeStringElement(descriptor, index)
                }
                4 -> { r_b0 = r_b0.or(0x10)
                    r_translations = r_composite.decodeSerializableElement(descriptor, index, Translations.serializer(), r_translations)
                }
                5 -> { r_b0 = r_b0.or(0x20)
                    r_translationsSpecification = r_composite.decodeSerializableElement(descriptor, index, Translations.serializer(), r_translationsSpecification)
                }
                6 -> { r_b0 = r_b0.or(0x40)
                    // icon must be present but may be null; a present null still sets bit 0x40.
                    r_icon = r_composite.decodeNullableSerializableElement(descriptor, index, Icon.serializer(), r_icon)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: input lacking only icon leaves r_b0 at 0x3f; masked with 0x7f that is still
        // 0x3f, so the check below throws although icon itself may be null.
        r_composite.endStructure(descriptor)
        // All seven elements must have been read.
        if (0x7f != (r_b0 and 0x7f)) throwMissingFieldException(r_b0, 0x7f, descriptor)
        // Past the check every non-null element was read, so the !! casts hold; icon may stay
        // null.
        return Template(id = r_id!!, category = r_category!!, title = r_title!!, specification = r_specification!!, translations = r_translations!!, translationsSpecification = r_translationsSpecification!!, icon = r_icon)
    }

    override fun serialize(encoder: Encoder, value:  Template) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // Every element is written regardless of its value, matching the descriptor's required
        // flags so the output can always be read back.
        composite.encodeSerializableElement(descriptor, 0, UuidSerializer, value!!.id!!)
        composite.encodeSerializableElement(descriptor, 1, Category.serializer(), value!!.category!!)
        composite.encodeStringElement(descriptor, 2, value!!.title!!)
        composite.encodeStringElement(descriptor, 3, value!!.specification!!)
        composite.encodeSerializableElement(descriptor, 4, Translations.serializer(), value!!.translations!!)
        composite.encodeSerializableElement(descriptor, 5, Translations.serializer(), value!!.translationsSpecification!!)
        // A null icon is written as an explicit null, which deserialize accepts as present.
        composite.encodeNullableSerializableElement(descriptor, 6, Icon.serializer(), value!!.icon)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
