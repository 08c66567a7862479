/*
 * Declares a serial type's name, annotations, nullability, SerialKind and element count, and looks
 * up each element's name and descriptor by index.
 */
package serial.descriptors

import kotlinx.serialization.descriptors.SerialKind

public interface Descriptor {
  public val serialName: kotlin.String

  public val annotations: kotlin.collections.List<kotlin.Annotation>

  public val isNullable: kotlin.Boolean

  public val kind: SerialKind

  public val elementsCount: kotlin.Int

  public fun getElementName(index: kotlin.Int): kotlin.String

  public fun getElementDescriptor(index: kotlin.Int): Descriptor
}
