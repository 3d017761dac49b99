package ksp.remapper

/**
 * Marks a property whose `Int` is an id made by the allocator named [allocator]; with [source] set, the
 * property is where such ids are first made. Declared at top level or in an object, the property is a
 * meta key, whose value in a meta map is such an id.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class GeneratedBy(val allocator: String, val source: Boolean = false)

/**
 * Asks for a `remap` function for this data class, which moves the ids in its [GeneratedBy] properties
 * and in its properties of other [RemapperGenerator] classes.
 */
@Target(AnnotationTarget.CLASS)
annotation class RemapperGenerator
