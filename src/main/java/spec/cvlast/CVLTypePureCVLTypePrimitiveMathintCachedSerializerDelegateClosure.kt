/*
 * Returns an ObjectSerializer for the Mathint singleton and creates a new one on each call.
 * Encoding writes an empty structure, and decoding yields the existing Mathint object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypePrimitiveMathintCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial name must match the Mathint entry at index 0 of the Primitive sealed serializer.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer<CVLType.PureCVLType.Primitive.Mathint>("spec.cvlast.CVLType.PureCVLType.Primitive.Mathint", CVLType.PureCVLType.Primitive.Mathint, emptyArray()) as KSerializer<Any>
}
