package app.json.serializers;

import callbacks.Serializer;

/**
 * Companion for CarProductPartViewModel
 */
public final class JsonArrayCompanion {
    /**
     * Get serializer for CarProductPartViewModel
     */
    @annotations.NotNull
    public final Serializer<CarProductPartViewModel> serializer() {
        // Returns the shared static instance, so no serializer is created per call.
        return JsonObjectSerializer.instance;
    }
}
