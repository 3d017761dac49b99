package spec.cvlast

private object CVLTypeCompanionValueFromStringIntKClosure : Function1<Int, CVLType.PureCVLType.Primitive.IntK> {
  /**
   * Wraps p1 in a new IntK, with no check made here.
   */
  override operator fun invoke(p1: Int): CVLType.PureCVLType.Primitive.IntK =
      CVLType.PureCVLType.Primitive.IntK(p1) 
}
