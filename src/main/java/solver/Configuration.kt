/*
 * Resolves configurations by colon-separated names through a tree of registries. A Registry maps
 * names to nested registries or Concrete leaves. At each level, get consumes the first name and
 * passes the rest down, so a leaf answers only once the names run out. values flattens every leaf
 * below a node.
 */
package solver

sealed class Configuration<C : Configurable> {

    abstract operator fun get(vararg names: String): C

    abstract val values: List<C>

    operator fun invoke(name: String? = null): C {
        // A null name gives an empty path, so the registry default is used; "a:b" becomes ["a",
        // "b"].
        val names = name?.split(':')?.toTypedArray() ?: emptyArray()
        return get(*names)
    }

    open class Registry<C : Configurable>(
        val name: String,
        val default: String? = null,
    ) : Configuration<C>() {
        private val registry: MutableMap<String, Configuration<C>> = mutableMapOf()

        fun register(e: C): C {
            // Registering again under the same configName replaces the earlier entry.
            registry[e.configName] = Concrete(e)
            return e
        }

        fun <T: Registry<C>> register(e: T): T {
            registry[e.name] = e
            return e
        }

        override fun get(vararg names: String): C {
            // The default applies only at this level, and only when no name is left.
            val cur = names.getOrNull(0) ?: default ?: throw ConfigurationException("No name was given, and no default is specified.")
            return registry[cur]?.get(*names.sliceArray(1 until names.size))
                ?: throw ConfigurationException("$cur does not exist in this registry")
        }

        override val values: List<C>
            get() = registry.values.flatMap { it.values }
    }

    data class Concrete<C : Configurable>(
        val conf: C,
    ) : Configuration<C>() {
        override fun get(vararg names: String): C =
            if (names.isEmpty()) conf
            else throw ConfigurationException("There is no sub-configuration ${names.joinToString(":")}, $conf is already a configuration.")

        override val values: List<C>
            get() = listOf(conf)
    }
}
