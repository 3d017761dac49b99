/*
 * Thrown by the converters when a value cannot become the target type.
 */
package ksp.dynamicconversion

class DynamicConversionException(msg: String) : Exception(msg)
