/*
 * Checks that CEGARConfig is built and copied from string-valued property maps. Nested worker
 * maps, durations, enums and solver names are converted to their types, and any bad map raises
 * DynamicConversionException.
 */
package smt

import java.time.Duration
import ksp.dynamicconversion.DynamicConversionException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import solver.SolverConfig

class CEGARConfigTest {
    /**
     * Converting names here yields the same SolverConfig values the conversion inside CEGARConfig
     * produces, so expected and built configs compare equal.
     */
    private val solvers = SolverConfig.Converter()
    /**
     * This is a minimal worker with a name and both solver configs; tests add keys to it or remove
     * keys from it.
     */
    private val worker = mapOf("name" to "w", "liaConfig" to "z3", "niaConfig" to "cvc5")

    @Test
    fun `a config is built from a property map`() {
        val c = CEGARConfig.constructFrom(
            mapOf(
                "name" to "c", "timelimit" to "60s", "niaWorkers" to listOf("cvc5"),
                "workers" to listOf(worker + mapOf("constraintChooser" to "FIRST", "learn" to "true"))
            )
        )
        val expected = CEGARConfig(
            "c", Duration.ofSeconds(60), listOf(solvers("cvc5")),
            listOf(CEGARConfig.WorkerConfig("w", solvers("z3"), solvers("cvc5"), ConstraintChooserEnum.FIRST, learn = true))
        )
        assertEquals(expected, c)
    }

    @Test
    fun `copy converts the overrides`() {
        val c = CEGARConfig("c", Duration.ofSeconds(1)).copy(
            mapOf("timelimit" to "2m", "workers" to listOf(worker + mapOf("modelDiffThreshold" to "4")))
        )
        assertEquals(Duration.ofMinutes(2), c.timelimit)
        assertEquals(4, c.workers.single().modelDiffThreshold)
        // No constraintChooser was given, so the worker keeps ALL.
        assertEquals(ConstraintChooserEnum.ALL, c.workers.single().constraintChooser)
    }

    @Test
    fun `missing, unknown and unconvertible properties are refused`() {
        // Each map has one fault: no name, no timelimit, a worker without liaConfig, an unknown
        // enum value, an unknown property, or a worker given as a string instead of a map.
        val refused = listOf(
            mapOf("timelimit" to "60s"),
            mapOf("name" to "c"),
            mapOf("name" to "c", "timelimit" to "60s", "workers" to listOf(worker - "liaConfig")),
            mapOf("name" to "c", "timelimit" to "60s", "workers" to listOf(worker + mapOf("constraintChooser" to "SOME"))),
            mapOf("name" to "c", "timelimit" to "60s", "niaTimeout" to "1s"),
            mapOf("name" to "c", "timelimit" to "60s", "workers" to listOf("w")),
        )
        for (params in refused) {
            // The map's text is the failure message, naming the case that did not throw.
            assertThrows<DynamicConversionException>(params.toString()) { CEGARConfig.constructFrom(params) }
        }
    }
}
