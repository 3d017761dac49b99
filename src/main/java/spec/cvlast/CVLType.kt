/*
 * A serializable sealed hierarchy of types, with VM on one side and every other type under
 * PureCVLType, grouped by further sealed classes. Fixed types are objects, and types with a
 * parameter are data classes holding k. The serializers in this package list the concrete leaves
 * in parallel arrays, so a new leaf must be added there too.
 */
package spec.cvlast

import kotlinx.serialization.Serializable

/**
 * The types of CVL expressions, and of the VM values that CVL reads.
 */
@Serializable
sealed class CVLType {
    /**
     * A plain class without data, so two instances are equal only when they are the same object.
     * The same holds for Sort, Struct, Enum and the other plain classes here.
     */
    @Serializable
    class VM : CVLType()

    @Serializable
    sealed class PureCVLType : CVLType() {
        @Serializable
        sealed class VMInternal : PureCVLType() {
            @Serializable
            object RawArgs : VMInternal()

            @Serializable
            object BlockchainState : VMInternal()
        }

        @Serializable
        sealed class Ghost : PureCVLType() {
            @Serializable
            class Function : Ghost()

            @Serializable
            class Mapping : Ghost()
        }

        @Serializable
        class Sort : PureCVLType()

        @Serializable
        sealed class Primitive : PureCVLType() {
            @Serializable
            object Mathint : Primitive()

            @Serializable
            object AccountIdentifier : Primitive()

            @Serializable
            class CodeContract : Primitive()

            @Serializable
            class NumberLiteral : Primitive()

            /**
             * As a data class, UIntK(k) equals any other UIntK with the same k.
             */
            @Serializable
            data class UIntK(val k: Int) : Primitive()

            @Serializable
            data class IntK(val k: Int) : Primitive()

            @Serializable
            data class BytesK(val k: Int) : Primitive()

            @Serializable
            object Bool : Primitive()

            @Serializable
            object HashBlob : Primitive()
        }

        /**
         * Implemented by DynamicArray, StaticArray and ArrayLiteral. It has its own sealed
         * serializer over the five concrete array types.
         */
        @Serializable
        sealed interface CVLArrayType

        @Serializable
        sealed class DynamicArray : PureCVLType(), CVLArrayType {
            @Serializable
            sealed class Bytes1Array : DynamicArray()

            @Serializable
            object StringType : Bytes1Array()

            @Serializable
            object PackedBytes : Bytes1Array()

            @Serializable
            class WordAligned : DynamicArray()
        }

        @Serializable
        class StaticArray : PureCVLType(), CVLArrayType

        @Serializable
        class ArrayLiteral : PureCVLType(), CVLArrayType

        @Serializable
        class Struct : PureCVLType()

        @Serializable
        class Enum : PureCVLType()

        @Serializable
        class UserDefinedValueType : PureCVLType()

        @Serializable
        object Bottom : PureCVLType()

        @Serializable
        object Void : PureCVLType()
    }
}
