/*
 * Recursive-descent parser: each grammar rule has one method, and all of them advance the shared
 * cursor pos. parse requires the whole input to be consumed, and every leaf value comes back as a
 * String.
 */
package solver

/**
 * Reads a configuration given on the command line into what [Configurable.ConversionHelper.construct] takes:
 *
 *     value := list | map | named
 *     list  := '[' value (',' value)* ']'                   -> List<Any>
 *     map   := '{' word '=' value (',' word '=' value)* '}' -> Map<String, Any>
 *     named := word [map]                                 -> String, or Pair(word, Map)
 *     word  := characters other than [ ] { } , =  (spaces around it dropped)
 */
class CLIParser(private val input: String) {
    /**
     * Index of the next unread character. It is never reset, so each instance parses once.
     */
    private var pos = 0

    fun parse(): Any {
        val result = value()
        skipSpaces()
        // Text left after a complete value, as in "z3]", fails here.
        if (pos < input.length) {
            fail("unexpected \"${input.substring(pos)}\"")
        }
        return result
    }

    private fun value(): Any {
        skipSpaces()
        return when (input.getOrNull(pos)) {
            '[' -> list()
            '{' -> map()
            else -> {
                val name = word()
                skipSpaces()
                // "z3{seed=1}" gives Pair("z3", {seed="1"}), while a bare "z3" stays a String.
                if (input.getOrNull(pos) == '{') Pair(name, map()) else name
            }
        }
    }

    private fun list(): List<Any> {
        expect('[')
        // A list needs at least one value, so "[]" fails with "a name expected".
        val items = mutableListOf(value())
        while (accept(',')) {
            items += value()
        }
        expect(']')
        return items
    }

    private fun map(): Map<String, Any> {
        expect('{')
        val entries = mutableMapOf<String, Any>()
        // The do-while needs at least one entry, so "{}" fails; a repeated key keeps its last
        // value.
        do {
            val key = word()
            expect('=')
            entries[key] = value()
        } while (accept(','))
        expect('}')
        return entries
    }

    private fun word(): String {
        skipSpaces()
        val start = pos
        while (pos < input.length && input[pos] !in "[]{},=") {
            pos++
        }
        // Inner spaces survive the trim, so "a b" is one word.
        return input.substring(start, pos).trim().ifEmpty { fail("a name expected") }
    }

    private fun accept(c: Char): Boolean {
        skipSpaces()
        return (input.getOrNull(pos) == c).also { if (it) pos++ }
    }

    private fun expect(c: Char) {
        if (!accept(c)) {
            fail("'$c' expected")
        }
    }

    private fun skipSpaces() {
        while (pos < input.length && input[pos].isWhitespace()) {
            pos++
        }
    }

    /**
     * Returns Nothing, so it can sit inside expressions such as ifEmpty.
     */
    private fun fail(what: String): Nothing =
        throw ConfigurationException("Malformed configuration \"$input\" at position $pos: $what")
}
