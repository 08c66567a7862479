/*
 * Collects unrelated helpers behind one class: file deletion, renaming and sink opening; base64,
 * hex and UTF-8 conversion into okio ByteStrings; a binary search over a newline-separated byte
 * table; saved-account JSON and settings mapping; intent builders; and small adapters for Media3,
 * Glide, Firebase and the transport runtime. Instances carry only `kind`, which nothing else reads
 * except `toString`. The companion functions keep no state and can be called in any order.
 * `isSameIdentifier` depends on `normalizeIdentifier`, and `startUserAuth` forwards to
 * `openAccountSwitch`.
 */
package app.rentedex.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.util.Log
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import com.google.android.datatransport.cct.CCTDestination
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.ImmutableList
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.tracing.ComponentMonitor
import com.tm.rentedex.carProductPart.detail.CarProductPartDetails
import com.tm.rentedex.otherProduct.search.AccountTypeFilter
import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.AccountOrigin
import com.tm.rentedex.user.UserAuthActivity
import okio.ByteString
import okio.Sink
import okio.ByteString.Companion.toByteString
import okio.sink
import org.json.JSONArray
import org.json.JSONObject
import com.bumptech.glide.util.ByteBufferUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.NoSuchElementException

/**
 * `kind` only changes what `toString` prints. The no-argument constructor sets it to 10 and the
 * context constructor sets it to 20.
 */
class RentedexUtil(val kind: Int) {

  constructor(context: Context, options: Any?) : this(20) {
    val components = ArrayList<Any>()
    val destination = CCTDestination.INSTANCE
    // `initialize` must come before `getInstance`, because the runtime has no instance to hand out
    // until it has been initialised with a context.
    TransportRuntime.initialize(context)
    TransportRuntime.getInstance().newFactory(destination)
    CCTDestination.INSTANCE.supportedEncodings.contains(Encoding.of("json"))
  }

  constructor() : this(10) {
    val defaults = ImmutableList.of<Any>()
    val empty = ImmutableList.of<Any>()
  }

  fun currentTime(): Long {
    return System.currentTimeMillis()
  }

  fun apply(value: Any?): Any? {
    return value
  }

  fun create(): Any {
    return ArrayList<Any>()
  }

  /**
   * Never returns normally and always throws NoSuchElementException; `d` does the same.
   */
  fun c(): Long {
    return throw NoSuchElementException()
  }

  fun d(): Long {
    return throw NoSuchElementException()
  }

  fun endTracks() {
  }

  /**
   * Parses against the empty multivariant playlist with no previous media playlist to carry over,
   * unlike the two-argument overload below.
   */
  fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> {
    return HlsPlaylistParser(HlsMultivariantPlaylist.EMPTY, null)
  }

  /**
   * Ignores its input and always yields an already-completed task holding true.
   */
  fun then(result: Void?): Task<Boolean> {
    return Tasks.forResult(true)
  }

  /**
   * Keeps the registrar's order, and passes components with a null name through unchanged.
   */
  fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
    val list = ArrayList<Component<*>>()
    for (component in registrar.components) {
      var current = component
      val name = current.name
      if (name != null) {
        // Rebuild the component with a factory that wraps the original one.
        current = ComponentMonitor().processRegistrar { listOf(current) }.single()
      }
      list.add(current)
    }
    return list
  }

  @Throws(IOException::class)
  fun deleteFile(file: File) {
    // A file that is already gone counts as deleted, so deleting a missing path is not an error.
    if (!file.delete() && file.exists()) throw IOException("failed to delete $file")
  }

  @Throws(IOException::class)
  fun deleteRecursively(file: File) {
    // `listFiles` gives null for a non-directory or an unreadable one, which is reported as an
    // IOException. The directory itself is emptied but not removed.
    for (child in file.listFiles() ?: throw IOException("not a readable directory: $file")) {
      // A subdirectory is emptied first, because `delete` fails on a non-empty directory.
      if (child.isDirectory) deleteRecursively(child)
      if (!child.delete()) throw IOException("failed to delete $child")
    }
  }

  @Throws(IOException::class)
  fun renameFile(from: File, to: File) {
    // Clears the target first so an existing file is replaced; a missing target is fine because
    // `deleteFile` tolerates it.
    deleteFile(to)
    if (!from.renameTo(to)) throw IOException("failed to rename $from to $to")
  }

  fun fileExists(file: File): Boolean {
    return file.exists()
  }

  @Throws(FileNotFoundException::class)
  fun openSink(file: File): Sink {
    return try {
      // Opens with append off, so an existing file is truncated.
      val stream = FileOutputStream(file, false)
      stream.sink()
    } catch (e: FileNotFoundException) {
      // The first open fails when parent directories are missing; they are created and the open is
      // retried once, and a second failure propagates.
      file.parentFile.mkdirs()
      val stream = FileOutputStream(file, false)
      stream.sink()
    }
  }

  fun seekMap(seekMap: SeekMap) {
  }

  /**
   * Each call returns a new output that drops every sample written to it.
   */
  fun track(id: Int, type: Int): TrackOutput {
    return DiscardingTrackOutput()
  }

  fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
    val drawable = data.get()
    try {
      // The read-only view has its own position, so writing it out does not move the drawable's
      // buffer.
      ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), file)
      return true
    } catch (e: IOException) {
      // Returns false either way, but only logs when the GifEncoder tag allows warnings.
      if (Log.isLoggable("GifEncoder", Log.WARN)) {
        Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
      }
      return false
    }
  }

  fun s(options: Options): Int {
    return 1
  }

  fun createPlaylistParser(
    multivariantPlaylist: HlsMultivariantPlaylist,
    previousMediaPlaylist: HlsMediaPlaylist?
  ): ParsingLoadable.Parser<HlsPlaylist> {
    return HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist)
  }

  fun next(): Boolean {
    return false
  }

  override fun toString(): String {
    // Only kinds 2 and 5 get a fixed label; any other kind falls back to the default object
    // string.
    return when (kind) {
      2 -> "IdentityFunction"
      5 -> "FileSystem.SYSTEM"
      else -> super.toString()
    }
  }

  companion object {
    @JvmStatic
    fun byteStringOf(bs: ByteArray): ByteString {
      // The check always holds since `length` is the full size. The result is a copy, so later
      // writes to `bs` do not reach the ByteString.
      val length = bs.size
      require(length <= bs.size)
      val copy = bs.copyOfRange(0, length)
      return copy.toByteString()
    }

    @JvmStatic
    fun isSameIdentifier(left: String, right: String): Boolean =
      normalizeIdentifier(left) == normalizeIdentifier(right)

    @JvmStatic
    fun openAccountSwitch(context: Context, origin: AccountOrigin, username: String?) {
      val intent = Intent(context, UserAuthActivity::class.java)
        .putExtra("account_switch_origin", origin.name)
        .apply {
          // A null or blank username adds no extra at all.
          username?.takeIf { it.isNotBlank() }?.let { putExtra("account_verify_username", it) }
          // A non-Activity context, such as an application context, needs a new task to start an
          // activity.
          if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
      context.startActivity(intent)
    }

    @JvmStatic
    fun startUserAuth(context: Context, origin: AccountOrigin, username: String?) = openAccountSwitch(context, origin, username)

    // Binary search over the newline-separated entries in bytes for the labels, starting at
    // labelIndex and joined with '.'; returns the matching entry or null.
    @JvmStatic
    fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
      // `bytes` must be byte-wise sorted and every entry must end in '\n'. Example: with
      // "com\nnet\norg\n" and labels ["net"], the first probe lands on index 6, backs up to the
      // '\n' at 3, and compares "net" at 4..6, which returns "net".
      var limit = bytes.size
      var pos = 0
      while (pos < limit) {
        // The midpoint may land inside an entry; reaching -1 means the entry starts at 0.
        var testFromLow = (pos + limit) / 2

        // Move back to the '\n' that precedes the entry in the middle.
        while (testFromLow > -1 && bytes[testFromLow] != '\n'.code.toByte()) {
          testFromLow--
        }
        val testFromHi = testFromLow + 1
        // Starts at 1 because an entry has at least one byte before its '\n'.
        var testToLow = 1
        while (bytes[testFromHi + testToLow] != '\n'.code.toByte()) {
          testToLow++
        }
        val testToHi = testFromHi + testToLow

        val ruleBytesLength = testToHi - testFromHi
        // Walks the labels byte by byte as if they were joined with '.', starting at labelIndex.
        var lastRuleIndex = labelIndex
        var inRuleExceptionList = 0
        var lastRuleByteIndex = 0
        var rulePos = 0
        var sign = 0

        while (true) {
          val ruleByte: Int
          // This flag inserts the '.' between two labels. Setting `lastRuleByteIndex` to -1 below
          // makes it 0 after the increment, ready for the next label's first byte.
          if (inRuleExceptionList != 0) {
            ruleByte = '.'.code
            inRuleExceptionList = 0
          } else {
            ruleByte = labels[lastRuleIndex][lastRuleByteIndex].toInt() and 0xff
          }
          sign = ruleByte - (bytes[testFromHi + rulePos].toInt() and 0xff)
          if (sign != 0) {
            break
          }
          rulePos++
          lastRuleByteIndex++
          if (rulePos == ruleBytesLength) {
            break
          }
          if (labels[lastRuleIndex].size != lastRuleByteIndex) {
            continue
          }
          // The last label is used up, so the comparison stops with sign 0 and the length check
          // decides.
          if (lastRuleIndex == labels.size - 1) {
            break
          }
          lastRuleIndex++
          inRuleExceptionList = 1
          lastRuleByteIndex = -1
        }

        // A positive sign means the labels sort after this entry, so the search moves to the
        // entries after it.
        if (sign >= 0) {
          if (sign > 0) {
            pos = testToHi + 1
            continue
          }
          // The common prefix matched, so the longer side sorts after: more label bytes left sends
          // the search right, fewer sends it left, and an equal count is an exact match.
          val restRuleBytesLength = ruleBytesLength - rulePos
          var restRuleLength = labels[lastRuleIndex].size - lastRuleByteIndex
          for (index in lastRuleIndex + 1 until labels.size) {
            restRuleLength += labels[index].size
          }
          if (restRuleLength >= restRuleBytesLength) {
            if (restRuleLength <= restRuleBytesLength) {
              return String(bytes, testFromHi, ruleBytesLength, StandardCharsets.UTF_8)
            }
            pos = testToHi + 1
            continue
          }
        }
        // The labels sort before this entry, so the search continues in the entries before its
        // '\n'.
        limit = testFromLow
      }
      return null
    }

    @JvmStatic
    fun carProductPartIntent(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent {
      return Intent(context, CarProductPartDetails::class.java)
        .putExtra("car_product_part_id", productId)
        .putExtra("showSimilars", showSimilars)
        .putExtra("similarDepth", similarDepth)
    }

    /**
     * Example: "TWE=" trims to 3 chars and sizes `out` at 3*6/8 = 2. T=19, W=22 and E=4 make 18
     * bits, which are shifted by 6 and emitted as 0x4D 0x61 ("Ma"), filling the array exactly.
     */
    @JvmStatic
    fun decodeBase64(s: String): ByteString? {
      // Ignore trailing '=' padding and whitespace.
      var limit = s.length
      while (limit > 0) {
        val c = s[limit - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\u0009') {
          break
        }
        limit--
      }

      // If the input includes whitespace, this output array will be longer than necessary.
      val out = ByteArray((limit * 6L / 8L).toInt())
      var outCount = 0
      var inCount = 0

      var word = 0
      for (pos in 0 until limit) {
        val c = s[pos]

        // Both the standard and the URL-safe alphabets are accepted. Any other character makes the
        // whole result null.
        val bits: Int = when (c) {
          in 'A'..'Z' -> c.code - 'A'.code // char ASCII value
          in 'a'..'z' -> c.code - 'a'.code + 26 // char ASCII value
          in '0'..'9' -> c.code - '0'.code + 52 // char ASCII value
          '+', '-' -> 62
          '/', '_' -> 63
          '\n', '\r', ' ', '\u0009' -> continue
          else -> return null
        }

        // Append this char's 6 bits to the word.
        word = (word shl 6) or bits

        // Whitespace never reaches this line, so the count covers only data characters.
        inCount++

        // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
        if (inCount % 4 == 0) {
          // `toByte` keeps the low 8 bits, so older bits still left in `word` do not matter.
          out[outCount++] = (word shr 16).toByte()
          out[outCount++] = (word shr 8).toByte()
          out[outCount++] = word.toByte()
        }
      }

      val lastWordChars = inCount % 4
      when (lastWordChars) {
        1 -> {
          // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
          return null
        }

        2 -> {
          // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
          word = word shl 12
          out[outCount++] = (word shr 16).toByte()
        }

        3 -> {
          // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
          word = word shl 6
          out[outCount++] = (word shr 16).toByte()
          out[outCount++] = (word shr 8).toByte()
        }
      }

      // If we sized our out array perfectly, we're done.
      if (outCount == out.size) return out.toByteString()

      // Copy the decoded bytes to a new, right-sized array.
      return out.copyOf(outCount).toByteString()
    }

    @JvmStatic
    fun decodeHex(s: String): ByteString {
      require(s.length % 2 == 0) { "Unexpected hex string: $s" }

      val result = ByteArray(s.length / 2)
      for (i in result.indices) {
        // Example: "1f" gives 1 shl 4 = 16 plus 15, which is byte 31.
        val d1 = Character.digit(s[i * 2], 16) shl 4
        val d2 = Character.digit(s[i * 2 + 1], 16)
        result[i] = (d1 + d2).toByte()
      }
      return result.toByteString()
    }

    @JvmStatic
    fun accountsToJson(list: List<SavedAccount>): String {
      val out = JSONArray()
      // Accounts with a blank username or token are left out. `putOpt` skips null values, so those
      // keys are simply absent.
      list.forEach { account ->
        if (account.username.isNotBlank() && account.accessToken.isNotBlank()) {
          out.put(
            JSONObject()
              .put("username", account.username)
              .put("tokenType", account.tokenType)
              .put("accessToken", account.accessToken)
              .put("profileType", account.profileType)
              .put("lastUsed", account.lastUsed)
              .putOpt("businessName", account.businessName)
              .putOpt("businessLogoUrl", account.businessLogoUrl)
              .putOpt("accountType", account.accountType)
              .putOpt("accountTypeRu", account.accountTypeRu)
              .putOpt("productType", account.productType)
              .putOpt("productTypeRu", account.productTypeRu)
              .putOpt("businessEndingDate", account.businessEndingDate)
              .put("hasPremium", account.hasPremium)
              .putOpt("premiumStartingDate", account.premiumStartingDate)
              .putOpt("premiumEndingDate", account.premiumEndingDate)
          )
        }
      }
      return out.toString()
    }

    @JvmStatic
    fun encodeUtf8(value: String): ByteString {
      val bs = value.toByteArray((Charsets.UTF_8))
      val byteString = bs.toByteString()
      return byteString
    }

    @JvmStatic
    fun accountFromSettings(prefs: SettingsStore): SavedAccount? {
      val now = System.currentTimeMillis()
      // Both values are trimmed, and a null or whitespace-only one leads to the null return below.
      val username = prefs.username()?.trim().orEmpty()
      val token = prefs.accessToken()?.trim().orEmpty()
      if (username.isEmpty() || token.isEmpty()) return null
      // Stored JSON that does not parse is treated as if no business or premium data were stored.
      val business = prefs.businessJson()?.let { runCatching { JSONObject(it) }.getOrNull() }
      val premium = prefs.premiumJson()?.let { runCatching { JSONObject(it) }.getOrNull() }
      val profile = business?.optJSONObject("profile")
      // Business takes priority, so an account with both blocks is typed "business" but still gets
      // `hasPremium` and the premium dates.
      val profileType = when {
        business != null -> "business"
        premium != null -> "premium"
        else -> "standard"
      }
      // A missing or blank stored token type falls back to "Bearer".
      val tokenType = prefs.preferences.getString("token_type", null)?.takeIf { it.isNotBlank() } ?: "Bearer"
      val isBusiness = profileType == "business"
      // Business fields are filled only for a business profile; name and logo come from the nested
      // "profile" object, and the rest from the business object itself.
      return SavedAccount(
        username = username,
        tokenType = tokenType,
        accessToken = token,
        profileType = profileType,
        businessName = if (isBusiness && profile != null) JsonStrings.optStringOrNull("name", profile) else null,
        businessLogoUrl = if (isBusiness && profile != null) JsonStrings.optStringOrNull("logo", profile) else null,
        accountType = if (isBusiness && business != null) JsonStrings.optStringOrNull("accountType", business) else null,
        accountTypeRu = if (isBusiness && business != null) JsonStrings.optStringOrNull("accountTypeRu", business) else null,
        productType = if (isBusiness && business != null) JsonStrings.optStringOrNull("productType", business) else null,
        productTypeRu = if (isBusiness && business != null) JsonStrings.optStringOrNull("productTypeRu", business) else null,
        businessEndingDate = if (isBusiness && business != null) JsonStrings.optStringOrNull("endingDate", business) else null,
        hasPremium = premium != null,
        premiumStartingDate = if (premium != null) JsonStrings.optStringOrNull("startingDate", premium) else null,
        premiumEndingDate = if (premium != null) JsonStrings.optStringOrNull("endingDate", premium) else null,
        lastUsed = now
      )
    }

    /**
     * Matching is trimmed and case-insensitive, so " TRUE " gives Business, while null or any
     * other text gives All.
     */
    @JvmStatic
    fun parseFilter(s: String?): AccountTypeFilter = when (s?.trim()?.lowercase(Locale.ROOT)) {
      "true" -> AccountTypeFilter.Business
      "false" -> AccountTypeFilter.Private
      else -> AccountTypeFilter.All
    }

    /**
     * Each listed code maps to a fixed value, e.g. 7 gives 192000, and any unlisted code throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun bitrateFor(encoding: Int): Int = when (encoding) {
      5 -> 80000
      6 -> 768000
      7 -> 192000
      8 -> 2250000
      9 -> 40000
      10 -> 100000
      11 -> 16000
      12 -> 7000
      14 -> 3062500
      15 -> 8000
      16 -> 256000
      17 -> 336000
      18 -> 768000
      20 -> 63750
      30 -> 2250000
      else -> throw IllegalArgumentException()
    }

    /**
     * Returns a new path holding a single straight segment.
     */
    @JvmStatic
    fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
      val path = Path()
      path.moveTo(startX, startY)
      path.lineTo(endX, endY)
      return path
    }

    // Maps an e-mail, phone number or user name to a comparable key with an "e:", "p:" or "u:" prefix.
    @JvmStatic
    fun normalizeIdentifier(value: String): String {
      // Anything containing '@' is treated as an e-mail before the digit rules are tried.
      val raw = value.trim()
      if (raw.contains('@')) return "e:${raw.lowercase(Locale.ROOT)}"
      // Non-digits are dropped, so spaces, '+' and dashes are ignored.
      val digits = raw.filter { it.isDigit() }.let { only ->
        when {
          only.length == 8 -> only
          // Takes the 8 digits after a leading "993", e.g. "+993 65 123456" gives "65123456".
          only.length >= 11 && only.startsWith("993") -> only.substring(3, 11)
          else -> null
        }
      }
      // Only an 8-digit number starting with 6 or 7 becomes a phone key, e.g. "p:99365123456".
      // "12345678" fails this check and becomes "u:12345678".
      if (digits != null && digits.length == 8 && (digits[0] == '6' || digits[0] == '7')) return "p:993$digits"
      return "u:$raw"
    }
  }
}
