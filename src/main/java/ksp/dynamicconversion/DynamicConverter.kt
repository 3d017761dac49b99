package ksp.dynamicconversion

/**
 * Converts a value read from a configuration (a name, a string, a list or a property map) to a [T].
 */
interface DynamicConverter<T> : (Any?) -> T
