/*
 * Assembles the sealed serializer for the array branch of CVLType, pairing five array classes with
 * their serializers by index, just as the serializer for all of CVLType does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

// Builds the polymorphic serializer over every concrete array type.
private object CVLTypePureCVLTypeCVLArrayTypeCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val superClass = CVLType.PureCVLType.CVLArrayType::class
    val subClasses = arrayOf<KClass<out CVLType.PureCVLType.CVLArrayType>>(CVLType.PureCVLType.DynamicArray.StringType::class, CVLType.PureCVLType.DynamicArray.PackedBytes::class, CVLType.PureCVLType.DynamicArray.WordAligned::class, CVLType.PureCVLType.StaticArray::class, CVLType.PureCVLType.ArrayLiteral::class)
    // These serial names match the ones in the CVLType-wide list, so an array value carries the
    // same type tag whichever of the two serializers writes it; keep both lists in step when
    // adding an array type.
    val serializers = arrayOf<KSerializer<out CVLType.PureCVLType.CVLArrayType>>(
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType>("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType", CVLType.PureCVLType.DynamicArray.StringType),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes>("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes", CVLType.PureCVLType.DynamicArray.PackedBytes),
        CVLType.PureCVLType.DynamicArray.WordAligned.serializer(), CVLType.PureCVLType.StaticArray.serializer(), CVLType.PureCVLType.ArrayLiteral.serializer())
    // The base serial name differs from the CVLType one and names only this polymorphic
    // descriptor.
    return SealedClassSerializer(
      "spec.cvlast.CVLType.PureCVLType.CVLArrayType",
      superClass, subClasses, serializers
    ) as KSerializer<Any>
  }
}
