/*
 * Joins Encoder and CompositeEncoder into one interface that an implementer must satisfy in full.
 */
package app.json.serializers

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

public interface o_2 : Encoder, CompositeEncoder
