package config

import java.util.function.Supplier

object Config {
    /**
     * Whether tree-view reports are written as pretty-printed JSON. Off unless the JVM is started with
     * the system property `prettyTreeViewReports=true`.
     */
    val prettyTreeViewReports: Supplier<Boolean> = Supplier { System.getProperty("prettyTreeViewReports").toBoolean() }
}
