package query

/** A search query as it is compared and kept: trimmed, null when nothing is left. */
fun normalizeQuery(text: String?): String? = text?.trim()?.takeIf { it.isNotEmpty() }
