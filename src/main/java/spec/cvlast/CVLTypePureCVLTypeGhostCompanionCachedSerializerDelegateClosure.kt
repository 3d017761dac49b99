/*
 * Builds the sealed-class serializer for Ghost with two registered subtypes, Function and Mapping.
 * Each delegates to its own generated serializer(), so this file needs no object serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypeGhostCompanionCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * Deserialization chooses between Function and Mapping by serial name, and any other name is
     * rejected. The cast to KSerializer<Any> is unchecked because generics are erased.
     */
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<CVLType.PureCVLType.Ghost>("spec.cvlast.CVLType.PureCVLType.Ghost", CVLType.PureCVLType.Ghost::class, arrayOf(CVLType.PureCVLType.Ghost.Function::class, CVLType.PureCVLType.Ghost.Mapping::class), arrayOf(CVLType.PureCVLType.Ghost.Function.serializer(), CVLType.PureCVLType.Ghost.Mapping.serializer()), emptyArray()) as KSerializer<Any>
}
