/*
 * Returns an ObjectSerializer for the ImportedSpecFile singleton, which encodes it as an empty
 * structure under the given serial name and decodes back to that one instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object SpecTypeSingleFromUserImportedSpecFileCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    return ObjectSerializer("spec.cvlast.SpecType.Single.FromUser.ImportedSpecFile", SpecType.Single.FromUser.ImportedSpecFile, emptyArray()) as KSerializer<Any>
  }
}
