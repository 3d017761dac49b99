package spec.cvlast

private object CVLTypeCompanionValueFromStringBytesKClosure : Function1<Int, CVLType.PureCVLType.Primitive.BytesK> {
  /**
   * Wraps k in a new BytesK, with no check made here.
   */
  override operator fun invoke(k: Int): CVLType.PureCVLType.Primitive.BytesK =
      CVLType.PureCVLType.Primitive.BytesK(k) 
}
