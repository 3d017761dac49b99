package spec.cvlast

private object CVLTypeCompanionValueFromStringBytesKClosure : Function1<Int, CVLType.PureCVLType.Primitive.BytesK> {
  /**
   * Wraps p1 in a new BytesK, with no check made here.
   */
  override operator fun invoke(p1: Int): CVLType.PureCVLType.Primitive.BytesK =
      CVLType.PureCVLType.Primitive.BytesK(p1) 
}
