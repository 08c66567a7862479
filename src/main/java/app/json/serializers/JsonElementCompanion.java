package app.json.serializers;

import callbacks.Serializer;

/**
 * Companion object with the serializer factory for JsonElement
 */
public final class JsonElementCompanion {
    /**
     * Get serializer for JsonElement
     */
    @annotations.NotNull
    public final Serializer<JsonElement> serializer() {
        // Returns the shared static instance, so no serializer is created per call.
        return JsonElementSerializer.INSTANCE;
    }
}
