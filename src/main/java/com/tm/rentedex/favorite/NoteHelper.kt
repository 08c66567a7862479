package com.tm.rentedex.favorite

import android.os.Handler
import android.os.Looper
import android.view.View
import com.tm.rentedex.utils.DispatchRunnable
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Öğe notlarının yerel önbelleği ve not göstergelerinin görünürlüğü.
 * [kind] öğe türü, [id] öğenin kimliği.
 */
object NoteHelper {
    /**
     * Görünümü not anahtarıyla etiketler; önbellekteki not ya da yoksa verilen
     * not boş değilse görünümü gösterir.
     */
    fun bindNoteVisibility(view: View, kind: String, id: String, note: String?) {
        // noteKey("car", " 12 ") gives "CAR:12", and the tag is then "note:CAR:12".
        val key = noteKey(kind, id)
        view.tag = "note:$key"
        // A cached empty note still wins over the passed note, so a note cleared here stays
        // hidden.
        val current = notes[key] ?: note?.trim().orEmpty()
        view.visibility = if (current.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** Büyük harfli tür, ":" ve kırpılmış kimlikten oluşan not anahtarı. */
    fun noteKey(kind: String, id: String): String = "${kind.uppercase()}:${id.trim()}"

    /**
     * Notu kırpıp yerel önbelleğe yazar ve anahtarla notu ana iş parçacığına
     * gönderir; boş kimlikte bir şey yapmaz.
     */
    fun putNote(kind: String, id: String, note: String?) {
        if (id.isBlank()) return
        val key = noteKey(kind, id)
        val text = note?.trim().orEmpty()
        // An empty text is stored too, which marks a cleared note rather than an absent one.
        notes[key] = text
        mainHandler.post(DispatchRunnable(key, text))
    }

    @JvmField
    val notes = ConcurrentHashMap<String, String>()

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val pendingKeys = LinkedHashSet<String>()
}
