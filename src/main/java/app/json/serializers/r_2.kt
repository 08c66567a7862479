package app.json.serializers

/**
 * Marker interface with no members; implementing it adds no behaviour.
 */
@G6.h_2
public interface r_2
