/*
 * Returns an ObjectSerializer for the PackedBytes singleton and creates a new one on each call. It
 * writes an empty structure, and decoding yields the same PackedBytes instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypeDynamicArrayPackedBytesCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial name must match the one used for PackedBytes inside the DynamicArray and
     * Bytes1Array sealed serializers.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer<CVLType.PureCVLType.DynamicArray.PackedBytes>("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes", CVLType.PureCVLType.DynamicArray.PackedBytes, emptyArray()) as KSerializer<Any>
}
