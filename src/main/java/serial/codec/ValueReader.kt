/*
 * Declares typed reads of one value described by a SerialDescriptor, with isNullValue as the null
 * check and readVoid returning Void?. Each reader also exposes a PrimitiveDecoder as structure and
 * a further ValueReader as nestedReader.
 */
package serial.codec

import kotlinx.serialization.descriptors.SerialDescriptor

public interface ValueReader {
    public val nestedReader: ValueReader

    public val structure: PrimitiveDecoder

    public val descriptor: SerialDescriptor

    public fun isNullValue(): Boolean

    public fun readVoid(): Void?

    public fun readBooleanValue(): Boolean

    public fun readByteValue(): Byte

    public fun readShortValue(): Short

    public fun readIntValue(): Int

    public fun readLongValue(): Long

    public fun readFloatValue(): Float

    public fun readDoubleValue(): Double

    public fun readCharValue(): Char

    public fun readStringValue(): String

    public fun readObjectValue(): Any?
}
