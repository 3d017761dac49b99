/*
 * Four named settings, NONE, BASIC, JOINT and EXTENSIVE, for the PrettifyCEX option.
 */
package smt

enum class PrettifyCEXEnum {
    NONE, BASIC, JOINT, EXTENSIVE
}
