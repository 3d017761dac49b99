package report

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonArray

/**
 * A builder used to build a JsonElement representation of a reportable object.
 * This builder allows the resulting JSON to be cached.
 */
object TreeViewRepJsonArrayBuilder {
    /**
     * Invokes the builder with the specified caching strategy and builder action.
     *
     * @param caching Whether or not the resulting JSON should be cached.
     * @param arrayBuilderAction The action used to build the JsonArray representation of a reportable object.
     *
     * @return A TreeViewRepBuilder that can be used to build the JsonArray representation of the object.
     */
    operator fun invoke(
        caching: Boolean = false,
        arrayBuilderAction: JsonArrayBuilder.() -> Unit
    ): TreeViewRepBuilder<JsonArrayBuilder> =
        if (caching) {
            object : TreeViewRepCachingBuilder<JsonArrayBuilder>() {
                override val builderAction: JsonArrayBuilder.() -> Unit = arrayBuilderAction

                override fun doBuild(): JsonArray {
                    return buildJsonArray(builderAction)
                }
            }
        } else {
            object : TreeViewRepSimpleBuilder<JsonArrayBuilder>() {
                override val builderAction: JsonArrayBuilder.() -> Unit = arrayBuilderAction

                override fun build(): JsonArray {
                    return buildJsonArray(builderAction)
                }
            }
        }
}
