package com.tm.rentedex.realmModels

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cache of seller contact info (seller + extra phones) per product, keyed by product id and type.
 *
 * All Realm access runs on Dispatchers.IO.
 */
object ProductContactStore {

    const val TYPE_CAR = "CAR"
    const val TYPE_PART = "PART"
    const val TYPE_OTHER = "OTHER"

    private const val MAX_PER_TYPE = 1000

    /**
     * Null, empty or up to 3-char input yields an empty list. Parts of 0 or 1 chars are dropped,
     * so "123, 456,9" gives ["123", "456"].
     */
    fun parseExtra(raw: String?): List<String> {
        if (raw.isNullOrEmpty() || raw.length <= 3) return emptyList()
        return raw.split(",").map { it.trim() }.filter { it.length > 1 }
    }

    /**
     * Returns the saved phones for a product, or null if none are cached.
     * When [contactUpdate] is non-zero and not older than the entry's last-seen time, the entry
     * is deleted and null is returned.
     */
    suspend fun apply(type: String, productId: String, contactUpdate: Long): SavedProductPhones? =
        withContext(Dispatchers.IO) {
            val id = productId.trim()
            if (id.isEmpty()) return@withContext null
            // Must run before get(), which throws while uninitialized.
            RealmProvider.init()
            val realm = RealmProvider.get()

            // The lookup and the stale delete share one write transaction, so no save can land
            // between them.
            val entry = realm.write {
                val contact = query<ProductContact>(
                    "productId == $0 AND type == $1",
                    id, type
                ).find().firstOrNull() ?: return@write null

                // Zero disables the staleness check. An equal timestamp also counts as stale.
                if (contactUpdate != 0L && contactUpdate >= contact.lastSeenTime) {
                    delete(contact)
                    return@write null
                }
                SavedProductPhones(
                    sellerPhoneNumber = contact.sellerPhoneNumber,
                    extraPhoneNumbers = parseExtra(contact.extraPhoneNumber)
                )
            }
            entry
        }

    /** Saves (upserts) seller contact info for a product and enforces the per-type size cap. */
    suspend fun save(type: String, productId: String, phone: String, extra: List<String>) =
        withContext(Dispatchers.IO) {
            val id = productId.trim()
            if (id.isEmpty()) return@withContext
            RealmProvider.init()
            val now = System.currentTimeMillis()
            // Joined with "," to match the split in parseExtra, so a number containing a comma is
            // read back as separate parts.
            val joined = extra.joinToString(",")
            val realm = RealmProvider.get()
            realm.write { runSaveContact(id, type, phone, joined, now) }
        }

    private fun MutableRealm.runSaveContact(
        productId: String,
        type: String,
        phone: String,
        extraPhones: String,
        lastSeen: Long
    ) {
        // Same key as apply(): trimmed product id plus type.
        val existing = query<ProductContact>(
            "productId == $0 AND type == $1",
            productId, type
        ).find().firstOrNull()

        if (existing == null) {
            copyToRealm(ProductContact().apply {
                this.type = type
                this.productId = productId
                sellerPhoneNumber = phone
                extraPhoneNumber = extraPhones
                lastSeenTime = lastSeen
            })
        } else {
            existing.sellerPhoneNumber = phone
            existing.extraPhoneNumber = extraPhones
            existing.lastSeenTime = lastSeen
        }

        // Evict the oldest entry of this type once the cap is reached.
        val count = query<ProductContact>("type == $0", type).count().find()
        // The count includes the entry just saved. Only one entry is deleted per save, so a type
        // at 1000 drops back to 999.
        if (count >= MAX_PER_TYPE) {
            query<ProductContact>("type == $0", type)
                .sort("lastSeenTime", Sort.ASCENDING)
                .first()
                .find()
                ?.let { delete(it) }
        }
    }
}
