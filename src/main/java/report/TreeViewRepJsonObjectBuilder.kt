package report

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject

/**
 * A builder used to build a JsonElement representation of a reportable object.
 * This builder allows the resulting JSON to be cached.
 */
object TreeViewRepJsonObjectBuilder {
    /**
     * Invokes the builder with the specified caching strategy and builder action.
     *
     * @param caching Whether or not the resulting JSON should be cached.
     * @param objectBuilderAction The action used to build the JsonObject representation of a reportable object.
     *
     * @return A TreeViewRepBuilder that can be used to build the JsonObject representation of the object.
     */
    operator fun invoke(
        caching: Boolean = false,
        objectBuilderAction: JsonObjectBuilder.() -> Unit
    ): TreeViewRepBuilder<JsonObjectBuilder> =
        if (caching) {
            object : TreeViewRepCachingBuilder<JsonObjectBuilder>() {
                override val builderAction: JsonObjectBuilder.() -> Unit = objectBuilderAction

                override fun doBuild(): JsonObject {
                    return buildJsonObject(builderAction)
                }
            }
        } else {
            object : TreeViewRepSimpleBuilder<JsonObjectBuilder>() {
                override val builderAction: JsonObjectBuilder.() -> Unit = objectBuilderAction

                override fun build(): JsonObject {
                    return buildJsonObject(builderAction)
                }
            }
        }
}
