/*
 * The contract an extension meets: check each frame, throwing InvalidFrameException on rejection,
 * and produce a NoExtensionValidator through copy.
 */
package app.websocket.extension;

import exceptions.InvalidFrameException;

import framing.Frame;

public interface WebSocketExtension {
  void validate(Frame frame)
      throws InvalidFrameException;

  NoExtensionValidator copy();

  @Override
  String toString();
}
