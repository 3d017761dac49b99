/*
 * Builds or changes a SolverConfig from a map of property names to loosely typed values.
 * constructFrom takes out the two mandatory entries, solverInfo first and then variantName, and
 * calls the constructor with them. It then passes every remaining entry to copy. copy goes through
 * the map one entry at a time, and each step makes a new instance through the named-argument copy,
 * so each override is applied on top of the previous result. A value that already has the
 * property's type is kept as it is. Strings are parsed for Duration, Long, Int and Boolean
 * targets, and nested configs and solver infos go through their Converter classes.
 */
package solver

import java.time.Duration
import ksp.dynamicconversion.DynamicConversionException

// Returns a copy of this config with the given properties replaced; values that are not of the
// property's type are converted from their string form.
fun SolverConfig.copy(overrides: Map<String, Any?>?): solver.SolverConfig {
    // A null or empty map returns the receiver itself rather than a new instance.
    if ((overrides == null) || overrides.isEmpty())
        return this

    // res is typed Any? and is cast back to SolverConfig at the start of every branch, so each
    // entry sees the config built by the entries before it. If any entry throws, no partial result
    // is returned.
    var res: Any? = this
    for ((k, v) in overrides) {
        // Each branch converts v for exactly one property. An unknown key throws
        // DynamicConversionException, which aborts the whole call.
        res = when(k) {
            "variantName" -> {
                // variantName is non-nullable, so a null value misses the String case, fails the
                // inner String check and reaches v!!, which throws NullPointerException rather
                // than DynamicConversionException.
                res as solver.SolverConfig
                res.copy(variantName =
                (when (v) {
                    is String -> v
                    else -> if (v is String) {
                        when(String::class) {
                            Boolean::class -> v.toBoolean()
                            Duration::class -> Duration.parse("PT$v")
                            Int::class -> v.toInt()
                            else -> throw DynamicConversionException("Can not convert \"$v\" to ${String::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    } else {
                        throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }  ) as String
                )
            }
            "name" -> {
                res as solver.SolverConfig
                res.copy(name =
                (when (v) {
                    // name is nullable, so a null value passes through and sets the property to
                    // null.
                    null -> v
                    is String -> v
                    else -> if (v is String) {
                        when(String::class) {
                            Boolean::class -> v.toBoolean()
                            Duration::class -> Duration.parse("PT$v")
                            Int::class -> v.toInt()
                            else -> throw DynamicConversionException("Can not convert \"$v\" to ${String::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    } else {
                        throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }  ) as String?
                )
            }
            "qualifiesFor" -> {
                // Any Function1 is accepted. Because of type erasure, the cast to (LogicFeatures)
                // -> Boolean cannot check the parameter types, so a mismatch only shows up when
                // the function is called.
                res as solver.SolverConfig
                res.copy(qualifiesFor =
                (when (v) {
                    is Function1<*, *> -> v
                    else -> if (v is String) {
                        // No parsing case matches Function1, so a string value always ends in the
                        // conversion exception.
                        when(Function1::class) {
                            Boolean::class -> v.toBoolean()
                            Duration::class -> Duration.parse("PT$v")
                            Int::class -> v.toInt()
                            else -> throw DynamicConversionException("Can not convert \"$v\" to ${Function1::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    } else {
                        throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }  ) as (solver.SolverConfig.LogicFeatures) -> Boolean
                )
            }
            "canBeSkipped" -> {
                // As with qualifiesFor, any Function2 passes the check, and its parameter and
                // return types are not verified by the erased cast.
                res as solver.SolverConfig
                res.copy(canBeSkipped =
                (when (v) {
                    is Function2<*, *, *> -> v
                    else -> if (v is String) {
                        when(Function2::class) {
                            Boolean::class -> v.toBoolean()
                            Duration::class -> Duration.parse("PT$v")
                            Int::class -> v.toInt()
                            else -> throw DynamicConversionException("Can not convert \"$v\" to ${Function2::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    } else {
                        throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }  ) as (solver.SolverConfig.LogicFeatures, Duration) -> Boolean
                )
            }
            "timelimit" -> {
                res as solver.SolverConfig
                res.copy(timelimit =
                (when (v) {
                    // A null value clears the time limit.
                    null -> v
                    is Duration -> v
                    else -> if (v is String) {
                        when(Duration::class) {
                            Boolean::class -> v.toBoolean()
                            // The string is prefixed with PT before ISO-8601 parsing, so "30S"
                            // becomes PT30S (30 seconds) and "1H30M" becomes 90 minutes. A string
                            // that already starts with PT becomes PTPT… and Duration.parse throws
                            // DateTimeParseException.
                            Duration::class -> Duration.parse("PT$v")
                            Int::class -> v.toInt()
                            else -> throw DynamicConversionException("Can not convert \"$v\" to ${Duration::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    } else {
                        throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }  ) as Duration?
                )
            }
            "memlimitBytes" -> {
                res as solver.SolverConfig
                res.copy(memlimitBytes =
                (when (v) {
                    // A null value clears the memory limit.
                    null -> v
                    is Long -> v
                    is Int -> v.toLong()
                    else -> if (v is String) {
                        when(Long::class) {
                            Boolean::class -> v.toBoolean()
                            Duration::class -> Duration.parse("PT$v")
                            Int::class -> v.toInt()
                            // For a Long target this case applies, so "4096" becomes 4096L. A
                            // non-numeric string throws NumberFormatException, not
                            // DynamicConversionException.
                            Long::class -> v.toLong()
                            else -> throw DynamicConversionException("Can not convert \"$v\" to ${Long::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    } else {
                        throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }  ) as kotlin.Long?
                )
            }
            "randomSeed" -> {
                res as solver.SolverConfig
                res.copy(randomSeed =
                (when (v) {
                    // A null value clears the seed. A Long value is neither Int nor String, so it
                    // ends in DynamicConversionException.
                    null -> v
                    is Int -> v
                    else -> if (v is String) {
                        when(Int::class) {
                            Boolean::class -> v.toBoolean()
                            Duration::class -> Duration.parse("PT$v")
                            // For an Int target this case applies: "42" becomes 42, and "abc"
                            // throws NumberFormatException.
                            Int::class -> v.toInt()
                            else -> throw DynamicConversionException("Can not convert \"$v\" to ${Int::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    } else {
                        throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }  ) as kotlin.Int?
                )
            }
            "incremental" -> {
                // incremental is non-nullable, so a null value reaches v!! and throws
                // NullPointerException.
                res as solver.SolverConfig
                res.copy(incremental =
                (when (v) {
                    is Boolean -> v
                    else -> if (v is String) {
                        when(Boolean::class) {
                            // toBoolean yields true only for "true" in any letter case. Any other
                            // string, such as "yes" or "1", yields false without an error.
                            Boolean::class -> v.toBoolean()
                            Duration::class -> Duration.parse("PT$v")
                            Int::class -> v.toInt()
                            else -> throw DynamicConversionException("Can not convert \"$v\" to ${Boolean::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                        }
                    } else {
                        throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                }  ) as Boolean
                )
            }
            "clOptions" -> {
                // The value must be a List, otherwise the conversion exception at the end of this
                // branch is thrown. mapNotNull drops null elements, so ["-a", null, "-b"] becomes
                // ["-a", "-b"], and a non-String element throws.
                res as solver.SolverConfig
                res.copy(clOptions =
                (if (v is List<*>)
                    v.mapNotNull { it?.let{it ->
                        (when (it) {
                            null -> it
                            is String -> it
                            else -> if (it is String) {
                                when(String::class) {
                                    Boolean::class -> it.toBoolean()
                                    Duration::class -> Duration.parse("PT$it")
                                    Int::class -> it.toInt()
                                    else -> throw DynamicConversionException("Can not convert \"$it\" to ${String::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                }
                            } else {
                                throw DynamicConversionException("Can only convert from String, but found \"$it\" of type ${it::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                            }
                        }) as String?
                    }
                } else
                    throw DynamicConversionException("Can not convert \"$v\" to a List<${String::class.simpleName}>.")
                )
                )
            }
            "preprocessorConfig" -> {
                // A SolverConfig value is used directly. Every other value, null included, is
                // handed to the Converter, so that class decides the outcome.
                res as solver.SolverConfig
                res.copy(preprocessorConfig =
                (when (v) {
                    is solver.SolverConfig -> v
                    else -> solver.SolverConfig.Converter().invoke(v)
                }  ) as solver.SolverConfig?
                )
            }
            "solverInfo" -> {
                // There is no cast here, so the result type comes from what SolverInfo.Converter
                // returns.
                res as solver.SolverConfig
                res.copy(solverInfo =
                (when (v) {
                    is solver.SolverInfo -> v
                    else -> solver.SolverInfo.Converter().invoke(v)
                }  )
                )
            }
            else -> throw DynamicConversionException("Unknown property \"$k\" for solver.SolverConfig")
        }
    }
    // After at least one successful branch, res is a SolverConfig, because every branch either
    // returns a copy or throws.
    return res as solver.SolverConfig
}

// Builds a config from a property map; "solverInfo" and "variantName" are mandatory, the rest is applied as overrides.
fun solver.SolverConfig.Companion.constructFrom(params: Map<String, Any?>): solver.SolverConfig {
    // The map is copied first so that removing the mandatory keys leaves the caller's map
    // unchanged. Whatever is left afterwards becomes the override set.
    val constructorParams = params.toMutableMap()
    // solverInfo is removed and converted before variantName. An absent key and an explicit null
    // both skip the let block and hit the missing-argument exception.
    val solverInfo =
        (constructorParams.remove("solverInfo")?.let{
            when (it) {
                is solver.SolverInfo -> it
                else -> solver.SolverInfo.Converter().invoke(it)
            }
        })
            ?: throw DynamicConversionException("Mandatory constructor argument \"solverInfo\" for solver.SolverConfig is missing")
    // As with solverInfo, a missing or null variantName throws the missing-argument exception. A
    // non-String value throws the conversion exception instead.
    val variantName =
        (constructorParams.remove("variantName")?.let{
            with(solverInfo) { (when (it) {
                is String -> it
                else -> if (it is String) {
                    when(String::class) {
                        Boolean::class -> it.toBoolean()
                        Duration::class -> Duration.parse("PT$it")
                        Int::class -> it.toInt()
                        else -> throw DynamicConversionException("Can not convert \"$it\" to ${String::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                } else {
                    throw DynamicConversionException("Can only convert from String, but found \"$it\" of type ${it::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                }
            }) as String? }
        })
            ?: throw DynamicConversionException("Mandatory constructor argument \"variantName\" for solver.SolverConfig is missing")
    // Only the two mandatory arguments are passed, so every other property starts from its
    // constructor default until an override replaces it.
    var res = solver.SolverConfig(
        variantName = variantName,
        solverInfo = solverInfo
    )
    // Remaining entries are applied in one copy pass, so an unknown key or an unconvertible value
    // throws only after the base config has been built.
    if (constructorParams.isNotEmpty())
        res = res.copy(overrides = constructorParams)
    return res
}
