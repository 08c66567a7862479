/*
 * Empty interface with no members, so implementing it requires nothing.
 */
package app.json.serializers

public interface r_2
