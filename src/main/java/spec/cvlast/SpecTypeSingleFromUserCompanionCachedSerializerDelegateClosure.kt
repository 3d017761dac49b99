/*
 * Builds the sealed-class serializer for SpecType.Single.FromUser, whose two subclasses SpecFile
 * and ImportedSpecFile are objects and so get ObjectSerializers. Encoding writes the chosen
 * object's serial name as its type tag, and decoding maps that tag back to the same object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

internal object SpecTypeSingleFromUserCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val superClass: KClass<SpecType.Single.FromUser> = SpecType.Single.FromUser::class
    val subClasses: Array<KClass<out SpecType.Single.FromUser>> = arrayOf(SpecType.Single.FromUser.SpecFile::class, SpecType.Single.FromUser.ImportedSpecFile::class)
    // Serial names here must follow the subclass order above and stay distinct, because the
    // library rejects duplicate names.
    val subSerializers: Array<KSerializer<out SpecType.Single.FromUser>> = arrayOf(ObjectSerializer("spec.cvlast.SpecType.Single.FromUser.SpecFile", SpecType.Single.FromUser.SpecFile, emptyArray()), ObjectSerializer("spec.cvlast.SpecType.Single.FromUser.ImportedSpecFile", SpecType.Single.FromUser.ImportedSpecFile, emptyArray()))
    return SealedClassSerializer("spec.cvlast.SpecType.Single.FromUser", superClass, subClasses, subSerializers, emptyArray()) as KSerializer<Any>
  }
}
