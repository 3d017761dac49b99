/*
 * Returns an ObjectSerializer for the Bool singleton and creates a new one on each call. It writes
 * no fields, and decoding returns the same Bool object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypePrimitiveBoolCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial name must match the Bool entry at index 7 of the Primitive sealed serializer.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer<CVLType.PureCVLType.Primitive.Bool>("spec.cvlast.CVLType.PureCVLType.Primitive.Bool", CVLType.PureCVLType.Primitive.Bool, emptyArray()) as KSerializer<Any>
}
