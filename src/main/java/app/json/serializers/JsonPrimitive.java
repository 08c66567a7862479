package app.json.serializers;

import callbacks.Serializable;

/**
 * Abstract JSON element whose string form is "null".
 */
@Serializable
public abstract class JsonPrimitive extends JsonElement {

    /** Companion object providing access to the serializer for JsonPrimitive */
    @annotations.NotNull
    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

    /**
     * Final, so every subclass prints "null" whatever value it holds.
     */
    @Override
    public final String toString() {
        return "null";
    }
}
