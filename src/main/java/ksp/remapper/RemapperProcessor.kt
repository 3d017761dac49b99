/*
 * Generates Kotlin source that moves ids to new values. process reads the @GeneratedBy symbols
 * once and hands that list to two of three generators. One generator writes remapMeta with one
 * when-branch per meta key, one writes a copy-based remap extension for each @RemapperGenerator
 * class that recurses into nested remappable properties, and one writes sourceIdOf for source
 * properties. The generators share only that list and the helpers generatedBy and
 * isMetaKeyAnnotation, and each one skips writing when it finds nothing. The generated code calls
 * a remapper supplied by the caller with the allocator name and the old id.
 */
package ksp.remapper

import com.google.devtools.ksp.getDeclaredProperties
import com.google.devtools.ksp.processing.Dependencies
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.symbol.ClassKind
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSAnnotation
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSFile
import com.google.devtools.ksp.symbol.KSPropertyDeclaration

/**
 * Writes the code that moves ids to new values: `remapMeta` for the meta keys, a `remap` for each
 * [RemapperGenerator] class, and `sourceIdOf` for the places where ids are first made.
 */
class RemapperProcessor(private val environment: SymbolProcessorEnvironment) : SymbolProcessor {
    /**
     * How a property's ids move: through the remapper under an allocator name, or by delegating to
     * the nested value's own generated remap.
     */
    sealed class RemapSort {
        /** An id made by [allocator]. */
        data class GeneratedBy(val allocator: String, val source: Boolean) : RemapSort()

        /** A value of a [RemapperGenerator] class, remapped by its own `remap`. */
        object Remappable : RemapSort()
    }

    override fun process(resolver: Resolver): List<KSAnnotated> {
        // toList reads the lazy sequence once, so the log line and two of the generators share one
        // list.
        val generatedBy = resolver.getSymbolsWithAnnotation(GENERATED_BY).toList()
        environment.logger.logging("remapper: ${generatedBy.mapNotNull(RemapperProcessorProcessClosure).size} @GeneratedBy properties in this round")
        handleGeneratedByGen(generatedBy)
        handleRemapperGenerator(resolver)
        handleSourceAnnotations(generatedBy)
        // An empty list defers no symbols to a later round.
        return emptyList()
    }

    /**
     * The short-name check is cheap and runs first; resolving the type then rules out an
     * annotation with the same short name from another package.
     */
    fun isGeneratedByAnnot(annotation: KSAnnotation): Boolean =
        annotation.shortName.asString() == "GeneratedBy" &&
            annotation.annotationType.resolve().declaration.qualifiedName?.asString() == GENERATED_BY

    private fun generatedBy(prop: KSPropertyDeclaration): RemapSort.GeneratedBy? =
        prop.annotations.firstOrNull { isGeneratedByAnnot(it) }?.let { annotation ->
            val args = annotation.arguments.associate { it.name?.asString() to it.value }
            // allocator has no default, hence the cast. source counts only when its argument is
            // the Boolean true, so an absent argument and false both give false.
            RemapSort.GeneratedBy(args["allocator"] as String, args["source"] == true)
        }

    /** A [GeneratedBy] property at top level or in an object is a meta key: its name, file and sort. */
    fun isMetaKeyAnnotation(prop: KSPropertyDeclaration): Triple<String, KSFile, RemapSort.GeneratedBy>? {
        val parent = prop.parentDeclaration
        // Top-level properties (no parent) and object members pass; a member of a class or
        // interface returns null. For example, MetaKeys.VARIABLE_ID is a meta key and
        // CallSite.callId is not.
        if (parent != null && (parent as? KSClassDeclaration)?.classKind != ClassKind.OBJECT) {
            return null
        }
        val sort = generatedBy(prop) ?: return null
        // The qualified name, such as demo.MetaKeys.CALL_ID, is pasted into generated code as an
        // expression, so the generated branch compares against the key's value.
        return Triple(prop.qualifiedName!!.asString(), prop.containingFile!!, sort)
    }

    /** How a property of a [RemapperGenerator] class is remapped, or null if it holds no ids. */
    fun remappable(prop: KSPropertyDeclaration, resolver: Resolver): Pair<String, RemapSort>? {
        val name = prop.simpleName.asString()
        // The property's own @GeneratedBy annotation takes precedence over the type check below.
        generatedBy(prop)?.let { return name to it }
        val generator = resolver.getClassDeclarationByName(resolver.getKSNameFromString(REMAPPER_GENERATOR))
        // True when the property's declared type carries @RemapperGenerator. For VariableRead,
        // site gives Remappable, variableId gives GeneratedBy("variable", false), and
        // CallSite.method gives null.
        val isGenerated = prop.type.resolve().declaration.annotations.any {
            it.annotationType.resolve().declaration == generator
        }
        return if (isGenerated) name to RemapSort.Remappable else null
    }

    /**
     * Prefixes the package header to the code; use closes the writer even if writing throws.
     */
    private fun write(dependencies: Dependencies, packageName: String, fileName: String, code: String) =
        environment.codeGenerator.createNewFile(dependencies, packageName, fileName).writer().use {
            it.write("package $packageName\n\n$code")
        }

    /** Writes `remapMeta`, which moves the id stored under each meta key. */
    private fun handleGeneratedByGen(generatedBy: List<KSAnnotated>) {
        val metaKeys = generatedBy
            .mapNotNull(RemapperProcessorHandleGeneratedByGenClosure)
            .mapNotNull(RemapperProcessorHandleGeneratedByGenMetaKeyClosure(this))
        if (metaKeys.isEmpty()) {
            return
        }
        // For demo.MetaKeys.VARIABLE_ID this emits demo.MetaKeys.VARIABLE_ID == key ->
        // remapper("variable", value as Int). The else branch returns any other value unchanged.
        val branches = metaKeys.joinToString("") { (key, _, sort) ->
            "    $key == key -> remapper(\"${sort.allocator}\", value as Int)\n"
        }
        // The output is aggregating, with every meta key's file as a source, since one output
        // depends on all of them. distinct drops repeats, such as MetaKeys.kt holding two keys.
        write(
            Dependencies(true, *metaKeys.map { it.second }.distinct().toTypedArray()), PACKAGE, "MetaKeyRemapper",
            "fun remapMeta(key: Any, value: Any, remapper: (String, Int) -> Int): Any = when {\n$branches    else -> value\n}\n"
        )
    }

    /** Writes `<Class>.remap` for each [RemapperGenerator] class with at least one property to remap. */
    private fun handleRemapperGenerator(resolver: Resolver) {
        resolver.getSymbolsWithAnnotation(REMAPPER_GENERATOR)
            .mapNotNull(RemapperProcessorHandleRemapperGeneratorAnnotClosure)
            .forEach { klass ->
                val fields = klass.primaryConstructor?.parameters.orEmpty().map { it.name?.asString() }
                // Only primary-constructor properties are kept, since copy takes just those as
                // named arguments.
                val props = klass.getDeclaredProperties()
                    .filter { it.simpleName.asString() in fields }
                    .mapNotNull(RemapperProcessorHandleRemapperGeneratorPropsClosure(this, resolver))
                    .toList()
                // A class with nothing to remap gets no file.
                if (props.isEmpty()) {
                    return@forEach
                }
                // VariableRead yields variableId = remapper("variable", variableId), site =
                // site.remap(remapper).
                val updates = props.joinToString(", ") { (name, sort) ->
                    when (sort) {
                        is RemapSort.GeneratedBy -> "$name = remapper(\"${sort.allocator}\", $name)"
                        RemapSort.Remappable -> "$name = $name.remap(remapper)"
                    }
                }
                val type = klass.qualifiedName!!.asString()
                // The file is named <Simple>Remapper and placed in the class's own package. It is
                // isolating, depending only on that class's file.
                write(
                    Dependencies(false, klass.containingFile!!), klass.packageName.asString(), "${klass.simpleName.asString()}Remapper",
                    "fun $type.remap(remapper: (String, Int) -> Int): $type =\n    copy($updates)\n"
                )
            }
    }

    /** Writes `sourceIdOf`, which finds the id that a source meta key or a source field holds. */
    private fun handleSourceAnnotations(generatedBy: List<KSAnnotated>) {
        val sources = generatedBy
            .mapNotNull(RemapperProcessorHandleSourceAnnotationsClosure)
            .filter(RemapperProcessorHandleSourceAnnotationsIsSourceClosure(this))
        if (sources.isEmpty()) {
            return
        }
        // Each source property is paired with its meta-key triple, or with null when it is a class
        // member.
        val metaKeys = sources.map { it to isMetaKeyAnnotation(it) }
        val extractions = metaKeys.mapNotNull { it.second }
            .map { (key, _, sort) -> key to "\"${sort.allocator}\"" }
            .joinToString("") { "    ${RemapperProcessorHandleSourceAnnotationsExtractionsClosure(it)}\n" }
        // Source fields of classes become (class name, property name, quoted allocator);
        // CallSite.callId gives (demo.CallSite, callId, "call").
        val instanceChecks = metaKeys.filter { (prop, key) -> key == null && prop.parentDeclaration is KSClassDeclaration }
            .map { it.first }
            .map { Triple(it.parentDeclaration!!.qualifiedName!!.asString(), it.simpleName.asString(), "\"${generatedBy(it)!!.allocator}\"") }
            .joinToString("") { "        ${RemapperProcessorHandleSourceAnnotationsInstanceChecksClosure(it)}\n" }
        // The key branches are tried first. Only when none matches does the inner when inspect
        // obj, and it returns null for anything else.
        write(
            Dependencies(true, *sources.mapNotNull { it.containingFile }.distinct().toTypedArray()), PACKAGE, "SourceIds",
            "fun sourceIdOf(key: Any, obj: Any): Pair<String, Any>? = when {\n$extractions" +
                "    else -> when (obj) {\n$instanceChecks        else -> null\n    }\n}\n"
        )
    }

    companion object {
        private const val PACKAGE = "ksp.remapper"
        /**
         * These names come from the class literals, so renaming an annotation keeps them in step.
         */
        private val GENERATED_BY = GeneratedBy::class.qualifiedName!!
        private val REMAPPER_GENERATOR = RemapperGenerator::class.qualifiedName!!
    }
}
