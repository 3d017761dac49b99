/*
 * Three settings, NONE, BASIC and ADVANCED, for choosing the multiple-CEX strategy.
 */
package smt

enum class MultipleCEXStrategyEnum {
    NONE, BASIC, ADVANCED
}
