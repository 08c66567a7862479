/*
 * Marker interface with no members, annotated with GeneratedMarker.
 */
package serial.codec

import callbacks.GeneratedMarker

@GeneratedMarker
public interface GeneratedSerializable
