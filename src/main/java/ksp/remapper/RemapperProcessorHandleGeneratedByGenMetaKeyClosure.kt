/*
 * A function object that hands each property to the processor's isMetaKeyAnnotation, so mapNotNull
 * keeps only the meta keys, each with its name, file and sort.
 */
package ksp.remapper

import com.google.devtools.ksp.symbol.KSFile
import com.google.devtools.ksp.symbol.KSPropertyDeclaration

internal class RemapperProcessorHandleGeneratedByGenMetaKeyClosure(private val processor: RemapperProcessor) :
    (KSPropertyDeclaration) -> Triple<String, KSFile, RemapperProcessor.RemapSort.GeneratedBy>? {
    override fun invoke(it: KSPropertyDeclaration) = processor.isMetaKeyAnnotation(it)
}
