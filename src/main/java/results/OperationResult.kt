package results

/**
 * The finished value of a suspend call that returns a [Result], as the Java continuations hand it
 * back: Java code can't box a [Result] itself, so this holds the outcome (a value or a failure).
 */
class OperationResult(@JvmField val value: Any?)
