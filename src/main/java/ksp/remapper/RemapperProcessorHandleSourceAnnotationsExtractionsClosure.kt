/*
 * Formats a key and identifier pair as branch text, so ("k", "id") becomes "k == key -> id to
 * obj".
 */
package ksp.remapper

internal object RemapperProcessorHandleSourceAnnotationsExtractionsClosure : (Pair<String, String>) -> CharSequence {
    override fun invoke(pair: Pair<String, String>): CharSequence {
        val (metaKey, allocId) = pair
        return "$metaKey == key -> $allocId to obj"
    }
}
