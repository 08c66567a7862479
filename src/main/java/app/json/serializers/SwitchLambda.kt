/*
 * Gathers many small one-argument functions into one Function1 class and picks the body by
 * caseIndex on every call. The cases build a JSON element descriptor, render map entries as JSON
 * members, URL-encoded pairs or separator-joined text, and clear two Realm tables. Other cases
 * pick ids, names and labels from list items, filter values, or set the upload flags of photo
 * items. The index is fixed at construction and the cases share no state, so one instance always
 * runs the same body. Callers must pass the argument type their case casts to.
 */
package app.json.serializers

import android.widget.EditText
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.carProduct.brand.SelectedBrand
import com.tm.rentedex.carProduct.trim.CarModelTrimItem
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.common.city.CityItem
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.otherProduct.search.CategoryOptionValueUiState
import com.tm.rentedex.realmModels.AdvClickTime
import com.tm.rentedex.realmModels.AdvViewTime
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query
import java.net.URLEncoder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Each caseIndex selects a different function. p1 is cast to the type that case expects, so the
 * wrong argument type throws ClassCastException. Any index above 28 falls to the last branch.
 */
public class SwitchLambda(
    public val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Returns Unit for the side-effect cases; otherwise it returns a String, a Boolean, an id
     * value or a new ExtraPhotoItem, depending on caseIndex.
     */
    override fun invoke(p1: Any?): Any? {
        // A negative index also matches no case and lands in the last branch, just as an index
        // above 28 does.
        return when (caseIndex) {
            0 -> {
                // The builder is changed in place; this case returns Unit and leaves finishing the
                // descriptor to the owner of the builder.
                val builder = p1 as ClassSerialDescriptorBuilder
                // Element names are paired with JsonElement's element descriptors, and i follows
                // declaration order from 0 to 4.
                builder.element("JsonPrimitive", JsonElement.serializer().descriptor.getElementDescriptor(0))
                builder.element("JsonNull", JsonElement.serializer().descriptor.getElementDescriptor(1))
                builder.element("JsonLiteral", JsonElement.serializer().descriptor.getElementDescriptor(2))
                builder.element("JsonObject", JsonElement.serializer().descriptor.getElementDescriptor(3))
                builder.element("JsonArray", JsonElement.serializer().descriptor.getElementDescriptor(4))
                Unit
            }
            1 -> {
                // The entry's value must already be a JsonElement, because it is written with
                // toString, which gives its JSON text.
                val entry = p1 as Map.Entry<String, JsonElement>
                val key = entry.key
                val value = entry.value
                // Produces "key":value, with the key quoted and escaped and the value written
                // through its toString.
                buildString {
                    append('"')
                    // Escape the key with the JSON escape table
                    val escapes = Array(93) { c -> if (c < 0x20 || c == 0x22 || c == 0x5c) JsonPrimitive(c.toChar().toString()).toString().let { it.substring(1, it.length - 1) } else null }
                    // lastIndex marks the start of the unescaped run not yet copied. Each escape
                    // copies that run, then the replacement. For a 5-character key with one escape
                    // at index 2, this copies 0..2, then the escape, then 3..5.
                    var lastIndex = 0
                    // The escape table maps control characters below 0x20, the double quote and
                    // the backslash to the text JsonPrimitive writes for them, without its quotes;
                    // for the key a"b the quote maps to \" and the member starts "a\"b":.
                    for (index in key.indices) {
                        val ch = key[index]
                        // Characters whose code is at or beyond the table size, or whose entry is
                        // null, are copied unchanged.
                        if (ch.code < escapes.size && escapes[ch.code] != null) {
                            // Copies the plain run before the escaped character, from lastIndex up
                            // to but not including index.
                            append(key, lastIndex, index)
                            append(escapes[ch.code])
                            lastIndex = index + 1
                        }
                    }
                    // lastIndex stays 0 only when nothing was escaped, so the whole key is
                    // appended in one call. An escape at the last index leaves an empty tail.
                    if (lastIndex != 0) {
                        append(key, lastIndex, key.length)
                    } else {
                        append(key)
                    }
                    // The closing quote and the colon come straight before the value, giving
                    // "key":value with no spaces.
                    append("\":")
                    append(value.toString())
                }
            }
            2 -> {
                // The cast needs a MutableRealm, which Realm hands out only inside a write block,
                // so callers run this case from within a write.
                val realm = p1 as MutableRealm
                // Both tables are emptied in the same write transaction.
                realm.delete(realm.query<AdvViewTime>().find())
                val mutableRealm = realm
                mutableRealm.delete(mutableRealm.query<AdvClickTime>().find())
            }
            3 -> {
                val entry = p1 as Map.Entry<String, String>
                val key = entry.key
                val value = entry.value
                // Key and value are joined with U+001F.
                key + "\u001f" + value
            }
            4 -> {
                val brand = p1 as SelectedBrand
                // Labels: no models gives the brand name. One model with a non-blank name gives
                // "Brand Model". One model whose name is null or blank gives "Brand(1)". Three
                // models give "Brand(3)". The count comes from modelIds, not modelNames.
                if (brand.isModelIdsEmpty()) {
                    brand.brandName
                } else if (brand.modelIds.size == 1) {
                    // firstOrNull covers a modelNames list shorter than modelIds: one id with no
                    // names gives "Brand(1)".
                    val modelName = brand.modelNames.firstOrNull()
                    val combinedName: String?
                    if (modelName != null) {
                        val ifBlank = modelName.toString()
                        combinedName = if (ifBlank.isBlank()) null else ifBlank
                    } else {
                        combinedName = null
                    }
                    if (combinedName != null) {
                        brand.brandName + " " + combinedName
                    } else {
                        brand.brandName + "(1)"
                    }
                } else {
                    "${brand.brandName}(${brand.modelIds.size})"
                }
            }
            5 -> {
                val entry = p1 as Map.Entry<String, String>
                val key = entry.key
                val value = entry.value
                // Form-style encoding of both parts as UTF-8. A space becomes "+", so "a b" gives
                // "a+b".
                URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
            }
            6 -> {
                // Returns a Boolean, so this case serves as a filter predicate over trims.
                val selectedModel = p1 as CarModelTrimItem;
                // Keeps only trims that have a non-blank slug.
                !selectedModel.isSlugBlank
            }
            7 -> {
                // Case 7 maps a trim to its key.
                val it = p1 as CarModelTrimItem
                it.key
            }
            8 -> {
                // Builds the same key and value text as case 3.
                val entry = p1 as Map.Entry<String, String>
                val key = entry.key
                val value = entry.value
                key + "\u001f" + value
            }
            9 -> {
                // Cases 9 and 10 read the id and the name of one option value.
                val optionAttr = p1 as CategoryOptionValueUiState
                optionAttr.id
            }
            10 -> {
                val optionAttr = p1 as CategoryOptionValueUiState
                optionAttr.name
            }
            11 -> {
                // This case and cases 12, 13, 18 and 22 ignore the argument and return Unit.
                val error = p1 as Throwable
                Unit
            }
            12 -> {
                val error = p1 as Throwable
                Unit
            }
            13 -> {
                val extra = p1 as Throwable
                Unit
            }
            14 -> {
                val editText = p1 as EditText
                // Null text becomes "", so callers always get a String.
                editText.getText()?.toString() ?: ""
            }
            15 -> {
                // Cases 15 and 16 pick the name and the id of a city.
                val it = p1 as CityItem
                it.name
            }
            16 -> {
                val it = p1 as CityItem
                it.id
            }
            17 -> {
                // The argument must be a String, not a number, or the cast throws.
                val cityId = p1 as String
                // Filters out the city id "0".
                cityId != "0"
            }
            18 -> {
                val color = p1 as Int
                Unit
            }
            19 -> {
                // Cases 19 to 21 each return the id of one product or part item.
                val selectedPart = p1 as CarProductPartItem
                selectedPart.id
            }
            20 -> {
                val it = p1 as OtherProductItem2
                it.id
            }
            21 -> {
                val carProduct = p1 as CarProductItem
                carProduct.id
            }
            22 -> {
                val carProductUi = p1 as CarProductItem
                Unit
            }
            23 -> {
                val it = p1 as ExtraPhotoItem
                // Cases 23 and 25 to 28 return a copy marked uploading. Case 24 and the last branch
                // return a failed copy. The two flags are always set opposite.
                it.copy(uploading = true, failed = false)
            }
            24 -> {
                val it = p1 as ExtraPhotoItem
                it.copy(uploading = false, failed = true)
            }
            25 -> {
                val it = p1 as ExtraPhotoItem
                it.copy(uploading = true, failed = false)
            }
            26 -> {
                val it = p1 as ExtraPhotoItem
                it.copy(uploading = true, failed = false)
            }
            27 -> {
                val it = p1 as ExtraPhotoItem
                it.copy(uploading = true, failed = false)
            }
            28 -> {
                val it = p1 as ExtraPhotoItem
                it.copy(uploading = true, failed = false)
            }
            else -> {
                // Reached by every index outside 0 to 28, so a stray index still needs an
                // ExtraPhotoItem argument or the cast throws.
                val it = p1 as ExtraPhotoItem
                it.copy(uploading = false, failed = true)
            }
        }
    }

    /**
     * The provider is ignored, and the index is fixed at 13, which discards a Throwable.
     */
    public constructor(provider: Function0<*>) : this(13)
}
