package solver

import java.time.Duration
import ksp.dynamicconversion.DynamicConversionException
import ksp.dynamicconversion.DynamicConverter

/**
 * A named configuration of an SMT solver: which solver, its variant, and the options it runs with.
 */
data class SolverConfig(
    val solverInfo: SolverInfo,
    val variantName: String,
    val name: String? = null,
    val qualifiesFor: (LogicFeatures) -> Boolean = { true },
    val canBeSkipped: (LogicFeatures, Duration) -> Boolean = { _, _ -> false },
    val timelimit: Duration? = null,
    val memlimitBytes: Long? = null,
    val randomSeed: Int? = null,
    val incremental: Boolean = false,
    val clOptions: List<String> = emptyList(),
    val preprocessorConfig: SolverConfig? = null,
) : Configurable {
    override val configName: String
        get() = variantName

    /** The logic features of a query, which decide whether a config [qualifiesFor] it. */
    class LogicFeatures

    /**
     * Makes a [SolverConfig] from a known config's name (`z3`, `z3:def`), a name with overrides, or a
     * property map.
     */
    class Converter : DynamicConverter<SolverConfig>, Configurable.ConversionHelper<SolverConfig> {
        override fun doCopy(t: SolverConfig, override: Map<String, Any>?): SolverConfig = t.copy(overrides = override)

        override fun doConstruct(params: Map<String, Any>): SolverConfig = constructFrom(params)

        override fun invoke(v: Any?): SolverConfig =
            construct(v ?: throw ConfigurationException("Can not convert null to ${SolverConfig::class.simpleName}"), registry)
    }

    companion object {
        /** The known solver configs, by solver and variant. */
        val registry = Configuration.Registry<SolverConfig>("solvers").apply {
            for (solver in listOf("z3", "cvc5")) {
                register(Configuration.Registry<SolverConfig>(solver, default = "def").apply {
                    register(SolverConfig(variantName = "def", solverInfo = SolverInfo(solver)))
                })
            }
        }
    }
}

data class SolverInfo(val name: String) {
    /** Makes a [SolverInfo] from the solver's name. */
    class Converter : DynamicConverter<SolverInfo> {
        override fun invoke(v: Any?): SolverInfo =
            (v as? String)?.let(::SolverInfo)
                ?: throw DynamicConversionException("Can only convert from String, but found \"$v\" of type ${v?.let { it::class.simpleName }}.")
    }
}
