package solver

import ksp.dynamicconversion.DynamicConversionException

interface Configurable {

    interface ConversionHelper<CRT: Configurable> {
        /**
         * Tell the ConversionHelper how to make a new value from the default config of set [t],
         * modified by [override] (which should take precedence)
         */
        @Throws(DynamicConversionException::class)
        fun doCopy(t: CRT, override: Map<String, Any>? = null): CRT

        /**
         * Tell the ConversionHelper how to construct a new value from [params], that is a [Map] (usually based
         * on JSON content from the config `.yml` file)
         */
        @Throws(DynamicConversionException::class)
        fun doConstruct(params: Map<String, Any>): CRT

        /**
         * Takes the factory deserialized from `.yml` file [a],
         * and makes a [CRT] out of it.
         * This relies on the two functions defined above, and
         * the [reg], which fetches the correct named config.
         */
        fun construct(
            a: Any,
            reg: Configuration<CRT>,
        ): CRT =
            when (a) {
                is String -> reg(a)
                is Pair<*, *> -> doCopy(reg(a.first as String), a.second as Map<String, Any>?)
                is Map<*, *> -> doConstruct(a as Map<String, Any>)
                else -> throw ConfigurationException("Can not convert $a to ${this::class.simpleName}")
            }
    }


    val configName: String
}
