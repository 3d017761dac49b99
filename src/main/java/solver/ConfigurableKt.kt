/*
 * Parses CLI text with CLIParser, then converts the result with a DynamicConverter, either as one
 * value or element by element.
 */
package solver

import ksp.dynamicconversion.DynamicConverter

fun <T> parseOne(input: String, conv: DynamicConverter<T>): T =
    CLIParser(input).parse()
        .let {
            conv(it)
        }

fun <T> parseList(input: String, conv: DynamicConverter<T>): List<T> {
    val parsed = CLIParser(input).parse()
    return if (parsed is List<*>) {
        // Null list elements are skipped rather than converted.
        parsed.mapNotNull { it?.let(conv) }
    } else listOf(conv(parsed))
}
