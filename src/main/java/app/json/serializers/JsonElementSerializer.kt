/*
 * Serializes a JsonElement by checking its runtime subtype and handing it to that subtype's
 * serializer, and deserializes by letting the decoder read a whole element itself. Both directions
 * first pass the encoder or decoder to z4.b_2.
 */
package app.json.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object JsonElementSerializer : KSerializer<JsonElement> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonElement",
        I6.c_2.c
    ) { k_2(caseIndex = 0).invoke(this) }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        z4.b_2.a(encoder)
        // Any subtype outside these three branches throws NoWhenBranchMatchedException.
        when (value) {
            is z_2 -> encoder.encodeSerializableValue(A_2, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is b_2 -> encoder.encodeSerializableValue(d_2, value)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun deserialize(decoder: Decoder): JsonElement {
        // The decoder returned by z4.b_2.b is what reads the element, so it decides which subtype
        // comes back.
        return z4.b_2.b(decoder).decodeJsonElement()
    }
}
