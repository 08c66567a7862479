/*
 * Uses one untyped data slot and an int counter whose meaning depends on the constructor. They
 * serve as a last-in-first-out object pool over an array, a growable list of longs, a reader of
 * length-prefixed integers over a byte buffer, JPEG compression settings for a bitmap resource
 * transform, or a BottomSheetBehavior with an int. Each method casts data to the type it expects,
 * so a call on an instance built another way fails with ClassCastException. size means element
 * count in the pool and long list, bytes consumed in the reader, and compression quality in the
 * transform.
 */
package app.pool

import I1.SimpleFactoryImpl
import android.graphics.Bitmap
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.Collections
import kotlin.math.max

open class ResizablePool : T.d_2, T0.b_2, U.w_2 {
    
    @JvmField
    var data: Any? = null
    @JvmField
    var size: Int = 0
    
    constructor()
    
    /**
     * The int is a variant tag handled by configure; the byte is ignored.
     */
    constructor(maxPoolSize: Int, allocateUpfront: Byte) {
        configure(maxPoolSize, allocateUpfront)
    }
    
    /**
     * A second argument of 5 selects the long-array variant; any other value selects the object
     * pool with maxPoolSize slots.
     */
    constructor(maxPoolSize: Int, longCapacity: Int) {
        allocate(maxPoolSize, longCapacity)
    }
    
    constructor(maxMapSize: Int, value: Any) {
        this.data = value
        this.size = maxMapSize
    }
    
    constructor(source: SimpleFactoryImpl, size: Int) {
        N1.O_2.i(source)
        data = source
        this.size = size
    }
    
    constructor(maxSize: Int, data: Serializable) {
        this.size = maxSize
        this.data = data
    }
    
    override fun d(view: View?): Boolean {
        (data as BottomSheetBehavior<*>).L(size)
        return true
    }
    
    override fun k(
        resource: com.bumptech.glide.load.engine.F_2,
        options: com.bumptech.glide.load.m_2?
    ): com.bumptech.glide.load.engine.F_2 {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bitmap = resource.get() as Bitmap
        val compressFormat = data as Bitmap.CompressFormat
        // data supplies the format and size the quality; the default configuration sets JPEG at
        // 100.
        bitmap.compress(compressFormat, size, byteArrayOutputStream)
        resource.a()
        return Q0.b_2(byteArrayOutputStream.toByteArray())
    }
    
    private fun allocate(i: Int, capacity: Int) {
        when (capacity) {
            5 -> {
                // The long variant skips the positive-size check, so a zero length is accepted.
                data = LongArray(i)
            }
            else -> {
                require(i > 0) { "The max pool size must be > 0" }
                data = arrayOfNulls<Any?>(i)
            }
        }
    }
    
    fun acquire(): Any? {
        if (size > 0) {
            // Takes from the top of the stack and nulls the slot so the pool keeps no reference to
            // a handed-out instance.
            val index: Int = size - 1
            val pool = data as Array<Any?>
            val instance: Any? = pool[index]
            pool[index] = null
            --size
            return instance
        } else {
            return null
        }
    }
    
    fun addLong(value: Long) {
        if (size == (data as LongArray).size) {
            // A full array doubles before the append, for example 32 slots grow to 64.
            data = (data as LongArray).copyOf(size * 2)
        }
        (data as LongArray)[size++] = value
    }
    
    fun addAllLongs(values: LongArray) {
        val newSize: Int = size + values.size
        if (newSize > (data as LongArray).size) {
            // Grows to whichever is larger, double or exactly enough: 30 stored in 32 slots plus
            // 40 new values needs 70, which beats 64.
            data = (data as LongArray).copyOf(max((data as LongArray).size * 2, newSize))
        }
        System.arraycopy(
            values,
            0,
            data as LongArray,
            size,
            values.size
        )
        size = newSize
    }
    
    fun getLong(index: Int): Long {
        if (index >= 0 && index < size) {
            return (data as LongArray)[index]
        }
        throw IndexOutOfBoundsException("Invalid index " + index + ", size is " + size)
    }
    
    // Reads an unsigned variable-length integer whose byte count is given by the leading zero bits of the first byte.
    fun readVarLong(input: androidx.media3.extractor.l): Long {
        val a = (data as androidx.media3.common.util.H_2).a
        
        input.f(a, 0, 1, false)
        var value: Int = a[0].toInt() and 255
        
        if (value == 0) {
            // A zero first byte has no length marker; Long.MIN_VALUE is returned and size is left
            // unchanged.
            return Long.MIN_VALUE
        }
        
        var mask = 128
        var extraBytes = 0
        // The highest set bit of the first byte gives the length: 0x41 stops at mask 64 with one
        // extra byte, so 8 bytes at most, matching the 8-byte buffer. Clearing the marker leaves
        // 1, and the result is (1 shl 8) or the next byte.
        while (value and mask == 0) {
            mask = mask shr 1
            ++extraBytes
        }
        
        value = value and mask.inv()
        var result: Long = value.toLong()
        input.f(a, 1, extraBytes, false)
        
        var index = 0
        while (index < extraBytes) {
            result = (a[1 + index].toInt() and 255).toLong() or (result shl 8)
            ++index
        }
        
        // Adds the total bytes consumed, counting the first byte.
        size += extraBytes + 1
        return result
    }
    
    fun release(instance: Any): Boolean {
        val count = size
        var alreadyPooled = false
        var index = 0
        // Scans by identity, so releasing the same instance twice throws IllegalStateException.
        while (index < count) {
            if ((data as Array<Any?>)[index] === instance) {
                alreadyPooled = true
                break
            }
            ++index
        }
        
        check(!alreadyPooled) { "Already in the pool!" }
        val pool = data as Array<Any?>
        val next = size
        if (next < pool.size) {
            pool[next] = instance
            size = next + 1
            return true
        }
        
        // A full pool rejects the instance and returns false instead of growing.
        return false
    }
    
    // Sets up the variant selected by the tag.
    private fun configure(maxPoolSize: Int, capacity: Byte) {
        // Tag 4 stores a one-element list with size 1, tag 5 a 32-slot long array, and tag 7 an
        // 8-byte buffer; any other tag sets JPEG at quality 100.
        when (maxPoolSize) {
            4 -> {
                size = 1
                data = Collections.singletonList(null as Any?)
            }
            5 -> {
                val poolSize: Int = 32
                allocate(poolSize, 5)
            }
            7 -> {
                val bufferSize = 8
                data = androidx.media3.common.util.H_2(bufferSize)
            }
            else -> {
                data = Bitmap.CompressFormat.JPEG
                size = 100
            }
        }
    }
}
