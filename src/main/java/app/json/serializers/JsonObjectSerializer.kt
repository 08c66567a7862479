/*
 * Encodes a JsonObject as a map from String keys to JsonElement values, and decodes by reading
 * such a map and wrapping it in a new JsonObject. Each call builds a fresh MapSerializer and first
 * passes the encoder or decoder to z4.b_2.
 */
package app.json.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object JsonObjectSerializer : KSerializer<JsonObject> {
    /**
     * The String-keyed map serializer's descriptor under JsonObjectDescriptor's serial name.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = object : SerialDescriptor by MapSerializer(
        String.serializer(),
        JsonElementSerializer
    ).descriptor {
        // Only the name is replaced, so the kind and element descriptors stay those of the
        // String-to-JsonElement map.
        override val serialName: String = JsonObjectDescriptor.SERIAL_NAME
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        z4.b_2.a(encoder)
        // The value is passed directly as the map, so JsonObject must itself be a Map<String,
        // JsonElement>.
        MapSerializer(
            String.serializer(),
            JsonElementSerializer
        ).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        // The result of this call is discarded, and the map is read from the original decoder.
        z4.b_2.b(decoder)
        val map = MapSerializer(
            String.serializer(),
            JsonElementSerializer
        ).deserialize(decoder)
        return JsonObject(map)
    }
}
