/*
 * Checks SolverConfig.Converter on three inputs: a name, a name with an override map, and a full
 * property map. It also checks the CLIParser grammar built on it through parseOne and parseList.
 * Registered names resolve to shared instances, and override values given as strings, numbers or
 * lists are converted to their field types. Unknown names and malformed strings raise
 * ConfigurationException, while bad properties raise DynamicConversionException.
 */
package solver

import java.time.Duration
import ksp.dynamicconversion.DynamicConversionException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SolverConfigTest {
    private val conv = SolverConfig.Converter()

    @Test
    fun `a name picks a known config, its registry's default where no variant is named`() {
        // A bare name resolves to the def variant and returns the very same object.
        assertSame(conv("z3:def"), conv("z3"))
        assertEquals(SolverInfo("z3") to "def", conv("z3").let { it.solverInfo to it.variantName })
        assertEquals(SolverInfo("cvc5") to "def", conv("cvc5").let { it.solverInfo to it.variantName })
        // yices has no registered config, even though a property map can still build one below.
        assertThrows<ConfigurationException> { conv("yices") }
        assertThrows<ConfigurationException> { conv("z3:fast") }
        assertThrows<ConfigurationException> { conv("z3:def:fast") }
        assertThrows<ConfigurationException> { SolverConfig.registry() }
    }

    @Test
    fun `overrides arrive converted from their strings`() {
        val c = conv(
            "z3" to mapOf(
                "randomSeed" to "7", "timelimit" to "90s", "incremental" to "true",
                "clOptions" to listOf("-v", "-st"), "preprocessorConfig" to "cvc5"
            )
        )
        assertEquals(7, c.randomSeed)
        // 1073741824 is 2^30, and the value is accepted both as a string and as a plain number.
        assertEquals(1L shl 30, conv("z3" to mapOf("memlimitBytes" to "1073741824")).memlimitBytes)
        assertEquals(1024L, conv("z3" to mapOf("memlimitBytes" to 1024)).memlimitBytes)
        assertEquals(Duration.ofSeconds(90), c.timelimit)
        assertEquals(true, c.incremental)
        assertEquals(listOf("-v", "-st"), c.clOptions)
        // preprocessorConfig is itself a solver name and resolves to the registered cvc5 instance.
        assertSame(conv("cvc5"), c.preprocessorConfig)
        // seed is not a property name, so the override is refused.
        assertThrows<DynamicConversionException> { conv("z3" to mapOf("seed" to "7")) }
    }

    @Test
    fun `a property map builds a new config`() {
        // A full property map builds a config even for an unregistered solver and variant.
        val c = conv(mapOf("solverInfo" to "yices", "variantName" to "fast", "randomSeed" to "1"))
        assertEquals(Triple(SolverInfo("yices"), "fast", 1), Triple(c.solverInfo, c.configName, c.randomSeed))
        assertThrows<DynamicConversionException> { conv(mapOf("variantName" to "fast")) }
        // solverInfo is required, and it must be a string rather than a list.
        assertThrows<DynamicConversionException> { conv(mapOf("solverInfo" to listOf("z3"), "variantName" to "fast")) }
    }

    @Test
    fun `configuration strings are read in each form of the grammar`() {
        // The forms covered are a bare name, name:variant{overrides}, a braced property map, a
        // bracketed list with spaces around entries, and a single name that parseList turns into a
        // one-element list.
        assertSame(conv("z3"), parseOne("z3", conv))
        val tuned = parseOne("z3:def{randomSeed=3, timelimit=90s}", conv)
        assertEquals(3 to Duration.ofSeconds(90), tuned.randomSeed to tuned.timelimit)
        assertEquals("fast", parseOne("{solverInfo=z3,variantName=fast}", conv).variantName)
        val both = parseList("[ z3 , cvc5{incremental=true} ]", conv)
        assertEquals(listOf("z3" to false, "cvc5" to true), both.map { it.solverInfo.name to it.incremental })
        assertEquals(listOf(conv("cvc5")), parseList("cvc5", conv))
        assertEquals(listOf("-a", "-b"), parseOne("z3{clOptions=[-a,-b]}", conv).clOptions)
    }

    @Test
    fun `malformed configuration strings are refused`() {
        // The cases are an unclosed brace, an unclosed bracket, a key without a value, an empty
        // key, a stray closing bracket, trailing text after a config, and empty input.
        for (input in listOf("z3{randomSeed=3", "[z3,cvc5", "{solverInfo}", "z3{=3}", "[z3]]", "z3{randomSeed=3} cvc5", "")) {
            assertThrows<ConfigurationException>(input) { CLIParser(input).parse() }
        }
    }
}
