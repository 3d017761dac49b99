package report

/**
 * Abstract class for building the tree view representation of a reportable object.
 * The tree view representation is built anew with each call to [build].
 * The [builderAction] is used to build a [kotlinx.serialization.json.JsonElement] representation of a reportable object.
 *
 * An example implementation looks like this:
 *
 *     object : TreeViewRepSimpleBuilder<JsonObjectBuilder>() {
 *        override val builderAction: JsonObjectBuilder.() -> Unit = { ... }
 *
 *        override fun build(): JsonObject = buildJsonObject(builderAction)
 *    }
 *
 * @param B The type of the builder used to build the tree view representation.
 */
abstract class TreeViewRepSimpleBuilder<B> : TreeViewRepBuilder<B>
