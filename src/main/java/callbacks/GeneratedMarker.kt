package callbacks

/**
 * Marks an interface of serial/codec as one whose implementations are generated.
 */
annotation class GeneratedMarker
