/*
 * Builds the sealed-class serializer for Primitive over nine subtypes. Four are singletons handled
 * by ObjectSerializer: Mathint, AccountIdentifier, Bool and HashBlob. The other five reuse their
 * generated serializer(): CodeContract, NumberLiteral, UIntK, IntK and BytesK. Decoding picks the
 * subtype by serial name, so a name outside these nine fails.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The suppression covers the conversion from KSerializer<Primitive> to KSerializer<Any>, which
 * erasure cannot check at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal object CVLTypePureCVLTypePrimitiveCompanionCachedSerializerDelegateClosure : () -> KSerializer<Any> {
    /**
     * Entries are paired by index. For example, index 7 matches Bool::class with the Bool
     * ObjectSerializer. Reordering only one array would pair a class with another type's
     * serializer.
     */
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<CVLType.PureCVLType.Primitive>("spec.cvlast.CVLType.PureCVLType.Primitive", CVLType.PureCVLType.Primitive::class, arrayOf(CVLType.PureCVLType.Primitive.Mathint::class, CVLType.PureCVLType.Primitive.AccountIdentifier::class, CVLType.PureCVLType.Primitive.CodeContract::class, CVLType.PureCVLType.Primitive.NumberLiteral::class, CVLType.PureCVLType.Primitive.UIntK::class, CVLType.PureCVLType.Primitive.IntK::class, CVLType.PureCVLType.Primitive.BytesK::class, CVLType.PureCVLType.Primitive.Bool::class, CVLType.PureCVLType.Primitive.HashBlob::class), arrayOf(ObjectSerializer<CVLType.PureCVLType.Primitive.Mathint>("spec.cvlast.CVLType.PureCVLType.Primitive.Mathint", CVLType.PureCVLType.Primitive.Mathint, emptyArray()), ObjectSerializer<CVLType.PureCVLType.Primitive.AccountIdentifier>("spec.cvlast.CVLType.PureCVLType.Primitive.AccountIdentifier", CVLType.PureCVLType.Primitive.AccountIdentifier, emptyArray()), CVLType.PureCVLType.Primitive.CodeContract.serializer(), CVLType.PureCVLType.Primitive.NumberLiteral.serializer(), CVLType.PureCVLType.Primitive.UIntK.serializer(), CVLType.PureCVLType.Primitive.IntK.serializer(), CVLType.PureCVLType.Primitive.BytesK.serializer(), ObjectSerializer<CVLType.PureCVLType.Primitive.Bool>("spec.cvlast.CVLType.PureCVLType.Primitive.Bool", CVLType.PureCVLType.Primitive.Bool, emptyArray()), ObjectSerializer<CVLType.PureCVLType.Primitive.HashBlob>("spec.cvlast.CVLType.PureCVLType.Primitive.HashBlob", CVLType.PureCVLType.Primitive.HashBlob, emptyArray())), emptyArray()) as KSerializer<Any>
}
