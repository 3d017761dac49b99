/*
 * Builds the polymorphic serializer for the sealed SpecType.Group, pairing InvariantCheck with its
 * own serializer() and the StaticEnvFree object with an ObjectSerializer. Each invoke call creates
 * a new serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

internal object SpecTypeGroupCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val superClass: KClass<SpecType.Group> = SpecType.Group::class
    val subClasses: Array<KClass<out SpecType.Group>> = arrayOf(SpecType.Group.InvariantCheck::class, SpecType.Group.StaticEnvFree::class)
    // Entries pair with subClasses by index, so both arrays must keep the same order and length.
    val subSerializers: Array<KSerializer<out SpecType.Group>> = arrayOf(SpecType.Group.InvariantCheck.serializer(), ObjectSerializer("spec.cvlast.SpecType.Group.StaticEnvFree", SpecType.Group.StaticEnvFree, emptyArray()))
    return SealedClassSerializer("spec.cvlast.SpecType.Group", superClass, subClasses, subSerializers, emptyArray()) as KSerializer<Any>
  }
}
