package com.tm.rentedex.network

import java.util.concurrent.ConcurrentHashMap

/**
 * Central runtime endpoint resolver.
 *
 * The endpoint *values* live only in [EncryptedEndpoints], XOR-encoded.
 * Each value is decoded on first access and kept in this singleton's
 * memory for the life of the process.
 *
 * Keys are referenced by **name**.
 *
 * The host accessors ([infoBaseUrl], [primaryBaseUrl],
 * [productionBaseUrl], [alternateBaseUrl]) are `by lazy`, so each host
 * is resolved once per process. The raw [value]-by-key path remains for
 * any other key.
 */
object ApiEndpoints {

    // ── Host accessors — each resolved once per process. ──────────────
    val infoBaseUrl:       String by lazy { value("server_url_info") }
    val primaryBaseUrl:    String by lazy { value("server_url") }
    val productionBaseUrl: String by lazy { value("server_url_production") }
    val alternateBaseUrl:  String by lazy { value("server_url_alternate") }

    /** Decoded values memoised for the process lifetime.
     *  [ConcurrentHashMap.putIfAbsent] resolves the double-compute race
     *  without a lock. */
    private val decrypted = ConcurrentHashMap<String, String>()

    /** XOR-decodes an entry with the key from [xorKey]. Reached only on
     *  a cache miss. */
    private fun decrypt(cipher: ByteArray): String {
        val key = xorKey()
        // The key repeats over the cipher: with a 4-byte key, cipher byte 9 uses key byte 9 % 4 =
        // 1.
        val bytes = ByteArray(cipher.size) { i ->
            (cipher[i].toInt() xor key[i % key.size].toInt()).toByte()
        }
        return String(bytes, Charsets.UTF_8)
    }

    private fun xorKey(): ByteArray {
        // k1 and k2 must match in length, otherwise every cache miss throws
        // IllegalArgumentException.
        require(EncryptedEndpoints.K1.size == EncryptedEndpoints.K2.size) { "Failed requirement." }
        return ByteArray(EncryptedEndpoints.K1.size) { i ->
            (EncryptedEndpoints.K1[i].toInt() xor EncryptedEndpoints.K2[i].toInt()).toByte()
        }
    }

    /**
     * Resolve an endpoint value by stable key name.
     *
     * Throws [IllegalStateException] when the key isn't in
     * [EncryptedEndpoints.ENTRIES].
     *
     * Memoised in [decrypted] — the first call per key per process does
     * the decoding; every subsequent call is a ConcurrentHashMap lookup.
     */
    fun value(key: String): String {
        // Cache hits return here without rebuilding the key.
        decrypted[key]?.let { return it }
        val blob = EncryptedEndpoints.ENTRIES[key]
            ?: error("Unknown endpoint key: $key")
        val plain = decrypt(blob)
        // If another thread stored this key first, its string wins, so every caller gets one value
        // per key.
        return decrypted.putIfAbsent(key, plain) ?: plain
    }

    /**
     * Resolve a query-parameter key. Reads from the same store as
     * [value] and is memoised through it.
     */
    fun name(key: String): String = value(key)

    /**
     * Build a `LinkedHashMap<String, String>` of query params, dropping
     * null values. Insertion order is preserved.
     *
     * Wire names look up via [name] (memoised).
     */
    fun params(vararg pairs: Pair<String, String?>): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        for ((key, value) in pairs) {
            // Null values are skipped before name() runs, so their keys are never looked up and
            // cannot throw.
            if (value != null) out[name(key)] = value
        }
        return out
    }

    /**
     * Path resolver. Returns the raw template; combine with the
     * appropriate host accessor and any `{placeholder}` substitutions to
     * build the full URL. Same cached decoding as [value].
     */
    fun path(key: String): String = value(key)

    /**
     * Build a fully-resolved URL from a base host + path key + named
     * substitutions. Replaces each `{name}` in the template with the
     * matching value from [args].
     *
     * Trailing slashes on [base] and leading slashes on the template are
     * stripped so the two are joined by exactly one slash.
     */
    fun url(
        base: String,
        pathKey: String,
        args: Map<String, String> = emptyMap(),
    ): String {
        var template = path(pathKey)
        for ((name, value) in args) {
            // Args apply in map order, and placeholders with no matching arg stay as literal
            // "{name}" text.
            template = template.replace("{$name}", value)
        }
        // Example: base "h/" and template "/a/b" give "h/a/b"; an empty template still leaves a
        // trailing slash.
        return base.trimEnd('/') + "/" + template.trimStart('/')
    }
}
