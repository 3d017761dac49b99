/*
 * Returns an ObjectSerializer for the SpecFile singleton, so decoding never builds a new object.
 * The unchecked cast widens it to KSerializer<Any>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object SpecTypeSingleFromUserSpecFileCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    return ObjectSerializer("spec.cvlast.SpecType.Single.FromUser.SpecFile", SpecType.Single.FromUser.SpecFile, emptyArray()) as KSerializer<Any>
  }
}
