/*
 * Runs the KSP remapper processor in-process on small Kotlin sources and checks the files it
 * writes. runHost writes one source into the temp directory and points every KSP output under
 * out/. It then runs KotlinSymbolProcessing with RemapperProvider and returns the generated Kotlin
 * files by name. The first test also compiles the sources, the generated files and a checking
 * function, then loads and calls that function. This exercises the generated code at run time as
 * well as its text.
 */
package ksp.remapper

import com.google.devtools.ksp.impl.CommandLineKSPLogger
import com.google.devtools.ksp.impl.KotlinSymbolProcessing
import com.google.devtools.ksp.processing.KSPJvmConfig
import java.io.File
import java.net.URLClassLoader
import java.nio.file.Path
import org.jetbrains.kotlin.cli.common.ExitCode
import org.jetbrains.kotlin.cli.jvm.K2JVMCompiler
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class RemapperProcessorTest {
    @TempDir
    lateinit var dir: Path

    /**
     * The classpath for the processed and compiled code is the location holding GeneratedBy plus
     * the one holding Kotlin's Unit, found through each class's code source.
     */
    private val libraries = listOf(GeneratedBy::class.java, Unit::class.java)
        .map { File(it.protectionDomain.codeSource.location.toURI()) }

    /** Runs the KSP host with the remapper over [source]; gives the generated files by name. */
    private fun runHost(source: String): Map<String, String> {
        val root = dir.toFile()
        // The source goes under src, which is the only source root given to KSP below.
        File(root, "src/Sources.kt").apply { parentFile.mkdirs() }.writeText(source)
        val config = KSPJvmConfig.Builder().apply {
            moduleName = "test"
            sourceRoots = listOf(File(root, "src"))
            javaSourceRoots = emptyList()
            libraries = this@RemapperProcessorTest.libraries
            jdkHome = File(System.getProperty("java.home"))
            jvmTarget = "17"
            languageVersion = "2.3"
            apiVersion = "2.3"
            projectBaseDir = root
            outputBaseDir = File(root, "out")
            cachesDir = File(root, "caches")
            classOutputDir = File(root, "out/classes")
            kotlinOutputDir = File(root, "out/kotlin")
            javaOutputDir = File(root, "out/java")
            resourceOutputDir = File(root, "out/resources")
        }.build()
        // RemapperProvider is the only processor, so every file under out/kotlin comes from it.
        val exit = KotlinSymbolProcessing(config, listOf(RemapperProvider()), CommandLineKSPLogger()).execute()
        assertEquals(KotlinSymbolProcessing.ExitCode.OK, exit)
        // Files are keyed by simple name, so files with the same name in different packages would
        // overwrite each other in the map.
        return File(root, "out/kotlin").walk().filter { it.isFile }.associate { it.name to it.readText() }
    }

    @Test
    fun `the host writes remappers that move the ids`() {
        val generated = runHost(
            """
            package demo

            import ksp.remapper.GeneratedBy
            import ksp.remapper.RemapperGenerator

            object MetaKeys {
                @GeneratedBy("var") val VAR_ID = "var.id"
                @GeneratedBy("call", source = true) val CALL_ID = "call.id"
            }

            @GeneratedBy("block", source = true) val BLOCK_KEY = "block"

            @RemapperGenerator
            data class Call(@GeneratedBy("call", source = true) val id: Int, val name: String)

            @RemapperGenerator
            data class Site(@GeneratedBy("var") val varId: Int, val call: Call)
            """.trimIndent()
        )
        // Each of the two @RemapperGenerator classes gets its own remapper file, alongside
        // MetaKeyRemapper and SourceIds.
        assertEquals(setOf("MetaKeyRemapper.kt", "SourceIds.kt", "CallRemapper.kt", "SiteRemapper.kt"), generated.keys)
        // The annotated varId goes through the remapper under its allocator name, and the nested
        // Call is handed to its own generated remap.
        assertTrue("copy(varId = remapper(\"var\", varId), call = call.remap(remapper))" in generated.getValue("SiteRemapper.kt"))
        // Keys marked source = true match by value, and annotated classes match by type and report
        // their source field.
        assertTrue("demo.MetaKeys.CALL_ID == key -> \"call\" to obj" in generated.getValue("SourceIds.kt"))
        assertTrue("is demo.Call -> \"call\" to obj.id" in generated.getValue("SourceIds.kt"))

        // The file lives outside src, so KSP never saw it; it is only compiled together with the
        // generated code.
        val check = File(dir.toFile(), "check/Check.kt").apply { parentFile.mkdirs() }
        check.writeText(
            """
            package demo

            import ksp.remapper.remapMeta
            import ksp.remapper.sourceIdOf

            fun check(): String {
                val moved = { alloc: String, id: Int -> id + if (alloc == "var") 100 else 1000 }
                return listOf(
                    Site(1, Call(2, "f")).remap(moved), remapMeta(MetaKeys.VAR_ID, 5, moved), remapMeta(BLOCK_KEY, 5, moved),
                    remapMeta("other", 5, moved), sourceIdOf(MetaKeys.CALL_ID, 7), sourceIdOf(BLOCK_KEY, 8),
                    sourceIdOf("other", Call(3, "g")), sourceIdOf("other", "g"),
                ).joinToString("; ")
            }
            """.trimIndent()
        )
        val classes = File(dir.toFile(), "classes")
        // -no-stdlib and -no-reflect stop the compiler from adding its own libraries, so the
        // classpath is exactly the libraries list. The sources are src, out/kotlin and the check
        // file.
        val exit = K2JVMCompiler().exec(
            System.err, "-no-stdlib", "-no-reflect", "-jvm-target", "17", "-d", classes.path,
            "-classpath", libraries.joinToString(File.pathSeparator),
            File(dir.toFile(), "src").path, File(dir.toFile(), "out/kotlin").path, check.path,
        )
        assertEquals(ExitCode.OK, exit)
        // The loader's parent is the test's loader, so the library classes resolve to those
        // already loaded. CheckKt holds the top-level functions of Check.kt, so invoke(null) calls
        // check statically, and use closes the loader afterwards.
        val result = URLClassLoader(arrayOf(classes.toURI().toURL()), javaClass.classLoader).use {
            it.loadClass("demo.CheckKt").getMethod("check").invoke(null)
        }
        // The lambda adds 100 for "var" and 1000 otherwise. So varId 1 becomes 101 and call id 2
        // becomes 1002, VAR_ID and BLOCK_KEY move 5 to 105 and 1005, and "other" leaves 5
        // unchanged. A Call found under an unknown key still yields its id, while a plain string
        // yields null.
        assertEquals(
            "Site(varId=101, call=Call(id=1002, name=f)); 105; 1005; 5; (call, 7); (block, 8); (call, 3); null",
            result
        )
    }

    @Test
    fun `only source properties at top level, in objects and in classes are sources`() {
        // VAR_ID is marked source = false, and Call's id carries no source flag at all.
        val generated = runHost(
            """
            package demo

            import ksp.remapper.GeneratedBy
            import ksp.remapper.RemapperGenerator

            @GeneratedBy("var", source = false) val VAR_ID = "var.id"

            @GeneratedBy("call", source = true) val CALL_ID = "call.id"

            @RemapperGenerator
            data class Call(@GeneratedBy("call") val id: Int)
            """.trimIndent()
        )
        val meta = generated.getValue("MetaKeyRemapper.kt")
        // Both keys reach MetaKeyRemapper whatever their source flag.
        assertTrue("demo.VAR_ID == key" in meta && "demo.CALL_ID == key" in meta)
        // The two expected key matches are removed first, so any other text ending in "id == key",
        // such as a branch for the class property id, fails the check.
        assertFalse("id == key" in meta.replace("_ID == key", ""))
        val sources = generated.getValue("SourceIds.kt")
        assertTrue("demo.CALL_ID == key" in sources)
        // Only CALL_ID reaches SourceIds, and Call is left out because its id is not a source.
        assertFalse("VAR_ID" in sources || "is demo.Call" in sources)
    }

    @Test
    fun `sources without the annotations give no files`() {
        // Without annotations nothing is written, not even MetaKeyRemapper or SourceIds.
        assertEquals(emptyMap<String, String>(), runHost("package demo\n\ndata class Call(val id: Int)\n"))
    }
}
