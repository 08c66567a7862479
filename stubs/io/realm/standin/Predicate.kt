// Stand-in for Realm's query language (shared by the io.realm and io.realm.kotlin stand-ins).
// Realm has no usable JVM build here, so the filters the app passes ("advId == $0",
// "position IN $0", "type == $0 AND searchId != $1", "TRUEPREDICATE" ...) are parsed here and
// evaluated on the stored objects: comparisons (==, =, !=, <>, <, <=, >, >=, IN) between property
// paths, $n arguments and literals (numbers, 'text', "text", true, false, null), joined by
// AND/&&, OR/||, NOT/! and parentheses.
package io.realm.standin

import java.lang.reflect.Field

fun interface Predicate {
    fun test(obj: Any): Boolean

    companion object {
        /** Parses [query] for objects of [type]; property names are checked against the class. */
        fun parse(type: Class<*>, query: String, args: Array<out Any?>): Predicate = Parser(type, query, args).parse()
    }
}

private class Parser(private val type: Class<*>, private val text: String, private val args: Array<out Any?>) {
    private val tokens = tokenize(text)
    private var pos = 0

    fun parse(): Predicate {
        val predicate = or()
        // Realm's trailing SORT, DISTINCT and LIMIT clauses are left over after the filter and
        // fail here as unexpected.
        if (pos < tokens.size) fail("unexpected '${tokens[pos]}'")
        return predicate
    }

    private fun peek(): String? = tokens.getOrNull(pos)

    private fun accept(vararg words: String): Boolean {
        val token = peek() ?: return false
        if (words.none { it.equals(token, ignoreCase = true) }) return false
        pos++
        return true
    }

    private fun or(): Predicate {
        var left = and()
        while (accept("OR", "||")) {
            val l = left
            val r = and()
            left = Predicate { l.test(it) || r.test(it) }
        }
        return left
    }

    private fun and(): Predicate {
        var left = not()
        while (accept("AND", "&&")) {
            val l = left
            val r = not()
            left = Predicate { l.test(it) && r.test(it) }
        }
        return left
    }

    private fun not(): Predicate {
        if (accept("NOT", "!")) {
            val inner = not()
            return Predicate { !inner.test(it) }
        }
        if (accept("(")) {
            val inner = or()
            if (!accept(")")) fail("missing ')'")
            return inner
        }
        if (accept("TRUEPREDICATE")) return Predicate { true }
        if (accept("FALSEPREDICATE")) return Predicate { false }
        return comparison()
    }

    private fun comparison(): Predicate {
        val left = operand()
        val op = peek()?.uppercase() ?: fail("missing operator")
        // Only the listed comparisons exist, so BEGINSWITH, CONTAINS, ENDSWITH, LIKE and BETWEEN
        // fail here as unknown operators, though Realm's query language has them.
        if (op !in OPERATORS) fail("unknown operator '$op'")
        pos++
        val right = operand()
        return when (op) {
            "IN" -> Predicate { obj ->
                val value = left(obj)
                when (val list = right(obj)) {
                    is Iterable<*> -> list.any { ObjectStore.sameValue(value, it) }
                    is Array<*> -> list.any { ObjectStore.sameValue(value, it) }
                    else -> ObjectStore.sameValue(value, list)
                }
            }
            "==", "=" -> Predicate { ObjectStore.sameValue(left(it), right(it)) }
            "!=", "<>" -> Predicate { !ObjectStore.sameValue(left(it), right(it)) }
            else -> Predicate { obj ->
                val a = left(obj)
                val b = right(obj)
                if (a == null || b == null) return@Predicate false
                val c = ObjectStore.compareValues(a, b)
                when (op) {
                    "<" -> c < 0
                    "<=" -> c <= 0
                    ">" -> c > 0
                    else -> c >= 0
                }
            }
        }
    }

    private fun operand(): (Any) -> Any? {
        val token = peek() ?: fail("missing value")
        pos++
        val first = token[0]
        return when {
            first == '$' -> {
                val index = token.substring(1).toIntOrNull() ?: fail("bad argument '$token'")
                if (index >= args.size) fail("argument $token is not given")
                val value = args[index];
                { value }
            }
            first == '\'' || first == '"' -> {
                val value = token.substring(1, token.length - 1);
                { value }
            }
            first.isDigit() || first == '-' -> {
                val value: Number = token.toLongOrNull() ?: token.toDoubleOrNull() ?: fail("bad number '$token'");
                { value }
            }
            token.equals("true", ignoreCase = true) -> { _ -> true }
            token.equals("false", ignoreCase = true) -> { _ -> false }
            token.equals("null", ignoreCase = true) || token.equals("nil", ignoreCase = true) -> { _ -> null }
            first.isLetter() || first == '_' -> {
                val path: List<Field> = ObjectStore.path(type, token);
                { obj -> ObjectStore.valueAt(obj, path) }
            }
            else -> fail("unexpected '$token'")
        }
    }

    private fun fail(message: String): Nothing =
        throw IllegalArgumentException("Invalid query \"$text\" on ${type.simpleName}: $message")

    companion object {
        private val OPERATORS = setOf("==", "=", "!=", "<>", "<", "<=", ">", ">=", "IN")
        // Characters such as '[', '{' or '@' match no token, so Realm's [c] case modifier, {...}
        // list literals and @count or @size aggregates fail here, while Realm accepts them.
        private val TOKEN = Regex(
            "\\s*(\\\$\\d+|'[^']*'|\"[^\"]*\"|-?\\d+(?:\\.\\d+)?|[A-Za-z_][A-Za-z0-9_.]*|==|!=|<>|<=|>=|&&|\\|\\||[=<>!()])"
        )

        fun tokenize(text: String): List<String> {
            val tokens = ArrayList<String>()
            var at = 0
            while (at < text.length) {
                if (text.substring(at).isBlank()) break
                val match = TOKEN.matchAt(text, at)
                    ?: throw IllegalArgumentException("Invalid query \"$text\": cannot read from '${text.substring(at)}'")
                tokens.add(match.groupValues[1])
                at = match.range.last + 1
            }
            return tokens
        }
    }
}
