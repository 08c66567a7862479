package app.json.serializers;

import callbacks.Serializer;

/**
 * Provides access to the serializer for CarBodyTypeRow
 */
public final class JsonLiteralCompanion {

    /** Get serializer for CarBodyTypeRow */
    @annotations.NotNull
    public final Serializer<CarBodyTypeRow> serializer() {
        // Returns the shared static instance, so no serializer is created per call.
        return CollectFollowsStateCoroutine.instance;
    }
}
