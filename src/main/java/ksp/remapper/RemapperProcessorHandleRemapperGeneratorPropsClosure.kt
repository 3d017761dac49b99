/*
 * Binds a processor and a resolver so that a property can be checked through a one-argument
 * function.
 */
package ksp.remapper

import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.symbol.KSPropertyDeclaration

internal class RemapperProcessorHandleRemapperGeneratorPropsClosure(
    private val processor: RemapperProcessor,
    private val resolver: Resolver,
) : (KSPropertyDeclaration) -> Pair<String, RemapperProcessor.RemapSort>? {
    /**
     * Each call defers to the processor's remappable, which gives a name and sort pair, or null.
     */
    override fun invoke(it: KSPropertyDeclaration): Pair<String, RemapperProcessor.RemapSort>? =
        processor.remappable(it, resolver)
}
