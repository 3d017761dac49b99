package smt

import java.time.Duration
import ksp.dynamicconversion.DynamicConversionException
import ksp.dynamicconversion.DynamicConverter
import solver.SolverConfig

/**
 * A configuration of the CEGAR solving loop: the solvers for the non-linear queries and the workers.
 */
data class CEGARConfig(
    val name: String,
    val timelimit: Duration,
    val niaWorkers: List<SolverConfig> = emptyList(),
    val workers: List<WorkerConfig> = emptyList(),
) {
    data class WorkerConfig(
        val name: String,
        val liaConfig: SolverConfig,
        val niaConfig: SolverConfig,
        val constraintChooser: ConstraintChooserEnum = ConstraintChooserEnum.ALL,
        val modelDiff: Boolean = false,
        val learn: Boolean = false,
        val modelDiffThreshold: Int = 0,
        val niaRelaxations: Int = 0,
    ) {
        /** Makes a [WorkerConfig] from a property map. */
        class Converter : DynamicConverter<WorkerConfig> {
            @Suppress("UNCHECKED_CAST")
            override fun invoke(v: Any?): WorkerConfig =
                (v as? Map<String, Any?>)?.let { constructFrom(it) }
                    ?: throw DynamicConversionException("Can not convert \"$v\" to ${WorkerConfig::class.simpleName}.")
        }

        /** Makes a [ConstraintChooserEnum] from the name of one of its constants. */
        class ConvertConstraintChooser : DynamicConverter<ConstraintChooserEnum> {
            override fun invoke(v: Any?): ConstraintChooserEnum =
                ConstraintChooserEnum.entries.find { it.name == v }
                    ?: throw DynamicConversionException("Can not convert \"$v\" to ${ConstraintChooserEnum::class.simpleName}.")
        }

        companion object
    }

    companion object
}
