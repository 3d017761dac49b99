package spec.cvlast

private object CVLTypeCompanionValueFromStringUIntKClosure : Function1<Int, CVLType.PureCVLType.Primitive.UIntK> {
  /**
   * Wraps p1 in a new UIntK, with no check made here.
   */
  override operator fun invoke(p1: Int): CVLType.PureCVLType.Primitive.UIntK =
      CVLType.PureCVLType.Primitive.UIntK(p1) 
}
