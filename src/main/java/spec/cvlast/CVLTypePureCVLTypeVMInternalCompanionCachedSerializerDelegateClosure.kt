/*
 * Builds the sealed-class serializer for VMInternal over its two singleton subtypes, RawArgs and
 * BlockchainState. Each is encoded as an empty structure by an ObjectSerializer, and decoding
 * returns the existing instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypeVMInternalCompanionCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial names here match those in the standalone RawArgs and BlockchainState closures.
     * Only that name identifies the subtype in encoded data, so both places must agree.
     */
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<CVLType.PureCVLType.VMInternal>("spec.cvlast.CVLType.PureCVLType.VMInternal", CVLType.PureCVLType.VMInternal::class, arrayOf(CVLType.PureCVLType.VMInternal.RawArgs::class, CVLType.PureCVLType.VMInternal.BlockchainState::class), arrayOf(ObjectSerializer<CVLType.PureCVLType.VMInternal.RawArgs>("spec.cvlast.CVLType.PureCVLType.VMInternal.RawArgs", CVLType.PureCVLType.VMInternal.RawArgs, emptyArray()), ObjectSerializer<CVLType.PureCVLType.VMInternal.BlockchainState>("spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainState", CVLType.PureCVLType.VMInternal.BlockchainState, emptyArray())), emptyArray()) as KSerializer<Any>
}
