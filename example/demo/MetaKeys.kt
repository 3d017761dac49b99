package demo

import ksp.remapper.GeneratedBy

/** Keys of a command's meta map; the value stored under each is an id. */
object MetaKeys {
    @GeneratedBy("variable")
    val VARIABLE_ID = "variable.id"

    @GeneratedBy("call", source = true)
    val CALL_ID = "call.id"
}
