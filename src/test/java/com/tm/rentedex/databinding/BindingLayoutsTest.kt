/*
 * Finds binding classes by listing the class files of two packages on the test classpath. It calls
 * their static inflate methods by reflection, and for four of them bind, with an inflater themed
 * by AppTheme. check wraps each call, asks the result for its root, and records either a missing
 * root or the deepest cause of what was thrown. Failures are collected rather than thrown, and the
 * success counter must end above zero, so an empty scan fails too.
 */
package com.tm.rentedex.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.tm.rentedex.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates every layout through its binding class's own inflate under the app's theme. A view
 * that the binding looks up and the layout lacks, or one of another type, makes it throw; the
 * failures are gathered so that one run names every broken layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    private val inflater by lazy {
        // The theme wrapper lets theme attributes in the layouts resolve under AppTheme.
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    }

    private fun bindingClasses(pkg: String): List<Class<*>> {
        // Each classpath location holding the package is listed as a directory, so the compiled
        // classes must sit in directories, not in a jar.
        val dirs = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
        return dirs.flatMap { File(it.toURI()).listFiles()!!.toList() }
            .map { it.name }
            .distinct()
            .filter { it.endsWith(".class") && '$' !in it && !it.endsWith("Impl.class") }
            .sorted()
            .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
    }

    private fun staticMethods(cls: Class<*>, prefix: String, vararg params: Class<*>): List<Method> =
        cls.methods.filter {
            // contentEquals needs the exact parameter list, which tells inflate(LayoutInflater)
            // apart from the two- and three-argument overloads.
            it.name.startsWith(prefix) && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(params)
        }

    /** Runs [call]; a failure is recorded under [label] with the deepest cause. */
    private fun check(label: String, failures: MutableList<String>, call: () -> Any?): Boolean {
        return try {
            val binding = call()
            // A null binding or a null root are both recorded as "no root".
            val root = binding?.javaClass?.getMethod("getRoot")?.invoke(binding)
            if (root == null) failures += "$label: no root"
            root != null
        } catch (e: InvocationTargetException) {
            var cause: Throwable = e.targetException
            // Follows the cause chain to its end and stops if an exception names itself as its
            // cause.
            while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
            failures += "$label: $cause"
            false
        }
    }

    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        val failures = mutableListOf<String>()
        var inflated = 0
        for (cls in bindingClasses("com.tm.rentedex.databinding")) {
            // The layout name comes from the class name. For example ActivityMainBinding becomes
            // ActivityMain, then Activity_Main, then activity_main. It is used only in failure
            // labels.
            val layout = cls.simpleName.removeSuffix("Binding")
                .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            // Data-binding classes inflate through the generated mappers, which the build lacks.
            if (androidx.databinding.ViewDataBinding::class.java.isAssignableFrom(cls)) continue
            // Classes without a one-argument inflate are skipped.
            val inflate = staticMethods(cls, "inflate", LayoutInflater::class.java).firstOrNull() ?: continue
            if (check("layout $layout (${cls.simpleName})", failures) { inflate.invoke(null, inflater) }) inflated++
        }
        // The shrunk bindings name their layouts by number: each inflate method is tried, and the
        // bind-only ones are bound to the layout that includes them.
        val bindOnly = mapOf(
            "CompactIconTextBinding" to R.layout.menu_icon_label,
            "DetailRowBinding" to R.layout.item_detail_row,
            "EditStoryBinding" to R.layout.edit_story,
            "HeaderBarBinding" to R.layout.header_bar,
        )
        for (cls in bindingClasses("app.ui.binding")) {
            // Each class gets its own parent to inflate into.
            val parent = FrameLayout(inflater.context)
            for (m in staticMethods(cls, "inflate", LayoutInflater::class.java, ViewGroup::class.java)) {
                if (check("${cls.simpleName}.${m.name}", failures) { m.invoke(null, inflater, parent) }) inflated++
            }
            for (m in staticMethods(cls, "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType!!)) {
                // Passing false keeps the inflated view out of the parent.
                if (check("${cls.simpleName}.${m.name}", failures) { m.invoke(null, inflater, parent, false) }) inflated++
            }
            for (m in staticMethods(cls, "inflate", LayoutInflater::class.java)) {
                if (check("${cls.simpleName}.${m.name}", failures) { m.invoke(null, inflater) }) inflated++
            }
            // Classes not in the bind-only map stop here. The others are also bound to a view from
            // their mapped layout.
            val layout = bindOnly[cls.simpleName] ?: continue
            val view = inflater.inflate(layout, parent, false)
            // single fails the test unless there is exactly one static bind(View).
            val bind = staticMethods(cls, "bind", View::class.java).single { it.name == "bind" }
            if (check("${cls.simpleName}.bind", failures) { bind.invoke(null, view) }) inflated++
        }
        // The message lists every failure, one per line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("nothing inflated", inflated > 0)
    }
}
