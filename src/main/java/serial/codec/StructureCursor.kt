/*
 * Declares a cursor over a structure's elements, stepped with hasNext and advance, with mark,
 * rewind, seek and commit calls and a nested ElementNavigator.
 */
package serial.codec

public interface StructureCursor {
    public val nestedCursor: ElementNavigator

    public fun skip()

    public fun rewind()

    public fun begin()

    public fun mark()

    public fun finish()

    public fun reset()

    public fun commit()

    public fun flush()

    public fun seek()

    public fun close()

    public fun hasNext(): Boolean

    public fun release()

    public fun advance()
}
