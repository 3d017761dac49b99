package spec.cvlast

private object CVLTypeCompanionValueFromStringUIntKClosure : Function1<Int, CVLType.PureCVLType.Primitive.UIntK> {
  /**
   * Wraps k in a new UIntK, with no check made here.
   */
  override operator fun invoke(k: Int): CVLType.PureCVLType.Primitive.UIntK =
      CVLType.PureCVLType.Primitive.UIntK(k) 
}
