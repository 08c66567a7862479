/*
 * Declares single typed reads tied to a SerialDescriptor, including a null check, a generic value
 * read, element index and length reads and an endStructure call, and exposes a nested ValueReader
 * for reading nested values.
 */
package serial.codec

import kotlinx.serialization.descriptors.SerialDescriptor

public interface PrimitiveDecoder {
    public val descriptor: SerialDescriptor

    public fun readNullable(): Boolean

    public fun readValue(): Any?

    public fun readBoolean(): Boolean

    public fun readByte(): Byte

    public fun readShort(): Short

    public fun readInt(): Int

    public fun readLong(): Long

    public fun readFloat(): Float

    public fun readDouble(): Double

    public fun readChar(): Char

    public fun readString(): String

    public fun readObject(): Any?

    public fun endStructure()

    public val nested: ValueReader

    public fun readElementIndex(): Int

    public fun readLength(): Int
}
