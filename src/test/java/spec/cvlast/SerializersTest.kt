/*
 * Checks the generated serializer closures for CVL and spec types. Each closure writes a value as
 * a JSON object whose type field is the full dotted class name and reads it back. Its output
 * matches what the class's own serializer() writes. Singleton objects decode to the same instance,
 * and a type name the closure does not list raises SerializationException.
 */
package spec.cvlast

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType
import spec.cvlast.CVLType.PureCVLType.Primitive.UIntK
import spec.cvlast.SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck

class SerializersTest {
    @Test
    fun `a type is written under its full name and read back`() {
        val primitive = CVLTypePureCVLTypePrimitiveCompanionCachedSerializerDelegateClosure()
        val text = Json.encodeToString(primitive, UIntK(256))
        // k is UIntK's width, written beside the type tag.
        assertEquals("""{"type":"spec.cvlast.CVLType.PureCVLType.Primitive.UIntK","k":256}""", text)
        assertEquals(UIntK(256), Json.decodeFromString(primitive, text))
        // Primitive's own serializer writes the same text, so either can read the other's output.
        assertEquals(text, Json.encodeToString(CVLType.PureCVLType.Primitive.serializer(), UIntK(256)))
    }

    @Test
    fun `an object is read back as the same instance`() {
        // Each of these three closures both encodes and decodes StringType.
        for (serializer in listOf(
            CVLTypePureCVLTypeDynamicArrayBytes1ArrayCompanionCachedSerializerDelegateClosure(),
            CVLTypePureCVLTypeDynamicArrayCompanionCachedSerializerDelegateClosure(),
            CVLTypePureCVLTypeDynamicArrayStringTypeCachedSerializerDelegateClosure(),
        )) {
            // StringType decodes to the existing singleton rather than a new copy.
            assertSame(StringType, Json.decodeFromString(serializer, Json.encodeToString(serializer, StringType)))
        }
    }

    @Test
    fun `spec types round-trip through the Single serializer`() {
        val single = SpecTypeSingleCompanionCachedSerializerDelegateClosure()
        val file = Json.encodeToString(single, SpecType.Single.FromUser.SpecFile)
        assertSame(SpecType.Single.FromUser.SpecFile, Json.decodeFromString(single, file))
        // LeftOperand is constructed rather than a singleton, so its decode is checked by type and
        // not identity. Its JSON holds only the type field.
        val check = Json.encodeToString(single, AssertTautologyCheck.LeftOperand())
        assertEquals("""{"type":"spec.cvlast.SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.LeftOperand"}""", check)
        assertInstanceOf(AssertTautologyCheck.LeftOperand::class.java, Json.decodeFromString(single, check))
        assertEquals(check, Json.encodeToString(SpecType.serializer(), AssertTautologyCheck.LeftOperand()))
    }

    @Test
    fun `a type name that the serializer does not list is refused`() {
        val bytes1 = CVLTypePureCVLTypeDynamicArrayBytes1ArrayCompanionCachedSerializerDelegateClosure()
        assertThrows<SerializationException> {
            // WordAligned follows the same naming but is not in the Bytes1Array closure's list, so
            // decoding fails.
            Json.decodeFromString(bytes1, """{"type":"spec.cvlast.CVLType.PureCVLType.DynamicArray.WordAligned"}""")
        }
    }
}
