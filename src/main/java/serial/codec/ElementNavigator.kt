/*
 * Declares how a navigator steps through a structure's elements against a SerialDescriptor,
 * entering and leaving structures, marking, rewinding, skipping, committing and releasing
 * elements, linked to a parent navigator and a StructureCursor.
 */
package serial.codec

import kotlinx.serialization.descriptors.SerialDescriptor

public interface ElementNavigator {
    public val descriptor: SerialDescriptor

    public val structure: StructureCursor

    public fun leaveStructure()

    public val parentNavigator: ElementNavigator

    public val structureCursor: StructureCursor

    public fun flushElement()

    public fun skipElement()

    public fun finishElement()

    public fun enterStructure()

    public fun resetElement()

    public fun commitElement()

    public fun seekElement()

    public fun closeElement()

    public fun markElement()

    public fun rewindElement()

    public fun releaseElement()
}
