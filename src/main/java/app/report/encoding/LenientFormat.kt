/*
 * Fills a template's %s markers in order with the string forms of the arguments, without failing
 * on a bad argument. Each argument is first converted in place: null becomes "null", and a
 * toString that throws is logged and replaced by a marker naming the class, the identity hash and
 * the exception type. Surplus arguments are appended in square brackets, and surplus %s markers
 * stay as literal text.
 */
package app.report.encoding

import java.util.logging.Level
import java.util.logging.Logger

object LenientFormat {
    /**
     * Counts key-value pairs, so a key with three values adds three.
     */
    val com.google.common.collect.Multimap<*, *>.trackCount: Int get() = this.entries().size

    /** Formats the given template by replacing each "%s" with the next parameter. */
    fun format(template: String, vararg params: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val p = params as Array<Any?>
        for (index in p.indices) {
            val format = p.get(index)
            p.set(
                index, if (format == null) {
                    "null"
                } else
                    try {
                        format.toString()
                    } catch (exception: Exception) {
                        val str = format.javaClass.name + '@' + Integer.toHexString(
                            System.identityHashCode(format)
                        )
                        Logger.getLogger("com.google.common.base.Strings").log(
                            Level.WARNING,
                            "Exception during lenientFormat for $str",
                            exception
                        )
                        "<" + str + " threw " + exception.javaClass.name + ">"
                    }
            )
        }
        // Capacity estimate: 16 characters per argument plus the template length.
        val builder = StringBuilder(p.size * 16 + template.length)
        var templateStart = 0
        var paramIndex = 0
        while (paramIndex < p.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(p.get(paramIndex))
            templateStart = placeholderStart + 2
            ++paramIndex
        }
        builder.append(template, templateStart, template.length)
        // Example: format("x %s", 1, 2) gives x 1 [2], and format("%s of %s", 1) gives 1 of %s.
        if (paramIndex < p.size) {
            builder.append(" [")
            builder.append(p.get(paramIndex++))
            while (paramIndex < p.size) {
                builder.append(", ")
                builder.append(p.get(paramIndex++))
            }
            builder.append(']')
        }
        return builder.toString()
    }
}
