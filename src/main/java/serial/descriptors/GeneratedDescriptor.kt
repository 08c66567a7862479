/*
 * Copies a DescriptorBuilder's element names, element descriptors and annotations into fixed
 * arrays at construction and derives a name set and a name-to-index map from them. Equality needs
 * the same serial name, type parameters and element count, plus element descriptors that match
 * pairwise by serial name and kind. The hash uses only the serial name and type parameters.
 * toString lists each element as name and type.
 */
package serial.descriptors

import com.google.android.gms.internal.mlkit_code_scanner.C_2
import support.DescriptorArrays
import support.ElementNameCache

public class GeneratedDescriptor public constructor(
    serialName: kotlin.String,
    serialKind: C_2,
    elementsCount: kotlin.Int,
    typeParameters: kotlin.collections.List<Descriptor>,
    builder: DescriptorBuilder,
) : Descriptor,
    ElementNameCache {
    public override val serialName: kotlin.String = serialName

    public override val kind: C_2 = serialKind

    public override val elementsCount: kotlin.Int = elementsCount

    public override val annotations: List<Annotation> = builder.annotations
    /**
     * Backs serialNames; duplicate names collapse here while elementNames keeps every entry.
     */
    private val elementNameSet: kotlin.collections.HashSet<String> = builder.elementNames.toHashSet()

    private val elementNames: kotlin.Array<String> = builder.elementNames.toTypedArray()

    private val elementDescriptors: kotlin.Array<Descriptor> = DescriptorArrays.fromList(builder.elementDescriptors)

    private val typeParameterDescriptors: kotlin.Array<List<Annotation>> = builder.typeParameterDescriptors.toTypedArray()

    init {
        kotlin.collections.s_2.Z(builder.pendingItems)
    }

    /**
     * When names repeat, toMap keeps the last index; e.g. names [a, b, a] map a to 2.
     */
    private val elementIndices: kotlin.collections.Map<String, Int> = elementNames.withIndex().map { indexed -> Pair<String, Int>(indexed.value, indexed.index) }.toMap()

    private val typeParameterArray: kotlin.Array<Descriptor> = DescriptorArrays.fromList(typeParameters)

    // Computed once on first use; consistent with equals()
    private val hashCodeLazy: Lazy<Int> =
        lazy {
            // Uses only fields that equals also compares, so two descriptors named Car without
            // type parameters but with different elements share a hash.
            31 * serialName.hashCode() + typeParameterArray.contentHashCode()
        }

    public override val serialNames: Set<String>
        get() = elementNameSet

    public override val isNullable: Boolean
        get() = false

    /**
     * An index outside 0 until elementsCount throws ArrayIndexOutOfBoundsException.
     */
    public override fun getElementName(index: Int): kotlin.String = elementNames[index]

    public override fun getElementDescriptor(index: Int): Descriptor = elementDescriptors[index]

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is GeneratedDescriptor) return false
        return if (serialName == other.serialName && typeParameterArray.contentEquals(other.typeParameterArray)) {
            if (elementsCount != other.elementsCount) {
                false
            } else {
                for (idx in 0 until elementsCount) {
                    // Elements are compared by serial name and kind only, not through equals, and
                    // element names are never compared, so [x: Int] equals [y: Int].
                    if (elementDescriptors[idx].serialName != other.getElementDescriptor(idx).serialName ||
                        elementDescriptors[idx].kind != other.getElementDescriptor(idx).kind
                    ) {
                        return false
                    }
                }
                true
            }
        } else {
            false
        }
    }

    public override fun hashCode(): kotlin.Int {
        return hashCodeLazy.value
    }

    public override fun toString(): kotlin.String {
        val range = 0 until elementsCount
        // E.g. Car with one element id of kotlin.Int gives "Car(id: kotlin.Int)"; no elements give
        // "Car()".
        return range.joinToString(", ", "$serialName(", ")") { idx ->
            "${getElementName(idx)}: ${getElementDescriptor(idx).serialName}"
        }
    }
}
