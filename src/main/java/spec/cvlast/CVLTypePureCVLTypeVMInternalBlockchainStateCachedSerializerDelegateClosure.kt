/*
 * Returns an ObjectSerializer for the BlockchainState singleton and creates a new one on each
 * call. It writes an empty structure, and decoding returns the same BlockchainState instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypeVMInternalBlockchainStateCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial name must match the BlockchainState entry registered in the VMInternal sealed
     * serializer.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer<CVLType.PureCVLType.VMInternal.BlockchainState>("spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainState", CVLType.PureCVLType.VMInternal.BlockchainState, emptyArray()) as KSerializer<Any>
}
