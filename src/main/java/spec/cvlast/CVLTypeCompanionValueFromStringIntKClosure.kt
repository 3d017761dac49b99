package spec.cvlast

private object CVLTypeCompanionValueFromStringIntKClosure : Function1<Int, CVLType.PureCVLType.Primitive.IntK> {
  /**
   * Wraps k in a new IntK, with no check made here.
   */
  override operator fun invoke(k: Int): CVLType.PureCVLType.Primitive.IntK =
      CVLType.PureCVLType.Primitive.IntK(k) 
}
