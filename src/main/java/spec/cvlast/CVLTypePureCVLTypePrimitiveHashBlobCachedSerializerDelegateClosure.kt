/*
 * Returns an ObjectSerializer for the HashBlob singleton and creates a new one on each call. It
 * encodes an empty structure, and decoding returns that same HashBlob instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypePrimitiveHashBlobCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial name must match the HashBlob entry, the last of the nine in the Primitive sealed
     * serializer.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer<CVLType.PureCVLType.Primitive.HashBlob>("spec.cvlast.CVLType.PureCVLType.Primitive.HashBlob", CVLType.PureCVLType.Primitive.HashBlob, emptyArray()) as KSerializer<Any>
}
