/*
 * Builds the sealed-class serializer for AssertVacuousCheck, covering AssertVacuousCheckRegular
 * and AssertVacuousCheckInv. Each is handled by its own serializer() and told apart in encoded
 * data by its serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

internal object SpecTypeSingleGeneratedFromBasicRuleAssertVacuousCheckCompanionCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val superClass: KClass<SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck> = SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck::class
    // Index 0 holds AssertVacuousCheckRegular and index 1 holds AssertVacuousCheckInv, matching
    // the serializers below. Adding a subclass means adding it to both arrays at the same
    // position.
    val subClasses: Array<KClass<out SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck>> = arrayOf(SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck.AssertVacuousCheckRegular::class, SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck.AssertVacuousCheckInv::class)
    val subSerializers: Array<KSerializer<out SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck>> = arrayOf(SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck.AssertVacuousCheckRegular.serializer(), SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck.AssertVacuousCheckInv.serializer())
    // The empty array gives the descriptor no class annotations.
    return SealedClassSerializer("spec.cvlast.SpecType.Single.GeneratedFromBasicRule.AssertVacuousCheck", superClass, subClasses, subSerializers, emptyArray()) as KSerializer<Any>
  }
}
