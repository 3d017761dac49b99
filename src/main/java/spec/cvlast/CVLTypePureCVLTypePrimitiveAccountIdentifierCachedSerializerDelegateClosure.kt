/*
 * Returns an ObjectSerializer for the AccountIdentifier singleton and creates a new one on each
 * call. Encoding writes an empty structure, and decoding returns the existing AccountIdentifier
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypePrimitiveAccountIdentifierCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * The serial name must match the AccountIdentifier entry inside the Primitive sealed
     * serializer.
     */
    override fun invoke(): KSerializer<Any> = ObjectSerializer<CVLType.PureCVLType.Primitive.AccountIdentifier>("spec.cvlast.CVLType.PureCVLType.Primitive.AccountIdentifier", CVLType.PureCVLType.Primitive.AccountIdentifier, emptyArray()) as KSerializer<Any>
}
