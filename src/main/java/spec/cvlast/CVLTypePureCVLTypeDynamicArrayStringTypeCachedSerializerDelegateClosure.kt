/*
 * Returns an ObjectSerializer for the StringType singleton and creates a new one on each call. It
 * encodes an empty structure, and decoding gives back the same StringType instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypeDynamicArrayStringTypeCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial name must match the one registered for StringType in both sealed DynamicArray
     * serializers.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer<CVLType.PureCVLType.DynamicArray.StringType>("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType", CVLType.PureCVLType.DynamicArray.StringType, emptyArray()) as KSerializer<Any>
}
