/*
 * Returns the shared CarBrandModelViewModel.instance as the serializer for JsonPrimitive.
 */
package app.json.serializers;

import callbacks.Serializer;

public final class JsonPrimitiveCompanion {
    @annotations.NotNull
    public final Serializer<JsonPrimitive> serializer() {
        return CarBrandModelViewModel.instance;
    }
}
