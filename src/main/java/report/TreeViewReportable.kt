package report

import config.Config

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Interface for objects that can be reported using a tree view structure.
 */
interface TreeViewReportable {
    /**
     * The builder that produces the tree view representation of the object.
     */
    val treeViewRepBuilder: TreeViewRepBuilder<*>

    /**
     * Generate the tree view representation of the object.
     *
     * This method obtains the tree view representation of the object from the [TreeViewRepBuilder].
     *
     * @return The tree view representation of the object as a JSON Element.
     */
    fun toTreeViewRep(): JsonElement {
        return treeViewRepBuilder.build()
    }

    companion object {
        private val jsonFormatter = Json {
            prettyPrint = Config.prettyTreeViewReports.get()
        }
    }

    /**
     * Generate the JSON representation of the tree view of the object.
     *
     * This method calls the [toTreeViewRep] method to obtain the tree view representation of the object
     * as a JSON Element and formats it using the pretty print setting of
     * [Config.prettyTreeViewReports].
     *
     * @return The JSON representation of the tree view of the object.
     */
    fun toJsonString() =
        jsonFormatter.encodeToString(
            JsonElement.serializer(),
            toTreeViewRep()
        )
}
