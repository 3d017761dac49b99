/*
 * Turns loosely typed property maps, with string keys and untyped values, into CEGARConfig values.
 * constructFrom takes out the two mandatory entries, builds a base config from them and passes the
 * remaining entries to copy. copy folds those entries in one key at a time, producing a fresh copy
 * for each. An unknown key or an unconvertible value raises DynamicConversionException, so one bad
 * entry stops the whole conversion.
 */
package smt

import java.time.Duration
import ksp.dynamicconversion.DynamicConversionException
import solver.SolverConfig

/**
 * Returns a copy of this config with the given properties replaced, converting
 * each value to the property's type where needed.
 */
public fun CEGARConfig.copy(overrides: Map<String, Any>?): CEGARConfig {
    // An absent or empty map returns the receiver itself, not a new instance.
    if (overrides == null || overrides.isEmpty()) {
        return this
    }

    // Each entry replaces res with a new copy, so every override builds on the result of the
    // previous ones.
    var res: CEGARConfig = this
    overrides.forEach { (k, v) ->
        res = when (k) {
            "name" -> res.copy(name = (v as? String) ?: throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v::class.simpleName}. Please provide a custom converter using @ConvertibleWith()."))
            "niaWorkers" -> res.copy(niaWorkers = (v as? List<*>)
                            ?.mapNotNull {
                                // Null elements are dropped by mapNotNull instead of failing,
                                // ready SolverConfig instances pass through unchanged, and any
                                // other element goes to SolverConfig.Converter.
                                when (it) {
                                    null -> null
                                    is SolverConfig -> it
                                    else -> SolverConfig.Converter()(it)
                                }
                            } ?: throw DynamicConversionException("Can not convert \"$v\" to a List<${SolverConfig::class.simpleName}>."))
            "timelimit" -> res.copy(timelimit = (
                        when(v) {
                            is Duration -> v
                            is String -> when (Duration::class) {
                                Boolean::class -> v.toBoolean() as Duration
                                Int::class -> v.toInt() as Duration
                                // The string is read as the time part of an ISO-8601 duration, so
                                // "5M" becomes PT5M (five minutes) and "1H30M" becomes ninety
                                // minutes. A malformed string makes Duration.parse throw its own
                                // parse exception, not DynamicConversionException.
                                Duration::class -> Duration.parse("PT$v")
                                else -> throw DynamicConversionException("Can not convert \"$v\" to ${Duration::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                            }
                            else -> throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }))
            "workers" -> res.copy(workers = (v as? List<*>)
                            ?.mapNotNull {
                                // Worker entries follow the same rule: nulls are skipped,
                                // WorkerConfig instances are kept, and anything else goes through
                                // WorkerConfig.Converter.
                                when (it) {
                                    null -> null
                                    is CEGARConfig.WorkerConfig -> it
                                    else -> CEGARConfig.WorkerConfig.Converter()(it)
                                }
                            } ?: throw DynamicConversionException("Can not convert \"$v\" to a List<${CEGARConfig.WorkerConfig::class.simpleName}>."))
            else -> throw DynamicConversionException("Unknown property \"$k\" for smt.CEGARConfig")
        }
    }
    return res
}

/**
 * Builds a config from the mandatory "name" and "timelimit" entries; any remaining
 * entries are applied as overrides.
 */
public fun CEGARConfig.Companion.constructFrom(params: Map<String, Any>): CEGARConfig {
    // Removing from a mutable copy leaves the caller's map untouched, and only the optional
    // overrides remain for copy.
    val p = params.toMutableMap()
    val name = p.remove("name")?.let { (it as? String) ?: throw DynamicConversionException("Can only convert from String, but found \"$it\" of type ${it::class.simpleName}. Please provide a custom converter using @ConvertibleWith().") } ?: throw DynamicConversionException("Mandatory constructor argument \"name\" for smt.CEGARConfig is missing")
    val timelimit = p.remove("timelimit")?.let {
            when (it) {
                is Duration -> it
                is String -> Duration.parse("PT$it")
                else -> throw DynamicConversionException("Can only convert from String, but found \"$it\" of type ${it::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
            }
        } ?: throw DynamicConversionException("Mandatory constructor argument \"timelimit\" for smt.CEGARConfig is missing")

    // The mandatory keys are already removed, so copy sees only the leftover entries, and an
    // unknown leftover key still fails there.
    return CEGARConfig(name, timelimit).copy(p)
}
