/*
 * A WebSocket extension with no negotiated behaviour. validate rejects any frame with a reserved
 * bit set, and copy returns a fresh instance. All instances are equal by exact class and share one
 * hash code and name.
 */
package app.websocket.extension;

import exceptions.InvalidFrameException;

import framing.Frame;

/**
 * Extension that rejects every frame with a reserved bit set.
 */
public final class NoExtensionValidator implements WebSocketExtension {

  @Override
  public final void validate(Frame frame) throws InvalidFrameException {
    // For example, a frame with only rsv1 set fails with "bad rsv RSV1: true RSV2: false RSV3:
    // false".
    if (frame.rsv1 || frame.rsv2 || frame.rsv3) {
      throw new InvalidFrameException("bad rsv RSV1: " + frame.rsv1 + " RSV2: " + frame.rsv2 + " RSV3: " + frame.rsv3);
    }
  }

  @Override
  public final NoExtensionValidator copy() {
    return new NoExtensionValidator();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null) {
      return false;
    }
    Class<?> otherClass = other.getClass();
    // An exact class match is needed, so instances of any other class are never equal.
    return NoExtensionValidator.class == otherClass;
  }

  @Override
  public final int hashCode() {
    return NoExtensionValidator.class.hashCode();
  }

  @Override
  public final String toString() {
    return NoExtensionValidator.class.getSimpleName();
  }
}
