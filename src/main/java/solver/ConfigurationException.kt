/*
 * Signals a failed lookup or conversion of a named configuration.
 */
package solver

class ConfigurationException(msg: String) : Exception(msg)
