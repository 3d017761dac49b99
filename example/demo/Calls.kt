package demo

import ksp.remapper.GeneratedBy
import ksp.remapper.RemapperGenerator

/** A call, whose id is made where the call is made. */
@RemapperGenerator
data class CallSite(
    @GeneratedBy("call", source = true)
    val callId: Int,
    val method: String,
)

/** A read of a variable inside a call. */
@RemapperGenerator
data class VariableRead(
    @GeneratedBy("variable")
    val variableId: Int,
    val site: CallSite,
)
