/*
 * Builds the sealed-class serializer for DynamicArray over three subtypes. StringType and
 * PackedBytes are singletons handled by ObjectSerializer. WordAligned is a class, so its own
 * generated serializer() is reused instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypeDynamicArrayCompanionCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The arrays are matched by index: 0 is StringType, 1 is PackedBytes and 2 is WordAligned. A
     * new subtype has to be appended to both arrays at the same position.
     */
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<CVLType.PureCVLType.DynamicArray>("spec.cvlast.CVLType.PureCVLType.DynamicArray", CVLType.PureCVLType.DynamicArray::class, arrayOf(CVLType.PureCVLType.DynamicArray.StringType::class, CVLType.PureCVLType.DynamicArray.PackedBytes::class, CVLType.PureCVLType.DynamicArray.WordAligned::class), arrayOf(ObjectSerializer<CVLType.PureCVLType.DynamicArray.StringType>("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType", CVLType.PureCVLType.DynamicArray.StringType, emptyArray()), ObjectSerializer<CVLType.PureCVLType.DynamicArray.PackedBytes>("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes", CVLType.PureCVLType.DynamicArray.PackedBytes, emptyArray()), CVLType.PureCVLType.DynamicArray.WordAligned.serializer()), emptyArray()) as KSerializer<Any>
}
