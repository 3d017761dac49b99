/*
 * Narrows an annotated symbol to a property declaration with a safe cast, giving null for any
 * other symbol kind.
 */
package ksp.remapper

import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSPropertyDeclaration

internal object RemapperProcessorHandleSourceAnnotationsClosure : (KSAnnotated) -> KSPropertyDeclaration? {
    override fun invoke(it: KSAnnotated): KSPropertyDeclaration? = it as? KSPropertyDeclaration
}
