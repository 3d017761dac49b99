package report

import kotlinx.serialization.json.JsonElement

/**
 * Interface for the tree view representation of a reportable object.
 *
 * This interface defines the method to build a tree view representation of a reportable object.
 *
 * @param <B> The type of the builder used to build the tree view representation.
 */
interface TreeViewRepBuilder<B> {
    /**
     * The builder action used to build the tree view representation of a reportable object.
     */
    val builderAction: B.() -> Unit

    /**
     * Builds the tree view representation of a reportable object.
     *
     * @return The JsonElement that represents the reportable object.
     */
    fun build(): JsonElement
}
