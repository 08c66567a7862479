package serial.descriptors

import com.google.android.gms.internal.mlkit_code_scanner.C_2

/**
 * Describes a serialized type: its name, kind, and elements indexed from 0 until elementsCount.
 */
public interface Descriptor {
  public val serialName: kotlin.String

  public val annotations: kotlin.collections.List<kotlin.Annotation>

  public val isNullable: kotlin.Boolean

  public val kind: C_2

  public val elementsCount: kotlin.Int

  public fun getElementName(index: kotlin.Int): kotlin.String

  public fun getElementDescriptor(index: kotlin.Int): Descriptor
}
