package ksp.remapper

internal object RemapperProcessorHandleSourceAnnotationsExtractionsClosure : (Pair<String, String>) -> CharSequence {
    override fun invoke(pair: Pair<String, String>): CharSequence {
        val (m, allocId) = pair
        return "$m == key -> $allocId to obj"
    }
}
