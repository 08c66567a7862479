package app.json.serializers;

import callbacks.Serializable;
import callbacks.Serializer;

import com.google.android.gms.internal.mlkit_code_scanner.LazyFactory;

/**
 * Singleton JSON element whose serializer is created lazily.
 */
@Serializable
public final class JsonNull extends JsonPrimitive {

    /** Singleton instance */
    @annotations.NotNull
    public static final JsonNull INSTANCE = new JsonNull();
    /**
     * Built from ProviderFunction case 5, so the value is CarProductPartUiState.instance.
     */
    public static final Object lazySerializer = LazyFactory.create(lazy.LazyMode.PUBLICATION, new ProviderFunction(5));

    /**
     * Get the lazily created serializer
     */
    @annotations.NotNull
    public final Serializer<JsonNull> serializer() {
        // The stored value is cast, so anything that is not a Serializer throws
        // ClassCastException.
        return (Serializer) ((lazy.Lazy) lazySerializer).getValue();
    }
}
