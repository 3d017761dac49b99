/*
 * Builds the kotlinx.serialization polymorphic serializer for PureCVLType from two parallel
 * arrays: the 24 concrete subclasses and the serializer for each, in the same order. Abstract
 * sealed groups such as Primitive, Ghost and Bytes1Array are not listed, since only concrete
 * classes occur as runtime values. The file-level Suppress lets this code reach declarations that
 * Kotlin's visibility rules would otherwise hide, such as ObjectSerializer from the internal
 * package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

// Builds the polymorphic serializer over every concrete subtype of PureCVLType.
private object CVLTypePureCVLTypeCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  /**
   * Returns a fresh serializer on every call, since nothing here is cached. Encoding picks the
   * entry whose class is exactly the value's runtime class and writes that entry's serial name as
   * the discriminator, so a PureCVLType whose class is absent from subClasses cannot be encoded.
   * Decoding goes the other way, from the stored name to the matching entry's serializer.
   */
  override operator fun invoke(): KSerializer<Any> {
    // The base class the serializer checks values against. With Json's default discriminator key,
    // UIntK(8) encodes as {"type":"spec.cvlast.CVLType.PureCVLType.Primitive.UIntK","k":8}, and
    // decoding that object yields an equal UIntK. Bottom encodes with only its type name and
    // decodes to the Bottom object itself. A value outside PureCVLType, such as CVLType.VM, is
    // rejected here; the CVLType serializer handles it instead.
    val superClass = CVLType.PureCVLType::class
    // This is the CVLType list minus CVLType.VM, which is not a PureCVLType. A new PureCVLType
    // subtype must be added here and in the CVLType serializer, at matching positions in both
    // arrays of each.
    val subClasses = arrayOf<KClass<out CVLType.PureCVLType>>(CVLType.PureCVLType.VMInternal.RawArgs::class, CVLType.PureCVLType.VMInternal.BlockchainState::class, CVLType.PureCVLType.Ghost.Function::class, CVLType.PureCVLType.Ghost.Mapping::class, CVLType.PureCVLType.Sort::class, CVLType.PureCVLType.Primitive.Mathint::class, CVLType.PureCVLType.Primitive.AccountIdentifier::class, CVLType.PureCVLType.Primitive.CodeContract::class, CVLType.PureCVLType.Primitive.NumberLiteral::class, CVLType.PureCVLType.Primitive.UIntK::class, CVLType.PureCVLType.Primitive.IntK::class, CVLType.PureCVLType.Primitive.BytesK::class, CVLType.PureCVLType.Primitive.Bool::class, CVLType.PureCVLType.Primitive.HashBlob::class, CVLType.PureCVLType.DynamicArray.StringType::class, CVLType.PureCVLType.DynamicArray.PackedBytes::class, CVLType.PureCVLType.DynamicArray.WordAligned::class, CVLType.PureCVLType.StaticArray::class, CVLType.PureCVLType.ArrayLiteral::class, CVLType.PureCVLType.Struct::class, CVLType.PureCVLType.Enum::class, CVLType.PureCVLType.UserDefinedValueType::class, CVLType.PureCVLType.Bottom::class, CVLType.PureCVLType.Void::class)
    // Singleton subtypes use ObjectSerializer with their full serial name, written as the type
    // discriminator. Renaming one breaks reading data stored earlier.
    val serializers = arrayOf<KSerializer<out CVLType.PureCVLType>>(
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.VMInternal.RawArgs>("spec.cvlast.CVLType.PureCVLType.VMInternal.RawArgs", CVLType.PureCVLType.VMInternal.RawArgs),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainState>("spec.cvlast.CVLType.PureCVLType.VMInternal.BlockchainState", CVLType.PureCVLType.VMInternal.BlockchainState),
        CVLType.PureCVLType.Ghost.Function.serializer(), CVLType.PureCVLType.Ghost.Mapping.serializer(), CVLType.PureCVLType.Sort.serializer(),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.Primitive.Mathint>("spec.cvlast.CVLType.PureCVLType.Primitive.Mathint", CVLType.PureCVLType.Primitive.Mathint),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.Primitive.AccountIdentifier>("spec.cvlast.CVLType.PureCVLType.Primitive.AccountIdentifier", CVLType.PureCVLType.Primitive.AccountIdentifier),
        CVLType.PureCVLType.Primitive.CodeContract.serializer(), CVLType.PureCVLType.Primitive.NumberLiteral.serializer(), CVLType.PureCVLType.Primitive.UIntK.serializer(), CVLType.PureCVLType.Primitive.IntK.serializer(), CVLType.PureCVLType.Primitive.BytesK.serializer(),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.Primitive.Bool>("spec.cvlast.CVLType.PureCVLType.Primitive.Bool", CVLType.PureCVLType.Primitive.Bool),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.Primitive.HashBlob>("spec.cvlast.CVLType.PureCVLType.Primitive.HashBlob", CVLType.PureCVLType.Primitive.HashBlob),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType>("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType", CVLType.PureCVLType.DynamicArray.StringType),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes>("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes", CVLType.PureCVLType.DynamicArray.PackedBytes),
        CVLType.PureCVLType.DynamicArray.WordAligned.serializer(), CVLType.PureCVLType.StaticArray.serializer(), CVLType.PureCVLType.ArrayLiteral.serializer(), CVLType.PureCVLType.Struct.serializer(), CVLType.PureCVLType.Enum.serializer(), CVLType.PureCVLType.UserDefinedValueType.serializer(),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.Bottom>("spec.cvlast.CVLType.PureCVLType.Bottom", CVLType.PureCVLType.Bottom),
        ObjectSerializer<spec.cvlast.CVLType.PureCVLType.Void>("spec.cvlast.CVLType.PureCVLType.Void", CVLType.PureCVLType.Void))
    // Construction fails if two entries share a serial name or the arrays differ in length. The
    // cast to KSerializer<Any> fits the Function0 signature.
    return SealedClassSerializer(
      "spec.cvlast.CVLType.PureCVLType",
      superClass, subClasses, serializers
    ) as KSerializer<Any>
  }
}
