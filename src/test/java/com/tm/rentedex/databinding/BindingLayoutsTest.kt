package com.tm.rentedex.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.tm.rentedex.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates every layout through its binding class's own inflate under the app's theme. A view
 * that the binding looks up and the layout lacks, or one of another type, makes bind() throw; the
 * failures are gathered so that one run names every broken layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    private fun bindingClasses(pkg: String): List<Class<*>> {
        val dirs = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
        return dirs.flatMap { File(it.toURI()).listFiles()!!.toList() }
            .map { it.name }
            .distinct()
            .filter { it.endsWith(".class") && '$' !in it && !it.endsWith("Impl.class") }
            .sorted()
            .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var inflated = 0
        for (cls in bindingClasses("com.tm.rentedex.databinding")) {
            val layout = cls.simpleName.removeSuffix("Binding")
                .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            val inflate = cls.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
            } ?: continue
            try {
                val binding = inflate.invoke(null, inflater)
                val root = cls.getMethod("getRoot").invoke(binding)
                if (root == null) failures += "layout $layout (${cls.simpleName}): no root" else inflated++
            } catch (e: InvocationTargetException) {
                var cause: Throwable = e.targetException
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                failures += "layout $layout (${cls.simpleName}): $cause"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("nothing inflated", inflated > 0)
    }
}
