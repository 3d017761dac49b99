/*
 * Builds the sealed-class serializer for SpecType.Single.EnvFree, whose only registered subclass
 * is Static, delegating to Static's own serializer().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

internal object SpecTypeSingleEnvFreeCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val superClass: KClass<SpecType.Single.EnvFree> = SpecType.Single.EnvFree::class
    // With a single entry, encoding any EnvFree subclass not listed here fails at run time with a
    // SerializationException.
    val subClasses: Array<KClass<out SpecType.Single.EnvFree>> = arrayOf(SpecType.Single.EnvFree.Static::class)
    val subSerializers: Array<KSerializer<out SpecType.Single.EnvFree>> = arrayOf(SpecType.Single.EnvFree.Static.serializer())
    return SealedClassSerializer("spec.cvlast.SpecType.Single.EnvFree", superClass, subClasses, subSerializers, emptyArray()) as KSerializer<Any>
  }
}
