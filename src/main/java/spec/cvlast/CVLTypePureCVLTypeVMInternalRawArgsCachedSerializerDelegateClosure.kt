/*
 * Returns an ObjectSerializer for the RawArgs singleton and creates a new one on each call. It
 * encodes no fields, and decoding returns the same RawArgs object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypeVMInternalRawArgsCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial name must match the RawArgs entry at index 0 of the VMInternal sealed serializer.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer<CVLType.PureCVLType.VMInternal.RawArgs>("spec.cvlast.CVLType.PureCVLType.VMInternal.RawArgs", CVLType.PureCVLType.VMInternal.RawArgs, emptyArray()) as KSerializer<Any>
}
