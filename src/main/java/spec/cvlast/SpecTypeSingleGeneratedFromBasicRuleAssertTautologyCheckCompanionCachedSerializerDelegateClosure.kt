/*
 * Builds the sealed-class serializer for AssertTautologyCheck with four subclasses: LeftOperand,
 * RightOperand, IFFBothFalse and IFFBothTrue. Each subclass uses its own serializer(), and every
 * invoke call creates a new SealedClassSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

internal object SpecTypeSingleGeneratedFromBasicRuleAssertTautologyCheckCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val superClass: KClass<SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck> = SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck::class
    // Order matters: the serializer at index i in subSerializers handles the class at index i
    // here.
    val subClasses: Array<KClass<out SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck>> = arrayOf(SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.LeftOperand::class, SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.RightOperand::class, SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.IFFBothFalse::class, SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.IFFBothTrue::class)
    // For example, index 2 pairs IFFBothFalse with IFFBothFalse.serializer(). If the arrays differ
    // in length, the SealedClassSerializer constructor throws, and swapping two entries would bind
    // a class to the wrong serializer.
    val subSerializers: Array<KSerializer<out SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck>> = arrayOf(SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.LeftOperand.serializer(), SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.RightOperand.serializer(), SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.IFFBothFalse.serializer(), SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.IFFBothTrue.serializer())
    return SealedClassSerializer("spec.cvlast.SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck", superClass, subClasses, subSerializers, emptyArray()) as KSerializer<Any>
  }
}
