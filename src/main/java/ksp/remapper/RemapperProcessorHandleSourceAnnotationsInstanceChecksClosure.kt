/*
 * Formats a class, field and identifier as type-check branch text, so ("A", "f", "id") becomes "is
 * A -> id to obj.f".
 */
package ksp.remapper

internal object RemapperProcessorHandleSourceAnnotationsInstanceChecksClosure : (Triple<String, String, String>) -> CharSequence {
    override fun invoke(triple: Triple<String, String, String>): CharSequence {
        val (klass, fld, allocId) = triple
        return "is $klass -> $allocId to obj.$fld"
    }
}
