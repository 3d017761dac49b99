/*
 * Serves as the provider that KSP loads through the SymbolProcessorProvider interface, and each
 * create call builds a new RemapperProcessor from the given environment.
 */
package ksp.remapper

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

class RemapperProvider : SymbolProcessorProvider {
    override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor =
        RemapperProcessor(environment)
}
