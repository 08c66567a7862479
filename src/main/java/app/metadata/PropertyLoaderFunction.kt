/*
 * Singleton function object that takes a PropertyDeserializer and a proto property, calls
 * loadProperty on them, and reports that method's name, owning class and JVM signature for
 * reflection.
 */
package app.metadata

import deserialization.PropertyDeserializer
import proto.ProtoProperty
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object PropertyLoaderFunction : FunctionReference(2), Function2<PropertyDeserializer, ProtoProperty, Any?> {
    /**
     * The result is whatever loadProperty returns, unchanged.
     */
    override fun invoke(p1: PropertyDeserializer, p2: ProtoProperty): Any? = p1.loadProperty(p2)

    override val name: String
        get() = "loadProperty"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(PropertyDeserializer::class.java)

    override fun getSignature(): String = "loadProperty(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Property;)Lorg/jetbrains/kotlin/descriptors/PropertyDescriptor;"
}
