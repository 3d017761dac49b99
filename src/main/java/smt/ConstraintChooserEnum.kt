/*
 * Worker constraint choosers; converters match these constant names exactly.
 */
package smt

enum class ConstraintChooserEnum {
    ALL, FIRST
}
