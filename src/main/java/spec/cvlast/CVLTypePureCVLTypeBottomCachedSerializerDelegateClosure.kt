/*
 * Returns a serializer for the singleton Bottom object under the same serial name the CVLType
 * sealed serializer gives it; the suppression exposes the library-internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object CVLTypePureCVLTypeBottomCachedSerializerDelegateClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> =
      ObjectSerializer<spec.cvlast.CVLType.PureCVLType.Bottom>("spec.cvlast.CVLType.PureCVLType.Bottom", CVLType.PureCVLType.Bottom) as KSerializer<Any>
}
