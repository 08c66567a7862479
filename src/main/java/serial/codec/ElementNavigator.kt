package serial.codec

import com.google.android.gms.internal.mlkit_code_scanner.c3_2

/**
 * Element-level operations, each taking no argument and returning nothing.
 */
public interface ElementNavigator {
    public val descriptor: c3_2

    public val structure: StructureCursor

    public fun leaveStructure()

    /**
     * Returns another ElementNavigator, so navigators can be chained.
     */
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
