package app.json.serializers;

import callbacks.Serializable;

/**
 * Abstract base class of the JSON element hierarchy
 */
@Serializable
public abstract class JsonElement {
    /**
     * Companion object providing access to the serializer for JsonElement
     */
    @annotations.NotNull
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}
