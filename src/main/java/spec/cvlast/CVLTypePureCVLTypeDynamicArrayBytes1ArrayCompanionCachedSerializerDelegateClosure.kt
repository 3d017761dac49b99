/*
 * Builds the sealed-class serializer for Bytes1Array with only two registered subtypes, StringType
 * and PackedBytes. Each is a singleton encoded by an ObjectSerializer, and decoding returns the
 * existing instance. The file-level suppression lets this file call library constructors that are
 * not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypeDynamicArrayBytes1ArrayCompanionCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The class array and the serializer array are matched by position, so both must keep the same
     * length and order.
     */
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<CVLType.PureCVLType.DynamicArray.Bytes1Array>("spec.cvlast.CVLType.PureCVLType.DynamicArray.Bytes1Array", CVLType.PureCVLType.DynamicArray.Bytes1Array::class, arrayOf(CVLType.PureCVLType.DynamicArray.StringType::class, CVLType.PureCVLType.DynamicArray.PackedBytes::class), arrayOf(ObjectSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType", CVLType.PureCVLType.DynamicArray.StringType, emptyArray()), ObjectSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes", CVLType.PureCVLType.DynamicArray.PackedBytes, emptyArray())), emptyArray()) as KSerializer<Any>
}
