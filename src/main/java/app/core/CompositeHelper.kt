/*
 * Each method reads the three slots by casting them to the types its own role needs, so an
 * instance must only be used through the methods that match the constructor that filled it; any
 * other call ends in a ClassCastException. Some roles keep running state in the slots between
 * calls. advanceLine leaves the current line in primary and next consumes it. b opens an input in
 * primary and picks an extractor into tertiary, which l, a, e, i and release then use. d stores a
 * time adjuster and a track output that c writes through. drainBuffer and hasBufferedData share a
 * ByteBuffer and an AtomicLong counter. The type-conversion methods call one another recursively,
 * with secondary always holding the resolver context.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Uri
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.Choreographer

import androidx.biometric.M_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.y_2
import androidx.media3.common.C0_2
import androidx.media3.common.c1_2
import androidx.media3.common.util.H_2
import androidx.media3.common.util.N_2
import androidx.media3.common.util.T_2
import androidx.media3.common.util.q_2
import androidx.media3.effect.n0_2
import androidx.media3.exoplayer.audio.F_2
import androidx.media3.exoplayer.source.W_2
import androidx.media3.exoplayer.source.d0_2
import androidx.media3.exoplayer.source.u0_2
import androidx.media3.extractor.K_2
import androidx.media3.extractor.r_2
import androidx.media3.extractor.t_2
import androidx.media3.extractor.ts.E_2
import androidx.media3.extractor.v_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.internal.mlkit_code_scanner.A_2
import com.google.android.gms.internal.mlkit_code_scanner.S4_2
import com.google.android.gms.internal.mlkit_code_scanner.a5_2
import com.google.android.gms.internal.mlkit_code_scanner.e4_2
import com.google.android.gms.internal.mlkit_code_scanner.g4_2
import com.google.android.gms.internal.mlkit_code_scanner.i4_2
import com.google.android.gms.internal.mlkit_code_scanner.l5_2
import com.google.common.collect.J_2
import com.google.common.collect.V_2
import com.google.common.collect.Y_2

import annotations.AnnotationEntry
import annotations.AnnotationSet
import annotations.CombinedAnnotations
import annotations.NoAnnotations
import biometrics.FingerprintCompat
import bitmaps.BitmapTranscoder
import builtins.ReflectionTypeSource
import builtins.StandardNames
import builtinsutil.BuiltInsLookup
import callbacks.IndexedCallback
import classmapping.ClassMap
import classmapping.ClassMapper
import classresolve.JavaClassResolver
import descriptor.ClassInfo
import descriptor.NamedElement
import descriptor.TypeParameterInfo
import descriptorutil.DescriptorNames
import encoding.FallbackEncoder
import errors.ErrorKind
import errors.ErrorTypes
import fingerprint.FingerprintApi
import javastructure.ArrayJavaType
import javastructure.ClassifierJavaType
import javastructure.JavaClassModel
import javastructure.JavaTypeModel
import javastructure.JavaTypeParam
import javastructure.PrimitiveJavaType
import javastructure.WildcardJavaType
import lazyresolve.LazyAnnotations
import lazyresolve.ResolverComponents
import lazyresolve.ResolverContext
import lazyresolve.TypeParameterResolver
import lazyvalue.LazyValue
import lookup.LookupLocation
import modules.ModuleInfo
import naming.ClassIdentifier
import naming.QualifiedName
import naming.SimpleName
import nullability.NullabilityNames
import objectpool.ObjectPool
import objectpool.SimpleObjectPool
import pools.PoolFactory
import pools.PoolResetter
import pools.Poolable
import protoencoding.ProtoEncoderContext
import providers.ValueProvider
import res.FontLoader
import scopes.ClassifierScope
import sqlite.SqlStatement
import storage.StorageManager
import transcode.GifTranscoder
import transcode.Transcoder
import transport.TransportHandler
import transport.TransportInput
import transport.TransportModule
import typeresolve.DeferredErasure
import typeresolve.Flexibility
import typeresolve.JavaTypeOptions
import typeresolve.KnownClassNames
import typeresolve.Projections
import typeresolve.RawType
import types.DeferredType
import types.SimpleTypeModel
import types.StarProjections
import types.TypeArgument
import types.TypeArgumentImpl
import types.TypeAttributeSet
import types.TypeConstructorModel
import types.TypeFactory
import types.TypeModel
import types.TypeUsage
import types.UnwrappedTypeModel
import types.Variance
import util.ContextModule
import util.TextCase

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.Signature
import java.util.ArrayDeque
import java.util.Collections
import java.util.NoSuchElementException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

import javax.crypto.Cipher
import javax.crypto.Mac

/**
 * Holder with three untyped slots that serves several unrelated roles; each constructor decides what the slots hold.
 */
class CompositeHelper(@JvmField var secondary: Any?, @JvmField var tertiary: Any?, @JvmField var primary: Any?) :
    Transcoder, ValueProvider, ObjectPool, F_2, W_2, androidx.media3.extractor.text.e_2, E_2, androidx.work.impl.model.m_2 {

companion object {
    @JvmField
    var sharedInstance: CompositeHelper? = null

    /**
     * Builds the attribute-reading role: secondary is the context and tertiary is the TypedArray
     * resolved with defStyleRes 0. getColorStateList, getDrawable, getCachedDrawable and loadFont
     * read from that instance, and recycle must come last.
     */
    @JvmStatic
    fun obtainStyled(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): CompositeHelper {
        return CompositeHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
    }
}

/**
 * Needs the instance built from an audio format. It returns true while the buffer window still has
 * unread bytes, or while the counter still holds bytes that drainBuffer has not yet moved into a
 * window.
 */
fun hasBufferedData(): Boolean {
    return (tertiary as ByteBuffer).hasRemaining() || (primary as AtomicLong).get() > 0L
}

/**
 * Uses the Measurement object kept in tertiary as a scratch record that is reused for every child.
 * The widget's behaviors and current size are copied in, the measurer fills in the measured
 * fields, and those are written back to the widget. The return value tells the caller whether the
 * measurer asked for a solver pass.
 */
fun measureChild(strategy: Int, widget: LayoutWidgetAlias, measurer: Measurer): Boolean {
    val behaviors = widget.dimensionBehaviors
    val horizontal = behaviors[0]
    val measure = tertiary as Measurement
    measure.horizontalBehavior = horizontal
    measure.verticalBehavior = behaviors[1]
    measure.horizontalDimension = widget.getWidth()
    measure.verticalDimension = widget.getHeight()
    // This is reset before measuring so that a true left over from the previous widget is never
    // returned for this one.
    measure.measuredNeedsSolverPass = false
    measure.measureStrategy = strategy
    // Example: behaviors [3, 3], dimensionRatio 2.0 and match defaults [4, 0] give a horizontal
    // behavior rewritten to 1. The vertical behavior stays 3 because its default is not 4. A ratio
    // of 0 leaves both behaviors unchanged.
    val horizontalMatch = if (measure.horizontalBehavior == 3) 1 else 0
    val verticalMatch = if (measure.verticalBehavior == 3) 1 else 0
    val horizontalRatio = if (horizontalMatch != 0 && widget.dimensionRatio > 0.0f) 1 else 0
    val verticalRatio = if (verticalMatch != 0 && widget.dimensionRatio > 0.0f) 1 else 0
    val matchDefaults = widget.resolvedMatchConstraintDefault
    if (horizontalRatio != 0) {
        if (matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
    }
    if (verticalRatio != 0) {
        if (matchDefaults[1] == 4) {
            measure.verticalBehavior = 1
        }
    }
    measurer.measure(widget, measure)
    widget.setWidth(measure.measuredWidth)
    widget.setHeight(measure.measuredHeight)
    widget.hasBaseline = measure.measuredHasBaseline
    widget.setBaselineDistance(measure.measuredBaseline)
    // The strategy is cleared after the measurer has run, so the shared record does not carry it
    // into an unrelated call.
    measure.measureStrategy = 0
    return measure.measuredNeedsSolverPass
}

/**
 * Returns the line that advanceLine left in primary. Clearing primary makes the next call read a
 * new line instead of returning the same one again. NoSuchElementException is thrown once both the
 * queue and the reader are exhausted.
 */
@Throws(IOException::class)
operator fun next(): String {
    if (!advanceLine()) {
        throw NoSuchElementException()
    }
    val line = this.primary as String
    this.primary = null
    return line
}

/**
 * The dispatch that was posted last time is run directly here before the new one is built. The new
 * dispatch is then stored in primary and placed at the front of the handler's queue, so primary
 * always holds the most recent dispatch.
 */
fun postAtFront(event: androidx.lifecycle.n_2) {
    val pending = this.primary as g0_2?
    if (pending != null) {
        pending.run()
    }
    val dispatch = g0_2(secondary as y_2, event)
    this.primary = dispatch
    (tertiary as Handler).postAtFrontOfQueue(dispatch)
}

/**
 * After this call the TypedArray must not be read again, so none of the attribute getters may
 * follow.
 */
fun recycle() {
    (tertiary as TypedArray).recycle()
}

/**
 * This is the counterpart of acquire. A Poolable is flagged as released, then reset through the
 * resetter in tertiary, and only then offered to the pool in primary. The return value is the
 * pool's own answer about whether it kept the instance.
 */
fun returnToPool(instance: Any?): Boolean {
    if (instance is Poolable) {
        instance.getVerifier().released = true
    }
    (tertiary as PoolResetter).reset(instance)
    return (primary as SimpleObjectPool).release(instance)
}

/**
 * The controller is only touched for codecs that were actually in the set, so removing an unknown
 * codec twice has no effect. A null controller is skipped.
 */
fun removeCodec(codec: MediaCodec) {
    if ((secondary as HashSet<MediaCodec>).remove(codec)) {
        val controller = this.primary as LoudnessCodecController?
        if (controller != null) {
            controller.removeMediaCodec(codec)
        }
    }
}

/**
 * The container's minimum sizes are saved and zeroed while the new width and height are set, then
 * restored. A negative minimum is restored as 0, so a saved minWidth of -5 comes back as 0.
 * Afterwards the layout object in primary, which can be a different container from the argument,
 * gets the pass value and runs layout.
 */
fun applyLayout(container: WidgetContainerAlias, pass: Int, width: Int, height: Int) {
    val minWidth = container.minWidth
    val minHeight = container.minHeight
    container.minWidth = 0
    container.minHeight = 0
    container.setWidth(width)
    container.setHeight(height)
    container.minWidth = if (minWidth < 0) 0 else minWidth
    container.minHeight = if (minHeight < 0) 0 else minHeight
    val layout = this.primary as WidgetContainerAlias
    layout.pass = pass
    layout.layout()
}

/**
 * Primitive component types map straight to the built-in primitive array type, with its own
 * annotations combined with the lazy ones. Other component types are converted first with COMMON
 * usage and then wrapped in an array type. Outside annotation parameters the result is flexible,
 * with a non-null lower bound and a nullable upper bound.
 */
fun createArrayType(arrayType: ArrayJavaType, options: JavaTypeOptions, outVariance: Boolean): UnwrappedTypeModel {
    val componentType = arrayType.getComponentType()
    val primitive: PrimitiveJavaType? = componentType as? PrimitiveJavaType
    val type = primitive?.type
    val context = secondary as ResolverContext
    val annotations = LazyAnnotations(context, arrayType, true)
    val components = context.components as ResolverComponents
    val forAnnotation = options.forAnnotationParameter
    if (type != null) {
        val elementType = (components.module as ModuleInfo).builtIns.primitiveArrayType(type)
        val annotationSets = arrayOf<AnnotationSet>(elementType.annotations, annotations)
        val annotated = l5_2.k(elementType, CombinedAnnotations(annotationSets))
        val simpleType: SimpleTypeModel = annotated as SimpleTypeModel
        // Annotation parameters keep the plain non-flexible type, so both bounds are only built
        // for ordinary usages.
        if (forAnnotation) {
            return simpleType
        }
        return TypeFactory.flexible(simpleType, simpleType.withNullability(true))
    }

    val elementType: TypeModel = convertJavaType(componentType, A_2.d(TypeUsage.COMMON, forAnnotation, null, 6))
    // For an annotation parameter, outVariance picks an out-projected array over an invariant one.
    if (forAnnotation) {
        val variance = if (outVariance) Variance.OUT_VARIANCE else Variance.INVARIANT
        return (components.module as ModuleInfo).builtIns.arrayType(variance, elementType, annotations)
    }
    // Example: a component class T gives an invariant Array<T> as the lower bound and an
    // out-variance, nullable Array<T> as the upper bound.
    return TypeFactory.flexible((components.module as ModuleInfo).builtIns.arrayType(Variance.INVARIANT, elementType, annotations), (components.module as ModuleInfo).builtIns.arrayType(Variance.OUT_VARIANCE, elementType, annotations).withNullability(true))
}

/**
 * Chooses a conversion by the kind of Java type. A primitive with a null type becomes the unit
 * type, which is how void is handled. A classifier type goes through convertClassifierType, either
 * once or twice for flexible bounds. Arrays go to createArrayType, and wildcards convert their
 * bound. A null input gives the default bound, and any other kind throws.
 */
fun convertJavaType(javaType: JavaTypeModel?, options: JavaTypeOptions): TypeModel {
    val isPrimitive = javaType is PrimitiveJavaType
    val context = secondary as ResolverContext
    if (isPrimitive) {
        val type = (javaType as PrimitiveJavaType).type
        val simpleType: SimpleTypeModel =
            if (type != null) {
                ((context.components as ResolverComponents).module as ModuleInfo).builtIns.primitiveType(type)
            }
            else {
                ((context.components as ResolverComponents).module as ModuleInfo).builtIns.unitType()
            }

        return simpleType
    }
    else {
        val isClassifier = javaType is ClassifierJavaType
        // A classifier type becomes flexible unless it is an annotation parameter or is used as a
        // supertype. Raw types also take the two-bound path further down.
        var makesFlexible = 0
        if (isClassifier) {
            val classifierType = javaType as ClassifierJavaType
            if (!options.forAnnotationParameter) {
                val supertype = TypeUsage.SUPERTYPE
                if (options.usage != supertype) {
                    makesFlexible = 1
                }
            }
            val raw = classifierType.isRaw()
            // Example: a non-raw class used as a supertype resolves to one simple type. If it
            // cannot be resolved, an UNRESOLVED_JAVA_CLASS error type carrying the presentable
            // text is returned instead of null.
            if (!raw && makesFlexible == 0) {
                val simpleType = convertClassifierType(classifierType, options, null)
                if (simpleType != null) {
                    return simpleType
                }
                return ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, classifierType.getPresentableText())
            }
            // The lower bound is built first and passed into the upper-bound call, so the upper
            // bound can reuse its attributes and constructor. If either bound fails to resolve, an
            // error type is returned.
            val lower = convertClassifierType(classifierType, JavaTypeOptions.copyWith(options, Flexibility.FLEXIBLE_LOWER_BOUND, false, null, null, 61), null)
            if (lower == null) {
                return ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, classifierType.getPresentableText())
            }
            val upper = convertClassifierType(classifierType, JavaTypeOptions.copyWith(options, Flexibility.FLEXIBLE_UPPER_BOUND, false, null, null, 61), lower)
            if (upper == null) {
                return ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, classifierType.getPresentableText())
            }
            // Raw types keep both bounds but are wrapped as a RawType rather than as a plain
            // flexible type.
            if (raw) {
                return RawType(lower, upper)
            }
            return TypeFactory.flexible(lower, upper)
        }
        else {
            if (javaType is ArrayJavaType) {
                return createArrayType(javaType, options, false)
            }
            // A wildcard without a bound, such as a bare ?, falls back to the built-ins' default
            // bound.
            if (javaType is WildcardJavaType) {
                val bound = javaType.getBound()
                if (bound != null) {
                    return convertJavaType(bound, options)
                }
                return ((context.components as ResolverComponents).module as ModuleInfo).builtIns.defaultBound()
            }
            if (javaType != null) {
                throw UnsupportedOperationException("Unsupported type: " + javaType)
            }
            return ((context.components as ResolverComponents).module as ModuleInfo).builtIns.defaultBound()
        }
    }
}

/**
 * Rebuilds the list in secondary from scratch on every call. It keeps each child whose horizontal
 * or vertical behavior is 3, then marks the container's graph as needing a rebuild. Example:
 * children with behaviors [1, 3], [1, 1] and [3, 3] leave the first and the third in the list.
 */
fun filterTracks(container: WidgetContainerAlias) {
    val matched = secondary as ArrayList<LayoutWidgetAlias>
    matched.clear()
    val size = container.children.size
    var i = 0
    while (i < size) {
        val widget = container.children.get(i) as LayoutWidgetAlias
        val behaviors = widget.dimensionBehaviors
        if (behaviors[0] == 3 || behaviors[1] == 3) {
            matched.add(widget)
        }
        i++
    }
    container.graph.needsBuild = true
}

/**
 * Requires an extractor to have been chosen by b first, because tertiary is cast without a null
 * check.
 */
override fun a(position: Long, timeUs: Long) {
    val extractor = tertiary as r_2
    extractor.a(position, timeUs)
}

/**
 * The reader is wrapped in a new input at position, and that input is kept in primary for l and e.
 * When an extractor was already chosen, only the input is replaced and the method returns without
 * touching the output. Otherwise the candidate list for the URI and headers is tried in order, the
 * first one whose g accepts the input is kept in tertiary, and that extractor is handed the output
 * through b.
 */
@Throws(u0_2::class)
override fun b(dataReader: androidx.media3.datasource.i_2, uri: Uri, headers: Map<*, *>, position: Long, length: Long, output: d0_2) {
    // This is always true. In the Throwable handler it is the value passed to q_2.l once an
    // extractor has been chosen or the input position has not moved.
    val fallbackState = true
    val input = androidx.media3.extractor.l(dataReader, position, length)
    primary = input
    if (tertiary as r_2? != null) {
        return
    }
    val extractors = (secondary as androidx.media3.extractor.u_2).a(uri, headers)
    val count = extractors.size
    val emptyList: J_2 = Y_2.e
    com.google.common.collect.w_2.g(count, "expectedSize")
    val failures = V_2(count)
    // A single candidate is taken without being tried on the input. Only lists of zero or of two
    // or more candidates go through the loop.
    if (extractors.size != 1) {
        val total = extractors.size
        var i = 0
        while (i < total) {
            val extractor = extractors[i]
            var stateValid: Boolean
            try {
                if (extractor.g(input)) {
                    tertiary = extractor
                    // The input's y field is set back to 0 after every attempt, whether it was
                    // accepted, rejected or threw, so each candidate starts from the same state.
                    input.y = 0
                    break
                }
                // Each rejected candidate adds the value of its i to the failure list, which is
                // carried by the exception thrown when nothing matches.
                failures.d(extractor.i())
                // The value passed to q_2.l is true when an extractor has been chosen or when the
                // input position w still equals the starting position. An EOFException leads to
                // the same check, and the loop then moves on to the next candidate.
                stateValid = (tertiary as r_2?) != null || input.w == position
            } catch (e: EOFException) {
                stateValid = (tertiary as r_2?) != null || input.w == position
            } catch (e: Throwable) {
                q_2.l(if ((tertiary as r_2?) == null && input.w != position) false else fallbackState)
                input.y = 0
                throw e
            }
            q_2.l(stateValid)
            input.y = 0
            i++
        }
        // An empty candidate list also reaches this point, so it throws with an empty list of
        // names.
        if ((tertiary as r_2?) == null) {
            val joiner = com.google.common.base.q_2(", ")
            val iterator = com.google.common.collect.w_2.z(Y_2.w(extractors), androidx.media3.exoplayer.source.c_2(0)).iterator()
            val builder = StringBuilder()
            joiner.a(builder, iterator)
            val names = builder.toString()

            // The message joins the candidate names with ", ", so two candidates named X and Y
            // give "(X, Y)".
            throw u0_2("None of the available extractors (" + names + ") could read the stream.", uri, failures.g())
        }
    } else {
        tertiary = extractors[0]
    }
    (tertiary as r_2).b(output)
}

/**
 * Needs d to have run first, because tertiary must hold the adjuster and primary the track output.
 * The sample time is read under the adjuster's lock: when its c field is not -9223372036854775807L
 * the time is c plus b, otherwise it comes from d. Nothing is written unless both the sample time
 * and the offset from e differ from that marker.
 */
override fun c(data: H_2) {
    q_2.m(tertiary as N_2)
    val sdkInt = T_2.a
    val adjuster = tertiary as N_2
    val sampleTimeUs: Long = synchronized(adjuster) {
        val lastTimestamp = adjuster.c
        if (lastTimestamp != -9223372036854775807L) lastTimestamp + adjuster.b else adjuster.d()
    }
    val offsetUs = (tertiary as N_2).e()
    if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
        val format = secondary as androidx.media3.common.d0_2
        // When the offset changes, the format is rebuilt with r set to the new offset and stored
        // in secondary, so the new format is sent to the output only once per change. Example: a
        // stored s of 0 and an offset of 5000 trigger one rebuild, and a later call with 5000 does
        // not.
        if (offsetUs != format.s) {
            val builder = format.a()
            builder.r = offsetUs
            val updated = androidx.media3.common.d0_2(builder)
            secondary = updated
            (primary as K_2).d(updated)
        }
        // The whole payload is written first and then described as a single sample of that size at
        // the computed time.
        val size = data.a()
        (primary as K_2).e(size, data)
        (primary as K_2).f(sampleTimeUs, 1, size, 0, null)
    }
}

/**
 * Must run before c. It stores the adjuster in tertiary, asks the generator for a track id, opens
 * an output of type 5 for that id in primary, and announces the format held in secondary. For the
 * mimeType constructor that format carries only the sample MIME type.
 */
override fun d(adjuster: N_2, output: t_2, idGenerator: androidx.media3.extractor.ts.N_2) {
    tertiary = adjuster
    idGenerator.a()
    idGenerator.b()
    val trackOutput = output.q(idGenerator.d, 5)
    primary = trackOutput
    trackOutput.d(secondary as androidx.media3.common.d0_2)
}

/**
 * Binds the id to parameter 1, or binds null when the id is null. The update runs between the
 * database's c and o calls. The finally block runs k and hands the statement back to its holder
 * even when the update throws, so the statement is never kept.
 */
override fun delete(workSpecId: String?) {
    val database: WorkDatabase = secondary as WorkDatabase_Impl
    database.b()
    val statementHolder: androidx.room.V_2 = tertiary as androidx.work.impl.model.i_2
    val statement: SqlStatement = statementHolder.a()
    if (workSpecId == null) {
        statement.bindNull(1)
    } else {
        statement.bindString(1, workSpecId)
    }
    database.c()
    try {
        statement.executeUpdateDelete()
        database.o()
    } finally {
        database.k()
        statementHolder.d(statement)
    }
}

/**
 * Follows the same sequence as delete, but takes its statement from primary and binds no
 * parameters.
 */
override fun deleteAll() {
    val database: WorkDatabase = secondary as WorkDatabase_Impl
    database.b()
    val statementHolder: androidx.room.V_2 = primary as androidx.work.impl.model.i_2
    val statement: SqlStatement = statementHolder.a()
    database.c()
    try {
        statement.executeUpdateDelete()
        database.o()
    } finally {
        database.k()
        statementHolder.d(statement)
    }
}

/**
 * Returns the current input's position w, or -1 before b has opened an input or after release has
 * cleared it.
 */
override fun e(): Long {
    val input = this.primary as androidx.media3.extractor.l?
    if (input != null) {
        return input.w
    }
    return -1L
}

/**
 * Looks the time up in the event time array with T_2.a. An index at or past the end of the array
 * is turned into -1, so for times [0, 1000] an index of 2 becomes -1.
 */
override fun f(timeUs: Long): Int {
    val eventTimes = this.primary as LongArray
    val index = T_2.a(eventTimes, timeUs, false)
    if (index < eventTimes.size) {
        return index
    }
    return -1
}

/**
 * Both range checks go through q_2.e before the array is read, and the lower bound is checked
 * before the array is even fetched.
 */
override fun g(index: Int): Long {
    q_2.e(index >= 0)
    val eventTimes = this.primary as LongArray
    q_2.e(index < eventTimes.size)
    return eventTimes[index]
}

/**
 * tertiary holds two entries per cue: the start at index 2i and the end at 2i + 1. A cue is active
 * when its start is at or before timeUs and timeUs is before its end. Example: times [0, 1000,
 * 500, 2000] with timeUs 1000 keep only the second cue, because the end time is exclusive.
 */
override fun h(timeUs: Long): List<*> {
    val cues = ArrayList<Any?>()
    val unpositioned = ArrayList<Any?>()
    var i = 0
    var cueIndex = 0
    while (true) {
        val cueInfos = secondary as List<*>
        if (cueIndex >= cueInfos.size) {
            break
        }
        var timeIndex = cueIndex * 2
        val cueTimes = tertiary as LongArray
        if (cueTimes[timeIndex] <= timeUs) {
            timeIndex++
            if (timeUs < cueTimes[timeIndex]) {
                val cueInfo = cueInfos.get(cueIndex) as androidx.media3.extractor.text.webvtt.e_2
                val cue = cueInfo.a
                // Cues whose e field equals -3.4028235E38f are set aside and given positions after
                // sorting. All other cues are kept exactly as they are.
                if (cue.e == -3.4028235E38f) {
                    unpositioned.add(cueInfo)
                } else {
                    cues.add(cue)
                }
            }
        }
        cueIndex++
    }
    // After sorting, the set-aside cues are rebuilt with e = -1 - i and f = 1, so the first gets
    // -1 and the second gets -2. They are appended after the cues that already had a position.
    Collections.sort(unpositioned, androidx.core.provider.a_2(15))
    while (i < unpositioned.size) {
        val builder = (unpositioned.get(i) as androidx.media3.extractor.text.webvtt.e_2).a.a()
        builder.e = -1 - i
        builder.f = 1
        cues.add(builder.a())
        i++
    }
    return cues
}

/**
 * Only acts when the chosen extractor's c returns an mp3 e_2. In that case its r flag is set, and
 * any other kind is left alone.
 */
override fun i() {
    val extractor = tertiary as r_2?
    if (extractor != null) {
        val underlying = extractor.c()
        if (underlying is androidx.media3.extractor.mp3.e_2) {
            underlying.r = true
        }
    }
}

/**
 * This is the number of event times, which bounds the indexes that g accepts.
 */
override fun j(): Int {
    return (primary as LongArray).size
}

/**
 * A BitmapDrawable is wrapped together with the bitmap pool from secondary and passed to the
 * transcoder in tertiary. A GIF drawable goes unchanged to the transcoder in primary. Any other
 * drawable, or a null one, gives null.
 */
override fun transcode(resource: com.bumptech.glide.load.engine.F_2, options: com.bumptech.glide.load.m_2): com.bumptech.glide.load.engine.F_2? {
    val drawable = resource.get() as Drawable?
    if (drawable is BitmapDrawable) {
        val bitmapResource = com.bumptech.glide.load.resource.bitmap.c_2.c(drawable.bitmap, secondary as com.bumptech.glide.load.engine.bitmap_recycle.c_2?)
        return (tertiary as BitmapTranscoder).transcode(bitmapResource, options)
    }
    if (drawable is com.bumptech.glide.load.resource.gif.d_2) {
        return (primary as GifTranscoder).transcode(resource, options)
    }
    return null
}

/**
 * Requires b to have filled both tertiary and primary. Whatever the extractor's h returns is
 * passed straight back to the caller.
 */
@Throws(IOException::class)
override fun l(positionHolder: v_2): Int {
    val extractor = tertiary as r_2
    val input = this.primary as androidx.media3.extractor.l
    return extractor.h(input, positionHolder)
}

/**
 * Takes from the pool in primary first and asks the factory in secondary only when the pool
 * returns null. The loggable check builds the class name without using it. A Poolable has its
 * released flag cleared, which mirrors returnToPool.
 */
fun acquire(): Any? {
    var instance = (primary as SimpleObjectPool).acquire()
    if (instance == null) {
        instance = (secondary as PoolFactory).create()
        if (Log.isLoggable("FactoryPools", 2)) {
            instance.javaClass.toString()
        }
    }
    if (instance is Poolable) {
        instance.getVerifier().released = false
    }
    return instance
}

/**
 * On SDK 30 and above the answer comes from the platform manager in tertiary, or is 1 when that
 * manager is null. Below 30 the authenticator mask is checked in stages. An e4_2.c failure gives
 * -2, a zero mask gives 12, and no i4_2 result for the context gives 12. When e4_2.b holds, the
 * result is 0 or 11 depending on the injector's c.
 */
fun checkAuthenticationStatus(authenticators: Int): Int {
    var fingerprintResult = 0
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 30) {
        val manager = tertiary as BiometricManager?
            ?: run {
                Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                return 1
            }
        return androidx.biometric.p_2.a(manager, authenticators)
    }
    if (!e4_2.c(authenticators)) {
        return -2
    }
    if (authenticators == 0) {
        return 12
    }
    val injector = secondary as androidx.biometric.r_2
    val context = injector.a as Context?
    if (i4_2.a(context) == null) {
        return 12
    }
    if (e4_2.b(authenticators)) {
        return if (injector.c()) 0 else 11
    }
    // On SDK 29 a mask whose low byte is 255 uses the platform call directly. Otherwise a method
    // is looked up and invoked by reflection with a crypto object, and an Int result is returned
    // as is. Invocation failures and non-Int results are only logged, after which the code falls
    // through to the manager's plain status.
    if (sdk == 29) {
        if ((authenticators and 0xff) == 255) {
            val manager = tertiary as BiometricManager?
                ?: run {
                    Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
                    return 1
                }
            return androidx.biometric.o_2.a(manager)
        }
        val method: Method? = androidx.biometric.o_2.c()
        if (method != null) {
            val cryptoObject: BiometricPrompt.CryptoObject? = g4_2.d(g4_2.a())
            if (cryptoObject != null) {
                try {
                    val result = method.invoke(tertiary as BiometricManager?, cryptoObject)
                    if (result is Int) {
                        return result
                    }
                    Log.w("BiometricManager", "Invalid return type for canAuthenticate(CryptoObject).")
                } catch (e: IllegalAccessException) {
                    Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                } catch (e: IllegalArgumentException) {
                    Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                } catch (e: InvocationTargetException) {
                    Log.w("BiometricManager", "Failed to invoke canAuthenticate(CryptoObject).", e)
                }
            }
        }
        val manager = tertiary as BiometricManager?
        val status: Int
        if (manager == null) {
            Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
            status = 1
        } else {
            status = androidx.biometric.o_2.a(manager)
        }
        // Devices whose model appears in the string array resource return the manager's status
        // without consulting the fingerprint path.
        val model = Build.MODEL
        if (Build.VERSION.SDK_INT < 30 && model != null) {
            val models = context!!.resources.getStringArray(2130903040)
            for (entry in models) {
                if (model == entry) {
                    return status
                }
            }
        }
        // A zero status is checked against fingerprints. When the injector's c is false the
        // fingerprint status is returned. When it is true, a fingerprint status other than 0 gives
        // -1 and 0 gives 0. Example: status 0, c true and fingerprint 11 give -1.
        if (status == 0) {
            if (!injector.c()) {
                fingerprintResult = getFingerprintStatus()
            } else if (getFingerprintStatus() != 0) {
                return -1
            }
            return fingerprintResult
        }
        return status
    }
    // On SDK 28 the fingerprint path is used only when M_2.a accepts the package manager, and the
    // answer otherwise is 12. SDK 27 and below always use getFingerprintStatus.
    if (sdk == 28) {
        if (sdk >= 23 && context != null && context.getPackageManager() != null && M_2.a(context.getPackageManager())) {
            if (!injector.c()) {
                return getFingerprintStatus()
            }
            return if (getFingerprintStatus() == 0) 0 else -1
        }
        return 12
    }
    return getFingerprintStatus()
}

/**
 * Reads the fingerprint helper that the injector constructor stores in primary only on SDK 29 and
 * below, so on later versions this path logs and returns 1. With hardware present the result is 0
 * when fingerprints are enrolled and 11 when none are. Below SDK 23, or without a manager or
 * hardware, the result is 12.
 */
fun getFingerprintStatus(): Int {
    val compat = this.primary as FingerprintCompat?
    if (compat == null) {
        Log.e("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.")
        return 1
    }
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 23) {
        val context = compat.context
        val manager: FingerprintManager? = FingerprintApi.getManager(context)
        if (manager != null && FingerprintApi.isHardwareDetected(manager)) {
            return if (sdk >= 23) {
                val enrolledManager: FingerprintManager? = FingerprintApi.getManager(context)
                if (enrolledManager != null && FingerprintApi.hasEnrolledFingerprints(enrolledManager)) {
                    0
                } else {
                    11
                }
            } else {
                11
            }
        }
    }
    return 12
}

/**
 * Resolves the classifier to a type constructor, then works out nullability and type arguments and
 * builds a simple type. When a lower bound is given, its attributes are reused so both flexible
 * bounds share them. It returns null only when a type parameter cannot be resolved. Unresolvable
 * classes go to failUnresolved, which throws.
 */
fun convertClassifierType(javaType: ClassifierJavaType, options: JavaTypeOptions, lowerBound: SimpleTypeModel?): SimpleTypeModel? {
    val context = secondary as ResolverContext
    val attributes: TypeAttributeSet = lowerBound?.getAttributes() ?: TypeFactory.attributesOf(LazyAnnotations(context, javaType, false))

    val classifier = javaType.getClassifier()
    if (classifier == null) {
        failUnresolved(javaType)
        throw NullPointerException()
    }
    val isClass = classifier is JavaClassModel
    val usage = options.usage
    val flexibility = options.flexibility
    val forAnnotation = options.forAnnotationParameter
    val typeConstructor: TypeConstructorModel?
    if (isClass) {
        val javaClass = classifier as JavaClassModel
        val fqName = javaClass.getFqName()
        if (fqName == null) {
            throw AssertionError("Class type should have a FQ name: " + classifier)
        }
        var classInfo: ClassInfo?
        if (forAnnotation && fqName == KnownClassNames.classFqName) {
            val reflectionTypes = (context.components as ResolverComponents).reflectionTypes as ReflectionTypeSource
            val property = ReflectionTypeSource.properties[0]
            val name = SimpleName.identifier(TextCase.capitalize(property.name))
            val classifierInfo = ((reflectionTypes.scope as LazyValue).value as ClassifierScope).findClassifier(name, LookupLocation.FROM_REFLECTION)
            classInfo =
                classifierInfo as? ClassInfo

            if (classInfo == null) {
                val reflectPackage = StandardNames.reflectPackage
                val classId = ClassIdentifier(reflectPackage, name)
                classInfo = reflectionTypes.classFinder.findClass(classId, S4_2.b(1))
            }
        }
        else {
            classInfo = ClassMapper.mapJavaClass(fqName, ((context.components as ResolverComponents).module as ModuleInfo).builtIns)
            if (classInfo != null) {
                val prefix = ClassMap.prefix
                val classFqName = DescriptorNames.fqNameOf(classInfo)
                val readOnlyToMutable = ClassMap.readOnlyToMutable
                // Read-only collections become their mutable counterparts for lower bounds and
                // supertypes. Elsewhere this happens only when the first type argument is a
                // bounded super-wildcard and the mutable class's first parameter is not out.
                // Example: a ? super X first argument against an invariant first parameter gives
                // the mutable class.
                if (readOnlyToMutable.containsKey(classFqName)) {
                    if (flexibility == Flexibility.FLEXIBLE_LOWER_BOUND || usage == TypeUsage.SUPERTYPE) {
                        classInfo = ClassMapper.toMutable(classInfo)
                    }
                    else {
                        val firstArgument = kotlin.collections.s_2.K(javaType.getTypeArguments()) as JavaTypeModel?
                        val wildcard = firstArgument as? WildcardJavaType
                        if (wildcard != null && wildcard.getBound() != null && !wildcard.isExtends()) {
                            val readOnlyFqName = DescriptorNames.fqNameOf(classInfo)
                            val mapPrefix = ClassMap.prefix
                            val mutableFqName = readOnlyToMutable.get(readOnlyFqName) as QualifiedName?
                                ?: throw IllegalArgumentException("Given class " + classInfo + " is not a read-only collection")
                            val parameters = BuiltInsLookup.builtInsOf(classInfo).builtInClass(mutableFqName).getTypeConstructor().parameters
                            val firstParameter = kotlin.collections.s_2.K(parameters) as TypeParameterInfo?
                            if (firstParameter != null) {
                                val variance = firstParameter.getVariance()
                                if (variance != null && variance != Variance.OUT_VARIANCE) {
                                    classInfo = ClassMapper.toMutable(classInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Classes that are not mapped to built-ins are resolved through the Java class resolver.
        // Any class still missing, or one without a constructor, ends in failUnresolved.
        if (classInfo == null) {
            classInfo = ((context.components as ResolverComponents).classResolver as JavaClassResolver).resolveClass(javaClass)
        }
        if (classInfo == null) {
            failUnresolved(javaType)
            throw NullPointerException()
        }
        val constructor = classInfo.getTypeConstructor()
        if (constructor == null) {
            failUnresolved(javaType)
            throw NullPointerException()
        }
        typeConstructor = constructor
    } else {
        if (classifier !is JavaTypeParam) {
            throw IllegalStateException("Unknown classifier kind: $classifier")
        }
        // Type parameters are resolved by the resolver in tertiary. A null result makes the whole
        // method return null rather than an error type.
        val typeParameter = (tertiary as TypeParameterResolver).resolve(classifier)
        typeConstructor = typeParameter?.getTypeConstructor()
    }
    if (typeConstructor == null) {
        return null
    }
    // The type is non-null for a flexible lower bound, an annotation parameter or a supertype, and
    // nullable in every other case.
    val nullable = !(flexibility == Flexibility.FLEXIBLE_LOWER_BOUND || forAnnotation || usage == TypeUsage.SUPERTYPE)
    // For a non-raw upper bound with the same constructor as the lower bound, the lower bound is
    // reused and only its nullability is changed, which skips converting the arguments a second
    // time.
    if (lowerBound?.getConstructor() == typeConstructor && !javaType.isRaw() && nullable) {
        return lowerBound!!.withNullability(true)
    }
    // Raw handling applies to types declared raw and to types written without arguments whose
    // constructor has parameters. Example: List with no arguments against one parameter takes the
    // raw path.
    val treatAsRaw: Int
    if (javaType.isRaw()) {
        treatAsRaw = 1
    } else {
        treatAsRaw = if (javaType.getTypeArguments().isEmpty()) {
            val parameters = typeConstructor.parameters
            if (!parameters.isEmpty()) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    val parameters = typeConstructor.parameters
    val arguments: List<*>
    if (treatAsRaw != 0) {
        val iterable = parameters as Iterable<*>
        val projected = ArrayList<Any?>(kotlin.collections.u_2.l(iterable, 10))
        arguments = projected
        val iterator = iterable.iterator()
        while (iterator.hasNext()) {
            val parameter = iterator.next() as TypeParameterInfo
            val argument: TypeArgument
            // When l5_2.g holds for a parameter it gets a star projection. Otherwise its
            // projection is computed over a DeferredType built lazily by the storage manager from
            // a DeferredErasure.
            if (l5_2.g(parameter, null, options.visitedParameters)) {
                argument = StarProjections.starProjection(parameter, options)
            } else {
                val storageManager = (context.components as ResolverComponents).storageManager as StorageManager
                val erasure = DeferredErasure(this, parameter, options, typeConstructor, javaType)
                val deferred = DeferredType(storageManager, erasure)
                argument = Projections.computeProjection(parameter, JavaTypeOptions.copyWith(options, null, javaType.isRaw(), null, null, 59), primary as com.bumptech.glide.load.engine.cache.n_2?, deferred)
            }
            projected.add(argument)
        }
    } else {
        // An argument count that differs from the parameter count gives each parameter an error
        // argument naming that parameter. Example: two parameters and one argument produce two
        // error arguments.
        if (parameters.size != javaType.getTypeArguments().size) {
            val iterable = parameters as Iterable<*>
            val errorArguments = ArrayList<Any?>(kotlin.collections.u_2.l(iterable, 10))
            val iterator = iterable.iterator()
            while (iterator.hasNext()) {
                val parameter: NamedElement = iterator.next() as TypeParameterInfo
                val kind = ErrorKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER
                val formatArgs = arrayOf(parameter.name.asString())
                val errorType = ErrorTypes.create(kind, *formatArgs)
                errorArguments.add(TypeArgumentImpl(errorType))
            }
            arguments = kotlin.collections.s_2.c0(errorArguments)
        } else {
            // Arguments are paired with parameters by index, which is safe here because the counts
            // match. A non-wildcard argument becomes an invariant argument of its converted type.
            val indexed = kotlin.collections.s_2.h0(javaType.getTypeArguments())
            val converted = ArrayList<Any?>(kotlin.collections.u_2.l(indexed, 10))
            val iterator = indexed.iterator()
            while (iterator.hasNext()) {
                val indexedValue = iterator.next() as kotlin.collections.F_2
                val argumentType = indexedValue.b as JavaTypeModel
                parameters.size
                val parameter = parameters[indexedValue.a] as TypeParameterInfo
                val commonOptions = A_2.d(TypeUsage.COMMON, false, null, 7)
                val argument: TypeArgument
                if (argumentType is WildcardJavaType) {
                    val bound = argumentType.getBound()
                    val variance = if (argumentType.isExtends()) Variance.OUT_VARIANCE else Variance.IN_VARIANCE
                    // A bounded wildcard keeps its bound, as out for extends and in for super,
                    // only when the parameter is invariant or has that same variance. Any other
                    // wildcard becomes a star projection.
                    if (bound != null && (parameter.getVariance() == Variance.INVARIANT || variance == parameter.getVariance())) {
                        if (argumentType.getBound() == null) {
                            throw IllegalArgumentException("Nullability annotations on unbounded wildcards aren't supported")
                        }
                        // First annotation on the wildcard that is one of the known nullability annotations.
                        val annotationIterator = LazyAnnotations(context, argumentType, false).iterator()
                        var found: Any? = null
                        search@ while (true) {
                            if (!annotationIterator.hasNext()) {
                                found = null
                                break
                            }
                            found = annotationIterator.next()
                            val annotation = found as AnnotationEntry
                            val names = NullabilityNames.annotationNames
                            val count = names.size
                            var index = 0
                            // Compares the annotation with each known nullability name. Running
                            // out of names moves the outer search on to the next annotation, and a
                            // match stops both loops with found set to that annotation.
                            while (true) {
                                if (index >= count) {
                                    continue@search
                                }
                                val name = names[index]
                                if (annotation.getFqName() == name) {
                                    break
                                }
                                index++
                            }
                            break
                        }
                        val nullabilityAnnotation = found as AnnotationEntry?
                        var boundType = convertJavaType(bound, A_2.d(TypeUsage.COMMON, false, null, 7))
                        // The nullability annotation found on the wildcard is added to the bound's
                        // own annotations, so it stays attached to the projected type.
                        if (nullabilityAnnotation != null) {
                            val merged = kotlin.collections.s_2.O(boundType.annotations, nullabilityAnnotation)
                            boundType = l5_2.k(boundType, if (merged.isEmpty()) NoAnnotations.INSTANCE else CombinedAnnotations(0, merged))
                        }
                        argument = l5_2.c(boundType, variance, parameter)
                    } else {
                        argument = StarProjections.starProjection(parameter, commonOptions)
                    }
                } else {
                    val invariant = Variance.INVARIANT
                    val type = convertJavaType(argumentType, commonOptions)
                    argument = TypeArgumentImpl(type, invariant)
                }
                converted.add(argument)
            }
            arguments = kotlin.collections.s_2.c0(converted)
        }
    }
    return TypeFactory.simple(attributes, typeConstructor, arguments, nullable)
}

/**
 * Never returns normally: it always ends by throwing NullPointerException, so the throw that
 * callers write after it is never reached.
 */
fun failUnresolved(javaType: ClassifierJavaType): TypeConstructorModel {
    val root = QualifiedName.ROOT
    javaType.getClassifierQualifiedName()
    throw NullPointerException()
}

/**
 * Opens one output of type 3 per format in secondary and fills the array in tertiary, which the
 * list constructor sized to match. Each MIME type is checked through q_2.d against the two caption
 * types. A format without an id uses the generator's e. The new format copies the id, MIME type
 * and selected fields before it is sent to the output.
 */
fun createCaptionTracks(output: t_2, idGenerator: androidx.media3.extractor.ts.N_2) {
    var i = 0
    while (true) {
        val outputs = tertiary as Array<K_2?>
        if (i >= outputs.size) {
            return
        }
        idGenerator.a()
        idGenerator.b()
        val trackOutput = output.q(idGenerator.d, 3)
        val format = (secondary as List<*>).get(i) as androidx.media3.common.d0_2
        val mimeType = format.n
        val supported = "application/cea-608" == mimeType || "application/cea-708" == mimeType
        q_2.d("Invalid closed caption MIME type provided: " + mimeType, supported)
        var id = format.a
        if (id == null) {
            idGenerator.b()
            id = idGenerator.e
        }
        val builder = androidx.media3.common.b0_2()
        builder.a = id
        builder.m = C0_2.l(mimeType)
        builder.e = format.e
        builder.d = format.d
        builder.G = format.H
        builder.p = format.q
        trackOutput.d(androidx.media3.common.d0_2(builder))
        outputs[i] = trackOutput
        i++
    }
}

/**
 * Clearing both slots means the next b call picks an extractor again instead of reusing the
 * released one.
 */
override fun release() {
    val extractor = tertiary as r_2?
    if (extractor != null) {
        extractor.release()
        tertiary = null
    }
    primary = null
}

/**
 * The program is built on the first call from the two shader assets and stored in primary for all
 * later calls. An IOException while loading is wrapped in c1_2. The output framebuffer is bound
 * and its size stored in matrices.N. The overlays are then drawn from the last to the first, with
 * the capability numbered 3042 enabled around the loop.
 */
@Throws(c1_2::class, androidx.media3.common.util.p_2::class)
fun drawAlphaScaled(overlays: com.google.common.collect.L0_2, output: androidx.media3.common.g0_2) {
    if (this.primary as androidx.media3.common.util.o_2? == null) {
        try {
            val program = androidx.media3.common.util.o_2(secondary as Context, "shaders/vertex_shader_transformation_es2.glsl", "shaders/fragment_shader_alpha_scale_es2.glsl")
            this.primary = program
            // The four vertices have x and y at -1 or 1, z at 0 and w at 1, and they are drawn as
            // four vertices for each overlay further down.
            program.i(
                floatArrayOf(
                    -1.0f,
                    -1.0f,
                    0.0f,
                    1.0f,
                    1.0f,
                    -1.0f,
                    0.0f,
                    1.0f,
                    -1.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    1.0f,
                    1.0f,
                    0.0f,
                    1.0f
                )
            )
            val created = this.primary as androidx.media3.common.util.o_2
            created.k("uTexTransformationMatrix", q_2.p())
        } catch (e: IOException) {
            throw c1_2(e)
        }
    }
    val framebuffer = output.b
    val width = output.c
    val height = output.d
    q_2.C(framebuffer, width, height)
    val outputSize = androidx.media3.common.util.J_2(width, height)
    val matrices = tertiary as n0_2
    matrices.N = outputSize
    q_2.o()
    val program = this.primary as androidx.media3.common.util.o_2
    GLES20.glUseProgram(program.b)
    q_2.g()
    GLES20.glEnable(3042)
    GLES20.glBlendFuncSeparate(770, 771, 1, 771)
    q_2.g()
    for (i in overlays.w - 1 downTo 0) {
        val overlay = overlays.get(i) as androidx.media3.effect.x_2
        val overlayProgram = this.primary as androidx.media3.common.util.o_2
        val texture = overlay.b
        overlayProgram.m(texture.a, 0, "uTexSampler")
        val textureSize = androidx.media3.common.util.J_2(texture.c, texture.d)
        // All nine matrices are reset to identity for each overlay, so no transform carries over
        // from the overlay drawn before it.
        val aspectMatrix = matrices.e as FloatArray
        Matrix.setIdentityM(aspectMatrix, 0)
        val backgroundAnchor = matrices.c as FloatArray
        Matrix.setIdentityM(backgroundAnchor, 0)
        val overlayAnchor = matrices.x as FloatArray
        Matrix.setIdentityM(overlayAnchor, 0)
        val scaleMatrix = matrices.v as FloatArray
        Matrix.setIdentityM(scaleMatrix, 0)
        val scaleInverse = matrices.w as FloatArray
        Matrix.setIdentityM(scaleInverse, 0)
        val rotation = matrices.y as FloatArray
        Matrix.setIdentityM(rotation, 0)
        val stretch = matrices.z as FloatArray
        Matrix.setIdentityM(stretch, 0)
        val stretchInverse = matrices.L as FloatArray
        Matrix.setIdentityM(stretchInverse, 0)
        val transformation = matrices.M as FloatArray
        Matrix.setIdentityM(transformation, 0)
        val settings = overlay.d
        val anchor = settings.secondary as Pair<*, *>
        Matrix.translateM(backgroundAnchor, 0, (anchor.first as Float).toFloat(), (anchor.second as Float).toFloat(), 0.0f)
        q_2.m(matrices.N as androidx.media3.common.util.J_2)
        val textureWidth = textureSize.a.toFloat()
        val videoSize = matrices.N as androidx.media3.common.util.J_2
        // The aspect scale is the texture size divided by the output size. Example: a 200x100
        // texture on a 1000x500 output scales by 0.2 in both directions.
        val widthRatio = textureWidth / videoSize.a
        val textureHeight = textureSize.b.toFloat()
        Matrix.scaleM(aspectMatrix, 0, widthRatio, textureHeight / videoSize.b, 1.0f)
        val scale = settings.primary as Pair<*, *>
        Matrix.scaleM(scaleMatrix, 0, (scale.first as Float).toFloat(), (scale.second as Float).toFloat(), 1.0f)
        Matrix.invertM(scaleInverse, 0, scaleMatrix, 0)
        val overlayFrameAnchor = settings.tertiary as Pair<*, *>
        // The overlay anchor is negated before the translation, so an anchor of (1, 0) moves the
        // overlay by -1 in x.
        Matrix.translateM(overlayAnchor, 0, (overlayFrameAnchor.first as Float).toFloat() * -1.0f, (overlayFrameAnchor.second as Float).toFloat() * -1.0f, 0.0f)
        val rotationMatrix = matrices.y as FloatArray
        Matrix.rotateM(rotationMatrix, 0, 0.0f, 0.0f, 0.0f, 1.0f)
        // The stretch scales x by height over width and its inverse is kept. For a 200x100 texture
        // that is 0.5, and it is applied around the zero-degree rotation.
        Matrix.scaleM(stretch, 0, textureHeight / textureWidth, 1.0f, 1.0f)
        Matrix.invertM(stretchInverse, 0, stretch, 0)
        val product1 = matrices.M as FloatArray
        // The products run in order: background anchor, aspect, scale, overlay anchor, inverse
        // scale, stretch, rotation, inverse stretch, and scale again. Each product is multiplied
        // into M on the right.
        Matrix.multiplyMM(product1, 0, product1, 0, matrices.c as FloatArray, 0)
        val product2 = matrices.M as FloatArray
        Matrix.multiplyMM(product2, 0, product2, 0, matrices.e as FloatArray, 0)
        val product3 = matrices.M as FloatArray
        Matrix.multiplyMM(product3, 0, product3, 0, matrices.v as FloatArray, 0)
        val product4 = matrices.M as FloatArray
        Matrix.multiplyMM(product4, 0, product4, 0, matrices.x as FloatArray, 0)
        val product5 = matrices.M as FloatArray
        Matrix.multiplyMM(product5, 0, product5, 0, matrices.w as FloatArray, 0)
        val product6 = matrices.M as FloatArray
        Matrix.multiplyMM(product6, 0, product6, 0, matrices.z as FloatArray, 0)
        val product7 = matrices.M as FloatArray
        Matrix.multiplyMM(product7, 0, product7, 0, matrices.y as FloatArray, 0)
        val product8 = matrices.M as FloatArray
        Matrix.multiplyMM(product8, 0, product8, 0, matrices.L as FloatArray, 0)
        val product9 = matrices.M as FloatArray
        Matrix.multiplyMM(product9, 0, product9, 0, matrices.v as FloatArray, 0)
        overlayProgram.k("uTransformationMatrix", transformation)
        overlayProgram.j("uAlphaScale", 1.0f)
        overlayProgram.d()
        GLES20.glDrawArrays(5, 0, 4)
        q_2.g()
    }
    GLES20.glDisable(3042)
    q_2.g()
}

/**
 * The context is built before the null check, but a null value writes nothing. The encoder is
 * looked up by the exact runtime class, so a subclass without its own entry throws c_2 even when
 * its parent has one.
 */
@Throws(IOException::class)
fun encode(value: Any?, stream: ByteArrayOutputStream) {
    val defaultField = ProtoEncoderContext.defaultField
    val fallbackEncoders = tertiary as HashMap<Any?, Any?>
    val encoders = secondary as HashMap<Any?, Any?>
    val fallback = this.primary as FallbackEncoder?
    val context = ProtoEncoderContext(stream, encoders, fallbackEncoders, fallback)
    if (value == null) {
        return
    }
    val encoder = encoders.get(value.javaClass) as com.google.firebase.encoders.e_2?
    if (encoder == null) {
        throw com.google.firebase.encoders.c_2("No encoder for " + value.javaClass.toString())
    }
    encoder.a(value, context)
}

/**
 * Refills the window only after the previous window has been fully read, and it moves no bytes
 * itself. The limit is the smaller of the capacity and the pending count, and that amount is
 * subtracted from the counter. Example: with capacity 4096 and 10000 pending, 4096 bytes become
 * readable and 5904 stay pending.
 */
fun drainBuffer(): ByteBuffer {
    val pending = this.primary as AtomicLong
    val available = pending.get()
    val buffer = tertiary as ByteBuffer
    if (!buffer.hasRemaining()) {
        (buffer as Buffer).clear()
        if (available < buffer.capacity()) {
            (buffer as Buffer).limit(available.toInt())
        }
        pending.addAndGet(-buffer.remaining().toLong())
    }
    return buffer
}

/**
 * A resource reference goes through g_2.d with the context. The TypedArray's own list is used when
 * there is no value, the id is 0, or that lookup gives null.
 */
fun getColorStateList(index: Int): ColorStateList? {
    val attributes = tertiary as TypedArray
    if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            val list = androidx.core.content.g_2.d(secondary as Context, resourceId)
            if (list != null) {
                return list
            }
        }
    }
    return attributes.getColorStateList(index)
}

/**
 * Unlike getColorStateList, a non-zero resource id is always answered by a5_2.a, and the
 * TypedArray is read directly only when there is no id.
 */
fun getDrawable(index: Int): Drawable? {
    val attributes = tertiary as TypedArray
    if (attributes.hasValue(index)) {
        val resourceId = attributes.getResourceId(index, 0)
        if (resourceId != 0) {
            return a5_2.a(secondary as Context, resourceId)
        }
    }
    return attributes.getDrawable(index)
}

/**
 * The drawable manager is used under its own lock. This method never falls back to the TypedArray,
 * so an attribute without a resource id gives null.
 */
fun getCachedDrawable(index: Int): Drawable? {
    if ((tertiary as TypedArray).hasValue(index)) {
        val resourceId = (tertiary as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            val manager = androidx.appcompat.widget.A_2.a()
            val context = secondary as Context
            val drawable = synchronized(manager) {
                manager.a.f(context, resourceId, true)
            }
            return drawable
        }
    }
    return null
}

/**
 * The TypedValue is created on the first use and then reused from primary on later calls. A
 * resource id of 0 or a restricted context gives null without loading anything.
 */
fun loadFont(index: Int, style: Int, callback: androidx.appcompat.widget.b0_2?): Typeface? {
    val resourceId = (tertiary as TypedArray).getResourceId(index, 0)
    if (resourceId != 0) {
        if (this.primary as TypedValue? == null) {
            this.primary = TypedValue()
        }
        val typedValue = this.primary as TypedValue
        val cache = FontLoader.typedValueCache
        val context = secondary as Context
        if (!context.isRestricted) {
            return FontLoader.loadFont(context, resourceId, typedValue, style, callback, true, false)
        }
    }
    return null
}

/**
 * A line already waiting in primary counts as available, so calling this repeatedly does not skip
 * lines. Queued lines are handed out untrimmed before the reader is touched. Reader lines are
 * trimmed and blank ones skipped, and at the end of the reader primary is null and false is
 * returned.
 */
@Throws(IOException::class)
fun advanceLine(): Boolean {
    if (this.primary as String? == null) {
        val queued = tertiary as ArrayDeque<String>
        if (!queued.isEmpty()) {
            val line = queued.poll() as String
            primary = line
            return true
        }
        var trimmed: String
        do {
            val line = (secondary as BufferedReader).readLine()
            primary = line
            if (line == null) {
                return false
            }
            trimmed = line.trim()
            primary = trimmed
        } while (trimmed.isEmpty())
    }
    return true
}

/**
 * Each call asks both providers again and reads the context through the holder in primary, so
 * every result is a new TransportModule.
 */
override fun provide(): Any {
    val input = (secondary as ValueProvider).provide()
    val handler = (tertiary as ValueProvider).provide() as TransportHandler?
    val context = ((this.primary as ContextModule).contextHolder as FingerprintCompat).context
    return TransportModule(input as TransportInput?, handler, context)
}

/**
 * The buffer holds format.d times 1024 bytes, for example 4096 when d is 4, in native byte order.
 * Flipping the new buffer leaves it with nothing to read until drainBuffer opens the first window,
 * and the counter starts at 0.
 */
constructor(format: androidx.media3.common.audio.b_2) : this(format, null, null) {
    val buffer = ByteBuffer.allocateDirect(format.d * 1024).order(ByteOrder.nativeOrder())
    tertiary = buffer
    (buffer as Buffer).flip()
    primary = AtomicLong()
}

/**
 * The output array starts with one null for each format, and createCaptionTracks fills it.
 */
constructor(formats: List<*>) : this(formats, arrayOfNulls<K_2>(formats.size), null) {
    primary = androidx.appcompat.widget.v_2(IndexedCallback(16, this))
}

/**
 * The format carries only the sample MIME type derived from the argument, and d announces it to
 * the new track.
 */
constructor(mimeType: String) : this(null, null, null) {
    val builder = androidx.media3.common.b0_2()
    builder.m = C0_2.l(mimeType)
    secondary = androidx.media3.common.d0_2(builder)
}

constructor(onChange: Runnable) : this(onChange, CopyOnWriteArrayList<Any?>(), HashMap<Any?, Any?>())

constructor(context: Context, attributes: TypedArray) : this(context, attributes, null)

constructor(callback: androidx.biometric.x_2) : this(null, null, callback)

/**
 * The arguments are reordered into the slots that acquire and returnToPool read: the factory in
 * secondary, the resetter in tertiary and the pool in primary.
 */
constructor(pool: SimpleObjectPool, factory: PoolFactory, resetter: PoolResetter) : this(factory, resetter, pool)

constructor(signature: Signature) : this(signature, null, null)

constructor(cipher: Cipher) : this(null, cipher, null)

constructor(mac: Mac) : this(null, null, mac)

/**
 * Choreographer.getInstance returns the choreographer of the calling thread, so this must be built
 * on the thread that will run the frame callbacks.
 */
constructor(handler: androidx.dynamicanimation.animation.a_2) : this(handler, Choreographer.getInstance(), null) {
    primary = androidx.dynamicanimation.animation.c_2(this)
}

/**
 * On SDK 29 both slots are set. The platform manager is created from SDK 29 and the fingerprint
 * helper up to SDK 29, which gives checkAuthenticationStatus and getFingerprintStatus what each
 * version branch reads.
 */
constructor(injector: androidx.biometric.r_2) : this(injector, null, null) {
    val sdk = Build.VERSION.SDK_INT
    val context = injector.a as Context?
    tertiary = if (sdk >= 29) androidx.biometric.o_2.b(context) else null
    primary = if (sdk <= 29) FingerprintCompat(context) else null
}

/**
 * advanceLine drains the queue in tertiary before it reads from the reader in secondary.
 */
constructor(queued: ArrayDeque<String>, reader: BufferedReader) : this(reader, queued, null)

constructor() : this(null, null, null)
}

private typealias LayoutWidgetAlias = widgets.LayoutWidget

private typealias WidgetContainerAlias = widgets.WidgetContainer
