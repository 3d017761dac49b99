package report

import kotlinx.serialization.json.JsonElement

/**
 * Abstract class for building the tree view representation of a reportable object.
 * The tree view representation is cached.
 *
 * @param <B> The type of the builder used to build the tree view representation.
 */
abstract class TreeViewRepCachingBuilder<B> : TreeViewRepBuilder<B> {
    /**
     * The cached build of the tree view representation.
     */
    val cachedBuild: JsonElement by lazy { doBuild() }

    /**
     * Abstract method to build the tree view representation.
     *
     * @return The JsonElement that represents the reportable object.
     */
    protected abstract fun doBuild(): JsonElement

    /**
     * Builds the tree view representation of a reportable object.
     * The representation is cached after the first call.
     *
     * @return The cached JsonElement that represents the reportable object.
     */
    override fun build(): JsonElement = cachedBuild
}
