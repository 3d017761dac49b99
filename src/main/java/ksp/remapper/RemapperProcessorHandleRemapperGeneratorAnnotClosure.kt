/*
 * Narrows an annotated symbol to a class declaration with a safe cast, giving null for any other
 * symbol kind.
 */
package ksp.remapper

import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration

internal object RemapperProcessorHandleRemapperGeneratorAnnotClosure : (KSAnnotated) -> KSClassDeclaration? {
    override fun invoke(it: KSAnnotated): KSClassDeclaration? = it as? KSClassDeclaration
}
