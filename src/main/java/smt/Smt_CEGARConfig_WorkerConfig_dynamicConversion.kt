/*
 * Builds and adjusts CEGARConfig.WorkerConfig values from string-keyed maps whose values may be
 * Strings or already typed objects. constructFrom removes the mandatory entries name, liaConfig
 * and niaConfig from a mutable copy of its input, builds a WorkerConfig from them and passes every
 * leftover entry to copy. copy walks its map in iteration order and replaces one field per key on
 * a running result. Values already of the field's type pass through, Strings are parsed for Int
 * and Boolean fields, and the SolverConfig and constraint chooser fields go through their
 * converters. Unknown keys and unsupported value types raise DynamicConversionException.
 */
package smt

import java.time.Duration
import solver.SolverConfig

/**
 * Returns a new WorkerConfig with each entry of overrides applied, or this same instance when
 * overrides is null or empty; keys must match the property names in the when below exactly,
 * including letter case.
 */
internal fun CEGARConfig.WorkerConfig.copy(overrides: Map<String, Any?>?): CEGARConfig.WorkerConfig {
    if(overrides != null && overrides.isNotEmpty()){
        // res is reassigned once per entry, so each override is applied on top of the previous
        // ones; a map overriding both learn and modelDiff yields a config with both fields
        // changed.
        var res = this
        for((k, v) in overrides){
            // Each branch replaces only the named field and keeps every other field of res; an
            // already typed ConstraintChooserEnum or SolverConfig is used directly, while any
            // other value, including a String, is handed to that field's converter.
            res =
                when(k){
                    "constraintChooser" ->
                        res.copy(constraintChooser = (if(v is ConstraintChooserEnum) v else CEGARConfig.WorkerConfig.ConvertConstraintChooser().invoke(v)))
                    "name" ->
                        res.copy(name = (
                                run tran@ {
                                    // A String is taken as the name unchanged; a value of any
                                    // other non-null type throws DynamicConversionException, and a
                                    // null value fails at c!! with a NullPointerException while
                                    // the message is being built.
                                    val c = v
                                    if(c is String){ c }
                                    else if(c is String){
                                        val fType = String::class
                                        when(fType){
                                            Int::class -> c.toInt()
                                            Boolean::class -> c.toBoolean()
                                            Duration::class -> java.time.Duration.parse("PT${c}")
                                            else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"$c\" to ${fType.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                        }
                                    }
                                    else throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"$c\" of type ${c!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                } as (String)
                                ))
                    "liaConfig" ->
                        res.copy(liaConfig = (if(v is SolverConfig) v else SolverConfig.Converter().invoke(v)))
                    "niaConfig" ->
                        res.copy(niaConfig = (if(v is SolverConfig) v else SolverConfig.Converter().invoke(v)))
                    "modelDiff" ->
                        res.copy(modelDiff = (
                                run tran@ {
                                    // modelDiff keeps a Boolean as it is; a String is parsed with
                                    // toBoolean, which yields true only for "true" in any letter
                                    // case, so "TRUE" gives true while "yes" or "1" give false
                                    // instead of failing.
                                    val c = v
                                    if(c is Boolean){ c }
                                    else if(c is String){
                                        val fType = Boolean::class
                                        // The when mixes Int, Boolean and Duration results, so the
                                        // run block is typed Any and the cast after it restores
                                        // Boolean for the copy call.
                                        when(fType){
                                            Int::class -> c.toInt()
                                            Boolean::class -> c.toBoolean()
                                            Duration::class -> java.time.Duration.parse("PT${c}")
                                            else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"$c\" to ${fType.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                        }
                                    }
                                    else throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"$c\" of type ${c!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                } as (Boolean)
                                ))
                    "learn" ->
                        res.copy(learn = (
                                run tran@ {
                                    // learn is converted exactly like modelDiff: a Boolean passes
                                    // through and a String such as "True" becomes true.
                                    val c = v
                                    if(c is Boolean){ c }
                                    else if(c is String){
                                        val fType = Boolean::class
                                        when(fType){
                                            Int::class -> c.toInt()
                                            Boolean::class -> c.toBoolean()
                                            Duration::class -> java.time.Duration.parse("PT${c}")
                                            else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"$c\" to ${fType.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                        }
                                    }
                                    else throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"$c\" of type ${c!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                } as (Boolean)
                                ))
                    "modelDiffThreshold" ->
                        res.copy(modelDiffThreshold = (
                                run tran@ {
                                    // modelDiffThreshold keeps an Int; a String is parsed with
                                    // toInt, so "5" gives 5, while "5.0" or "abc" throws
                                    // NumberFormatException rather than
                                    // DynamicConversionException.
                                    val c = v
                                    if(c is Int){ c }
                                    else if(c is String){
                                        val fType = Int::class
                                        when(fType){
                                            // toInt accepts only an optional sign followed by
                                            // decimal digits, and it also throws for values
                                            // outside the Int range, such as "3000000000".
                                            Int::class -> c.toInt()
                                            Boolean::class -> c.toBoolean()
                                            Duration::class -> java.time.Duration.parse("PT${c}")
                                            else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"$c\" to ${fType.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                        }
                                    }
                                    else throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"$c\" of type ${c!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                } as (Int)
                                ))
                    "niaRelaxations" ->
                        res.copy(niaRelaxations = (
                                run tran@ {
                                    // niaRelaxations follows the same Int rules as
                                    // modelDiffThreshold; for example, "2" becomes 2.
                                    val c = v
                                    if(c is Int){ c }
                                    else if(c is String){
                                        val fType = Int::class
                                        when(fType){
                                            Int::class -> c.toInt()
                                            Boolean::class -> c.toBoolean()
                                            Duration::class -> java.time.Duration.parse("PT${c}")
                                            else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"$c\" to ${fType.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                        }
                                    }
                                    else throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"$c\" of type ${c!!::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                                } as (Int)
                                ))
                    else -> throw ksp.dynamicconversion.DynamicConversionException("Unknown property \"${k}\" for smt.CEGARConfig.WorkerConfig")
                }
        }
        // This line is reached only after every entry has been applied; an unknown key aborts the
        // whole call with DynamicConversionException, so no partly updated config is returned.
        return res
    }
    else return this
}

/**
 * Creates a WorkerConfig from a parameter map in which name, liaConfig and niaConfig must be
 * present and non-null; any other keys are applied afterwards as overrides through copy.
 */
internal fun CEGARConfig.WorkerConfig.Companion.constructFrom(params: Map<String, Any?>): CEGARConfig.WorkerConfig {
    // A mutable copy is taken so the mandatory keys can be removed without changing the caller's
    // map; removing them keeps copy from applying them a second time.
    val props = params.toMutableMap()

    
    // name is removed from props before it is converted; a missing key and an explicit null value
    // both yield null, which the elvis operator turns into the mandatory-argument exception.
    val name =
            (
                run tran@ {
                    val c = props.remove("name")
                    if(c == null){
                        null
                    }
                    else{
                        // Unlike in copy, a null never reaches this type check, so a wrong type
                        // such as the Int 3 fails cleanly with the "Can only convert from String"
                        // message.
                        if(c is String){ c }
                        else if(c is String){
                            val fType = String::class
                            when(fType){
                                Int::class -> c.toInt()
                                Boolean::class -> c.toBoolean()
                                Duration::class -> java.time.Duration.parse("PT${c}")
                                else -> throw ksp.dynamicconversion.DynamicConversionException("Can not convert \"$c\" to ${fType.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                            }
                        }
                        else throw ksp.dynamicconversion.DynamicConversionException("Can only convert from String, but found \"$c\" of type ${c::class.simpleName}. Please provide a custom converter using @ConvertibleWith().")
                    }
                } as (String?)
            )
            ?:throw ksp.dynamicconversion.DynamicConversionException("Mandatory constructor argument \"name\" for smt.CEGARConfig.WorkerConfig is missing")
        
    
    
    // liaConfig is removed from props in the same way as name; a SolverConfig is used directly,
    // and any other non-null value goes to SolverConfig.Converter.
    val liaConfig =
            (
                run tran@ {
                    val c = props.remove("liaConfig")
                    if(c == null){
                        null
                    }
                    else{
                        if(c is SolverConfig){ c }
                        else SolverConfig.Converter().invoke(c)
                    }
                }
            )
            ?:throw ksp.dynamicconversion.DynamicConversionException("Mandatory constructor argument \"liaConfig\" for smt.CEGARConfig.WorkerConfig is missing")
        
    
    
    // niaConfig is extracted last, so a params map missing several mandatory keys reports name
    // first, then liaConfig, then niaConfig.
    val niaConfig =
            (
                run tran@ {
                    val c = props.remove("niaConfig")
                    if(c == null){
                        null
                    }
                    else{
                        if(c is SolverConfig){ c }
                        else SolverConfig.Converter().invoke(c)
                    }
                }
            )
            ?:throw ksp.dynamicconversion.DynamicConversionException("Mandatory constructor argument \"niaConfig\" for smt.CEGARConfig.WorkerConfig is missing")
        
    // Remaining properties keep their defaults unless overridden by the leftover params
    return CEGARConfig.WorkerConfig(
        name = name,
        liaConfig = liaConfig,
        niaConfig = niaConfig,
    ).copy(props)
}
