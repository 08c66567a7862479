/*
 * Holds one object in target and exposes it through many unrelated interfaces, and each method
 * casts target to the single type it needs. A method works only on an instance built by the
 * constructor or factory that stored that type, and any other instance fails with a
 * ClassCastException. The instances cover a main-looper handler, a Kotlin class-descriptor lookup,
 * a barcode-scanner launch, media export bookkeeping, MP4 WebVTT cue decoding, a Parcel-based
 * remote call and a rewritten protobuf type list. kind is read only by the one-argument
 * constructor and by toString, and no method reads it to pick a behaviour.
 */
package app.dispatch2

import H5.s_2
import K1.n_2
import N1.e_2
import O5.l0_2
import O5.v0_2
import U.w_2
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.core.view.d_2
import androidx.core.view.p_2
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.u_2
import androidx.media3.common.N_2
import androidx.media3.common.d0_2
import androidx.media3.common.text.f_2
import androidx.media3.common.util.H_2
import androidx.media3.common.util.i_2
import androidx.media3.common.util.q_2
import androidx.media3.exoplayer.drm.g_2
import androidx.media3.exoplayer.drm.h_2
import androidx.media3.extractor.text.j_2
import androidx.media3.extractor.text.k_2
import androidx.media3.transformer.I0_2
import androidx.media3.transformer.L0_2
import androidx.media3.transformer.b0_2
import androidx.media3.transformer.q0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.D_2
import androidx.work.impl.WorkDatabase
import com.bumptech.glide.load.model.B_2
import com.bumptech.glide.load.model.C_2
import com.bumptech.glide.load.model.G_2
import com.google.android.gms.internal.mlkit_code_scanner.A5_2
import com.google.android.gms.internal.mlkit_code_scanner.L4_2
import com.google.android.gms.tasks.v_2
import com.google.firebase.messaging.y_2
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import u5.X_2

/**
 * target is a public var, so code outside the constructors can also replace the object that every
 * method later casts.
 */
class TaggedWrapper(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : w_2,
    e_2<S1.k_2, Any?>,
    X_2,
    C_2<Any?, Any?>,
    com.bumptech.glide.load.data.e_2<ByteBuffer>,
    n_2,
    U2.c_2,
    p_2,
    d_2,
    h_2,
    j_2,
    L0_2,
    q0_2,
    D_2,
    com.google.android.gms.tasks.j_2<Any?, Any?> {

    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Only the request is kept. t() later writes it into the outgoing Parcel, and a null request
     * is passed through as is.
     */
    constructor(client: S1.j_2, request: S1.a_2?) : this(10, request)

    /**
     * target is assigned the map before the loop fills it, so every put lands in the stored map.
     * An empty set leaves target as an empty map.
     */
    constructor(entries: Set<*>) : this(0, null) {
        val map = HashMap<Any?, Any?>()
        target = map
        for (element in entries) {
            val entry = element as W3.b_2
            map[W3.a_2::class.java] = entry.a
        }
    }

    /**
     * When q() is false, the list from p() is kept unchanged. Otherwise, for example with four
     * types and o() = 2, indices 2 and 3 are rebuilt and indices 0 and 1 are kept as they are.
     */
    constructor(typeTable: v0_2) : this(9, null) {
        var list: List<*> = typeTable.p()
        if (typeTable.q()) {
            val firstNullable = typeTable.o()
            // Types from the first nullable index on are rebuilt as nullable.
            list = typeTable.p().mapIndexed { index, element ->
                var type = element as l0_2
                if (index >= firstNullable) {
                    val builder = l0_2.o0(type)
                    builder.w = builder.w or 2
                    builder.y = true
                    type = builder.j()
                    // If the rebuilt type fails its c() check, the protobuf exception escapes the
                    // constructor, so no instance is created.
                    if (!type.c()) {
                        throw kotlin.reflect.jvm.internal.impl.protobuf.N_2()
                    }
                }
                type
            }
        }
        target = list
    }

    constructor(packageFragment: s_2) : this(6, packageFragment)

    constructor(workDatabase: WorkDatabase) : this(26, workDatabase)

    /**
     * Kinds 16 and 21 create the objects that setActiveIndex and e() cast. Kind 24 leaves target
     * null, and every kind not listed gets the loader source that n1 casts.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            16 -> target = H5.C_2(3)
            21 -> target = H_2()
            24 -> target = null
            25 -> {
                // Asynchronous handler on the main looper.
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                // From API 28 the handler comes from L.c_2.a. Earlier releases try Handler's
                // hidden three-argument constructor with async set to true, and fall back to an
                // ordinary synchronous Handler when reflection cannot reach it.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = L.c_2.a(mainLooper)
                } else {
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, java.lang.Boolean.TRUE)
                    } catch (ex: IllegalAccessException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                        Handler(mainLooper)
                    } catch (ex: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                        Handler(mainLooper)
                    } catch (ex: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                        Handler(mainLooper)
                    } catch (ex: InvocationTargetException) {
                        // A failure inside the constructor itself is unwrapped. Runtime exceptions
                        // and Errors are rethrown as they are, and checked causes are wrapped in
                        // RuntimeException.
                        val cause = ex.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                target = handler
            }
            else -> target = com.bumptech.glide.load.model.j_2(1)
        }
    }

    constructor(view: TextView) : this(28, c0.g_2(view))

    constructor(uuid: UUID?, code: Int, data: ByteArray?) : this(20, uuid)

    /**
     * Works only with the kind-25 handler, and removes every pending post of that same Runnable
     * instance.
     */
    fun cancelCallback(cb: Runnable) {
        val h = target as Handler
        h.removeCallbacks(cb)
    }

    /**
     * Nested classes resolve their outer class first, then look up the simple name in that class's
     * scope. For A.B.C this recurses to A, finds B in A's scope, and then finds C in B's scope.
     */
    fun resolveClassDescriptor(javaClass: K5.g_2): u5.e_2? {
        val fqName = javaClass.c()
        val outerClass = javaClass.p()
        if (outerClass != null) {
            val outerDescriptor = resolveClassDescriptor(outerClass)
            val scope = outerDescriptor?.c1()
            val classifier = scope?.f(javaClass.name, C5.e_2.FROM_JAVA_LOADER)
            if (classifier is u5.e_2) {
                return classifier
            }
        } else if (fqName != null) {
            val parent = fqName.e()
            // Top-level classes use only the first package fragment returned for the parent
            // package name, and the answer is null when there is none.
            val fragment = (target as G5.e_2).c(parent).firstOrNull() as s_2?
            if (fragment != null) {
                val javaScope = fragment.N.d
                return javaScope.v(javaClass.name, javaClass)
            }
        }
        // Null is also the result when the outer class does not resolve, when the found classifier
        // is not a u5.e_2, or when there is neither an outer class nor an fqName.
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun n1(factory: G_2?): B_2<Any?, Any?> =
        O0.a_2(target as com.bumptech.glide.load.model.j_2) as B_2<Any?, Any?>

    override fun k(o: Any?): v_2<Any?> {
        val scanner = target as c4.b_2
        // The scanner UI can only be launched when the module is available and resolvable.
        val uiModuleReady = if ((o as R1.c_2).c) {
            val packageManager = scanner.a.applicationContext.packageManager
            Intent().setPackage("com.google.android.gms")
                .setAction("com.google.android.gms.mlkit.ACTION_SCAN_BARCODE").resolveActivity(packageManager) != null
        } else {
            false
        }
        // Both clocks are read under the shared lock and passed to the completion listener,
        // together with the scanner.
        synchronized(c4.b_2.f) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val currentTimeMillis = System.currentTimeMillis()
            if (uiModuleReady) {
                val pending = c4.b_2.e
                // pending holds at most one pair. Swapping it out and completing the earlier
                // pair's task with q(null) settles the previous scan before the new pair replaces
                // it.
                val previous = pending.getAndSet(null) as Pair<*, *>?
                if (previous != null) {
                    @Suppress("UNCHECKED_CAST")
                    ((previous.second as com.google.android.gms.tasks.a_2).a.e as v_2<Any?>).q(null)
                }
                val cancellation = com.google.android.gms.tasks.a_2()
                val completion = com.google.android.gms.tasks.k_2<Any?>(cancellation.a)
                pending.set(Pair(completion, cancellation))
                val intent = Intent(scanner.a, GmsBarcodeScanningDelegateActivity::class.java)
                intent.putExtra("extra_supported_formats", scanner.b.a)
                intent.putExtra("extra_allow_manual_input", false)
                intent.putExtra("extra_enable_auto_zoom", false)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                scanner.a.startActivity(intent)
                val task = completion.a
                task.b(Y0.k_2(elapsedRealtime, currentTimeMillis, scanner))
                return task
            }
            // The static flag g makes X3.j_2.a run only once per process. Every later call without
            // the module still records code 200 and returns a task that has already failed.
            if (!c4.b_2.g) {
                X3.j_2.a(scanner.a)
                c4.b_2.g = true
            }
            scanner.b(200, elapsedRealtime, currentTimeMillis)
            return A5_2.e(T3.b_2("Waiting for the Barcode UI module to be downloaded.", 200))
        }
    }

    /**
     * Needs the kind-25 handler, so the delay is measured on the main looper's queue.
     */
    fun postDelayedTask(cb: Runnable, delayMillis: Long) {
        val h = target as Handler
        h.postDelayed(cb, delayMillis)
    }

    override fun f(j: androidx.media3.exoplayer.drm.j_2?) {}

    override fun o(j: androidx.media3.exoplayer.drm.j_2?) {}

    override fun q(): g_2? = target as g_2?

    override fun a(b0: b0_2?) {
        // Calls e() on the exporter's p before posting message 2 with b0. n() uses the same steps
        // with message 0 and no payload.
        val p = (target as I0_2).p
        p.e()
        p.j.e(2, b0).b()
    }

    override fun g(bs: ByteArray, offset: Int, length: Int): androidx.media3.extractor.text.e_2 =
        u_2.d(this, bs, length)

    override fun r(): androidx.media3.decoder.a_2? = null

    /**
     * Reads the list built by the typeTable constructor, so an index outside that list throws.
     */
    fun getItem(i: Int): l0_2 {
        val list = target as List<*>
        return list[i] as l0_2
    }

    override fun h(): UUID = N_2.a

    /**
     * Type 1 fills the audio fields and type 2 fills the video fields, and any other track type
     * changes nothing. For example, type 1 with bitrate 128000, C = 2 and D = 48000 sets d =
     * 128000, e = 2 and f = 48000.
     */
    override fun l(trackType: Int, format: d0_2, averageBitrate: Int, sampleCount: Int) {
        val mimeType = format.n
        val exporter = target as I0_2
        if (trackType == 1) {
            val result = exporter.o
            result.h = mimeType
            // Each q_2.e call receives the condition the value must meet: a positive bitrate, or
            // the single negative sentinel it allows.
            q_2.e(averageBitrate > 0 || averageBitrate == -2147483647)
            result.d = averageBitrate
            val builder = exporter.o
            val channelCount = format.C
            // A -1 field is skipped rather than stored, so any value already in that field stays.
            if (channelCount != -1) {
                q_2.e(channelCount > 0 || channelCount == -1)
                builder.e = channelCount
            }
            val sampleRate = format.D
            if (sampleRate != -1) {
                q_2.e(sampleRate > 0 || sampleRate == -2147483647)
                builder.f = sampleRate
            }
        } else if (trackType == 2) {
            val result = exporter.o
            result.o = mimeType
            q_2.e(averageBitrate > 0 || averageBitrate == -2147483647)
            result.i = averageBitrate
            result.j = format.B
            q_2.e(sampleCount >= 0)
            // sampleCount may be zero, but it must not be negative.
            result.m = sampleCount
            val builder = exporter.o
            val width = format.v
            if (width != -1) {
                q_2.e(width > 0 || width == -1)
                builder.k = width
            }
            val height = format.u
            if (height != -1) {
                q_2.e(height > 0 || height == -1)
                builder.l = height
            }
        }
    }

    override fun p(mimeType: String?): Boolean = false

    override fun n(durationUs: Long, fileSizeBytes: Long) {
        val exporter = target as I0_2
        val result = exporter.o
        // Duration may be zero, and file size must be positive or -1. Both values are stored
        // before message 0 is posted.
        q_2.e(durationUs >= 0L || durationUs == -9223372036854775807L)
        result.b = durationUs
        val validSize = fileSizeBytes > 0L || fileSizeBytes == -1L
        q_2.d("Invalid file size = $fileSizeBytes", validSize)
        result.c = fileSizeBytes
        val p = exporter.p
        p.e()
        p.j.e(0, null).b()
    }

    /**
     * The counter from kind 16 is changed only when reset is true. Without reset, dataOffset is
     * ignored.
     */
    fun setActiveIndex(dataOffset: Int, reset: Boolean) {
        val counter = target as H5.C_2
        if (reset) {
            counter.b(dataOffset)
        }
    }

    override fun m(): Boolean = false

    override fun e(bs: ByteArray, offset: Int, length: Int, outputOptions: k_2?, out: i_2<androidx.media3.extractor.text.a_2>) {
        val data = target as H_2
        // The buffer is reset to bs with its end at offset + length, and reading starts at offset,
        // so the bytes before offset are never parsed.
        data.D(offset + length, bs)
        data.F(offset)
        val cues = ArrayList<f_2>()
        while (data.a() > 0) {
            q_2.d("Incomplete Mp4Webvtt Top Level box header found.", data.a() >= 8)
            // boxSize includes its own 8-byte header, which is why remaining starts at boxSize - 8
            // and why other boxes are skipped by boxSize - 8.
            val boxSize = data.g()
            // "vttc" cue box
            if (data.g() == 1987343459) {
                // For example, a 40-byte cue box holding one 32-byte child gives remaining 32,
                // then 24 after that child's header, then 0 after its 24-byte payload.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var builder: androidx.media3.common.text.b_2? = null
                while (remaining > 0) {
                    q_2.d("Incomplete vtt cue box header found.", remaining >= 8)
                    val size = data.g()
                    val type = data.g()
                    remaining -= 8
                    val payloadLength = size - 8
                    // Every child payload is decoded as UTF-8 and skipped, including child types
                    // that are not handled below.
                    val payload = String(data.a, data.b, payloadLength, StandardCharsets.UTF_8)
                    data.G(payloadLength)
                    remaining -= payloadLength
                    // "sttg" settings box
                    if (type == 1937011815) {
                        val info = androidx.media3.extractor.text.webvtt.i_2()
                        androidx.media3.extractor.text.webvtt.j_2.e(payload, info)
                        // A settings box produces a builder that keeps its parsed settings. The
                        // payload text is attached to it after the child loop ends.
                        builder = info.a()
                        continue
                    }
                    // "payl" payload box
                    if (type == 1885436268) {
                        text = androidx.media3.extractor.text.webvtt.j_2.f(null, Collections.emptyList(), payload.trim { it <= ' ' })
                    }
                }
                // A cue box with no payload child still produces a cue, with empty text.
                val cueText: CharSequence = text ?: ""
                val cue: f_2
                if (builder != null) {
                    builder.a = cueText
                    cue = builder.a()
                } else {
                    val info = androidx.media3.extractor.text.webvtt.i_2()
                    info.c = cueText
                    cue = info.a().a()
                }
                cues.add(cue)
                continue
            }
            data.G(boxSize - 8)
        }
        // All cues from the sample go into one result, and both of its time values are given the
        // same sentinel.
        out.c(androidx.media3.extractor.text.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * The Parcel is written in a fixed order: interface token, callback, request, then a null.
     * That order must match what the receiving side reads for call code 2.
     */
    override fun t(client: S1.k_2, taskSource: com.google.android.gms.tasks.k_2<Any?>?) {
        val apiClient: N1.f_2 = client
        val callback = S1.h_2(taskSource, 1)
        val service: b2.a_2 = apiClient.u() as S1.f_2
        val request = target as S1.a_2?
        val data = Parcel.obtain()
        data.writeInterfaceToken(service.d)
        b2.b_2.d(data, callback)
        b2.b_2.c(data, request)
        b2.b_2.d(data, null)
        service.g(data, 2)
    }

    /**
     * For kind 6, the text lists the keys of the map read from packageFragment.M through property
     * R[0]. Every other kind uses the default toString.
     */
    override fun toString(): String = when (kind) {
        6 -> {
            val packageFragment = target as s_2
            val property = s_2.R[0]
            "$packageFragment: " + (L4_2.a(packageFragment.M, property) as Map<*, *>).keys
        }
        else -> super.toString()
    }

    fun abortScroll() {
        val s = target as NestedScrollView
        s.w.abortAnimation()
    }

    override fun b() {}

    override fun c() {}

    /**
     * position(0) runs on every call, so each read starts at the beginning. Calling it through
     * Buffer binds to the method present on all Java runtimes, not to the ByteBuffer override
     * added in Java 9.
     */
    override fun i(): ByteBuffer {
        val buffer = target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun getState(): Int = 1

    /**
     * The target is taken from the view passed in, but the pager that moves comes from target. It
     * moves only when its V flag is set, and true is returned in every case.
     */
    override fun d(view: View): Boolean {
        // For example, a current item of 3 asks for a smooth move to item 2.
        val item = (view as ViewPager2).currentItem - 1
        val pager = (target as y_2).w as ViewPager2
        if (pager.V) {
            pager.d(item, true)
        }
        return true
    }

    override fun zza(): Any? {
        val holder = target as M.b_2
        return holder.c
    }

    companion object {
        /**
         * The instance keeps the six-argument CollectionItemInfo.obtain result, including the
         * selected flag, as a kind-12 target.
         */
        @JvmStatic
        fun forCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean,
        ): TaggedWrapper =
            TaggedWrapper(
                12,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected),
            )

        /**
         * Calls a() on each element in list order. An empty list does nothing, and an element that
         * is not an F0.h_2 throws before the remaining elements are reached.
         */
        @JvmStatic
        fun onFormatsChanged(list: List<*>) {
            for (item in list) {
                (item as F0.h_2).a()
            }
        }
    }
}
