/*
 * A predicate that is true when any GeneratedBy annotation on the property has source set to the
 * Boolean true.
 */
package ksp.remapper

import com.google.devtools.ksp.symbol.KSPropertyDeclaration

internal class RemapperProcessorHandleSourceAnnotationsIsSourceClosure(private val processor: RemapperProcessor) :
    (KSPropertyDeclaration) -> Boolean {
    override fun invoke(it: KSPropertyDeclaration) = it.annotations
        .filter {
            processor.isGeneratedByAnnot(it)
        }.any {
            // single throws unless exactly one argument is named source.
            it.arguments.single {
                it.name?.asString() == "source"
            }.value == true
        }
}
