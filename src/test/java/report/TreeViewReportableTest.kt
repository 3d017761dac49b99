/*
 * Checks that a TreeViewReportable serialises to exactly the JSON its builder's action puts, for
 * both object and array builders. It also checks that the caching flag decides whether the action
 * reruns on every build.
 */
package report

import kotlinx.serialization.json.add
import kotlinx.serialization.json.put
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TreeViewReportableTest {
    private class Node(override val treeViewRepBuilder: TreeViewRepBuilder<*>) : TreeViewReportable

    @Test
    fun `a reportable gives the JSON that its builder action puts`() {
        val rule = Node(TreeViewRepJsonObjectBuilder { put("name", "rule"); put("children", 2) })
        assertEquals("""{"name":"rule","children":2}""", rule.toJsonString())
        val list = Node(TreeViewRepJsonArrayBuilder { add("a"); add(1) })
        assertEquals("""["a",1]""", list.toJsonString())
    }

    @Test
    fun `a caching builder runs its action once, a plain one on every build`() {
        // One counter spans both builders: the cached one adds 1 over two builds, and the plain
        // one adds 2 more, reaching 3.
        var runs = 0
        val cached = TreeViewRepJsonObjectBuilder(caching = true) { runs++ }
        cached.build()
        cached.build()
        assertEquals(1, runs)
        val plain = TreeViewRepJsonArrayBuilder { runs++ }
        plain.build()
        plain.build()
        assertEquals(3, runs)
    }
}
