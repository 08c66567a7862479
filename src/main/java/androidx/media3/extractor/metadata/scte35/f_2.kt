package androidx.media3.extractor.metadata.scte35

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.recyclerview.widget.T0_2
import androidx.recyclerview.widget.U0_2
import androidx.recyclerview.widget.U_2
import com.canhub.cropper.B_2
import com.canhub.cropper.C_2
import com.canhub.cropper.E_2
import com.canhub.cropper.F_2
import com.canhub.cropper.G_2
import com.canhub.cropper.H_2
import com.canhub.cropper.r_2
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.mlkit_code_scanner.i3_2
import com.google.android.material.datepicker.s_2
import com.google.firebase.messaging.v_2
import com.tm.rentedex.businessAccount.BusinessAccountData
import com.tm.rentedex.carProduct.CarProductData
import com.tm.rentedex.carProduct.CarProductOption
import com.tm.rentedex.carProductPart.CarProductPartData
import com.tm.rentedex.myProducts.MyProductEntry
import com.tm.rentedex.myProducts.ProductImage
import com.tm.rentedex.myProducts.common.form.FormField
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.otherProduct.OtherProductData
import com.tm.rentedex.story.Story
import com.tm.rentedex.story.StoryInfo
import com.tm.rentedex.story.StoryMedia
import connection.ConnectionInfo
import receiver.ParcelableReceiver
import receiver.ReceiverInterface
import receiver.ReceiverProxy
import result.IntentResult
import state.FloatPairState
import java.util.ArrayList

// Shared creator for several parcelable types; kind selects which one is built.
class f_2(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Each branch must read fields in exactly the order and width the matching writer wrote them.
     * One missed or extra read shifts every later value and usually ends in a wrong value or an
     * exception further down the parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        0 -> g_2()
        1 -> j_2(parcel)
        // The let forces the first long to be read before the second. Swapping the reads would
        // swap the two constructor arguments.
        2 -> parcel.readLong().let { first -> k_2(first, parcel.readLong()) }
        3 -> androidx.media3.extractor.metadata.vorbis.a_2(parcel)
        4 -> U_2().apply {
            c = parcel.readInt()
            e = parcel.readInt()
            // Only exactly 1 is true; 0 and any other value give false.
            v = parcel.readInt() == 1
        }
        5 -> T0_2().apply {
            c = parcel.readInt()
            e = parcel.readInt()
            w = parcel.readInt() == 1
            // An explicit length comes before the array, and the array carries its own length
            // prefix. readIntArray throws if that prefix differs from the size allocated here.
            // When the length is zero or negative, nothing more is read and v keeps its default.
            val length = parcel.readInt()
            if (length > 0) {
                v = IntArray(length).apply {
                    parcel.readIntArray(this)
                }
            }
        }
        6 -> U0_2().apply {
            c = parcel.readInt()
            e = parcel.readInt()
            // The count is stored in v even when it is zero. The array in w is read only for a
            // positive count, so w keeps its default otherwise.
            var size: Int = parcel.readInt()
            v = size
            if (size > 0) {
                w = IntArray(size).apply {
                    parcel.readIntArray(this)
                }
            }
            size = parcel.readInt()
            x = size
            if (size > 0) {
                y = IntArray(size).apply {
                    parcel.readIntArray(this)
                }
            }
            L = parcel.readInt() == 1
            M = parcel.readInt() == 1
            N = parcel.readInt() == 1
            // The list elements are unparcelled with T0_2's class loader, so they must be types
            // that loader can resolve.
            z = parcel.readArrayList(T0_2::class.java.classLoader)
        }
        // The float array must have been written non-null, or the !! throws NullPointerException.
        // Both Uri values and both Rect values may be null.
        7 -> r_2(
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readSerializable() as Exception?,
            parcel.createFloatArray()!!,
            parcel.readParcelable(Rect::class.java.classLoader),
            parcel.readParcelable(Rect::class.java.classLoader),
            parcel.readInt(),
            parcel.readInt()
        )
        8 -> {
            // This creator reads a CharSequence that may carry styling spans. It is reused for
            // both text arguments below.
            val creator = TextUtils.CHAR_SEQUENCE_CREATOR
            // Arguments are read in the order they were written to the parcel.
            B_2(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                E_2.valueOf(parcel.readString()!!),
                C_2.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                F_2.valueOf(parcel.readString()!!),
                H_2.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                creator.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable<Uri>(B_2::class.java.classLoader),
                Bitmap.CompressFormat.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                G_2.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readParcelable<Rect>(B_2::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                creator.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        9 -> {
            var scopeUri: String? = null
            var version = 0
            val headerEnd = i3_2.n(parcel)
            // Fields may appear in any order. The loop dispatches on the field id until the
            // position reaches headerEnd. A field that never appears keeps its initial value here,
            // so version stays 0 and scopeUri stays null.
            while (parcel.dataPosition() < headerEnd) {
                val header = parcel.readInt()
                // The low 16 bits of a header hold the field id.
                when (header and 0xFFFF) {
                    1 -> version = i3_2.i(parcel, header)
                    2 -> scopeUri = i3_2.c(parcel, header)
                    else -> i3_2.m(parcel, header)
                }
            }
            // This runs only after the loop has consumed every field up to headerEnd.
            i3_2.f(parcel, headerEnd)
            Scope(version, scopeUri)
        }
        10 -> {
            var statusCode = 0
            var statusMessage: String? = null
            var pendingIntent: PendingIntent? = null
            var connectionResult: ConnectionInfo? = null
            // An absent field leaves its default: code 0 or a null message, intent or connection
            // info.
            val p = i3_2.n(parcel)
            while (parcel.dataPosition() < p) {
                val header = parcel.readInt()
                when (header and 0xFFFF) {
                    1 -> statusCode = i3_2.i(parcel, header)
                    2 -> statusMessage = i3_2.c(parcel, header)
                    3 -> pendingIntent = i3_2.b(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                    4 -> connectionResult = i3_2.b(parcel, header, ConnectionInfo.CREATOR) as ConnectionInfo?
                    else -> i3_2.m(parcel, header)
                }
            }
            i3_2.f(parcel, p)
            Status(statusCode, statusMessage, pendingIntent, connectionResult)
        }
        11 -> {
            val firstMonth = parcel.readParcelable<s_2>(s_2::class.java.classLoader)
            val secondMonth = parcel.readParcelable<s_2>(s_2::class.java.classLoader)
            val month = parcel.readParcelable<s_2>(s_2::class.java.classLoader)
            val dateValidator = parcel.readParcelable<com.google.android.material.datepicker.b_2>(
                com.google.android.material.datepicker.b_2::class.java.classLoader
            )
            // The read order is first, second, month, validator, but the constructor takes the
            // validator before month. Keep the two orders separate when editing either one.
            val rangeState = parcel.readInt()
            com.google.android.material.datepicker.c_2(firstMonth, secondMonth, dateValidator, month, rangeState)
        }
        12 -> {
            com.google.android.material.datepicker.f_2(parcel.readLong())
        }
        13 -> {
            val year = parcel.readInt()
            val yearOffset = parcel.readInt()
            s_2.a(year, yearOffset)
        }
        14 -> {
            var bundle: Bundle? = null
            val headerEnd = i3_2.n(parcel)
            while (parcel.dataPosition() < headerEnd) {
                val header = parcel.readInt()
                // Only field 2 is taken, and every other id goes to i3_2.m. If field 2 is missing,
                // v_2 receives a null bundle.
                if ((header and 0xFFFF) == 2) {
                    bundle = i3_2.a(parcel, header)
                } else {
                    i3_2.m(parcel, header)
                }
            }
            i3_2.f(parcel, headerEnd)
            v_2(bundle)
        }
        15 -> {
            val id = parcel.readString()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val email = parcel.readString()
            val phone = parcel.readString()
            BusinessAccountData(id, firstName, lastName, email, phone)
        }
        16 -> {
            val userId = parcel.readString()
            val isEnabled = parcel.readInt() != 0
            CarProductOption(userId, isEnabled)
        }
        17 -> {
            val click = parcel.readString()
            val view = parcel.readString()
            val status = parcel.readString()
            val message = parcel.readString()
            val controlName = parcel.readString()
            val sendButton = parcel.readString()
            val inputControlName = parcel.readString()
            val blocked = parcel.readInt() != 0
            val expired = parcel.readInt() != 0
            val police_ = parcel.readInt() != 0
            val policeDepartment = parcel.readString()
            // A negative count makes the ArrayList constructor throw IllegalArgumentException. A
            // zero count gives an empty list. Elements are read inline with no per-element null
            // flag, so none of them is null.
            val messagesSize = parcel.readInt()
            val messages = ArrayList<ProductImage>(messagesSize)
            repeat(messagesSize) {
                messages.add(ProductImage.CREATOR.createFromParcel(parcel))
            }
            val photosSize = parcel.readInt()
            // This list follows the first one directly, each with its own count.
            val photos = ArrayList<CarProductOption>(photosSize).apply {
                repeat(photosSize) {
                    add(CarProductOption.CREATOR.createFromParcel(parcel))
                }
            }
            val anchor = parcel.readString()
            CarProductData(
                click,
                view,
                status,
                message,
                controlName,
                sendButton,
                inputControlName,
                blocked,
                expired,
                police_,
                policeDepartment,
                messages,
                photos,
                anchor
            )
        }
        18 -> {
            val view = parcel.readString()
            val status = parcel.readString()
            val message = parcel.readString()
            val controlName = parcel.readString()
            val sendButton = parcel.readString()
            val inputControlName = parcel.readString()
            val text = parcel.readString()
            val blocked = parcel.readString()
            val expired = parcel.readString()
            val police_ = parcel.readInt() != 0
            val policeDepartment = parcel.readInt() != 0
            val messages = parcel.readInt() != 0
            val messagesSize = parcel.readString()
            val size = parcel.readInt()
            val photos = ArrayList<ProductImage>(size)
            repeat(size) {
                photos.add(ProductImage.CREATOR.createFromParcel(parcel))
            }
            val anchor = parcel.readString()
            CarProductPartData(
                view,
                status,
                message,
                controlName,
                sendButton,
                inputControlName,
                text,
                blocked,
                expired,
                police_,
                policeDepartment,
                messages,
                messagesSize,
                photos,
                anchor
            )
        }
        19 -> {
            val productGroup = parcel.readString()
            val productId = parcel.readString()
            val productPartId = parcel.readInt()
            // The int is read third but passed second, between the two strings.
            MyProductEntry(productGroup, productPartId, productId)
        }
        20 -> {
            val accountBalanceResponse = parcel.readString()
            val productCard = parcel.readString()
            ProductImage(accountBalanceResponse, productCard)
        }
        21 -> {
            val description = parcel.readString()
            val value = parcel.readString()
            val errorMessage = parcel.readString()
            val maxLines = parcel.readInt()
            val isMultiLine = parcel.readInt() != 0
            val isEnabled = parcel.readInt() != 0
            FormField(description, value, errorMessage, maxLines, isMultiLine, isEnabled)
        }
        22 -> {
            val advertVrn = parcel.readString()
            val advertId = parcel.readString()
            val myAdvertId = parcel.readString()
            val trademark = parcel.readString()
            val model = parcel.readString()
            val year = parcel.readString()
            NewsItem(advertVrn, advertId, myAdvertId, trademark, model, year)
        }
        23 -> {
            val click = parcel.readString()
            val view = parcel.readString()
            val status = parcel.readString()
            val message = parcel.readString()
            val controlName = parcel.readString()
            val sendButton = parcel.readString()
            val inputControlName = parcel.readString()
            val text = parcel.readString()
            val blocked = parcel.readInt() != 0
            val expired = parcel.readInt() != 0
            val police_ = parcel.readInt() != 0
            val policeDepartment = parcel.readInt() != 0
            val messages = parcel.readString()
            val messagesSize = parcel.readInt()
            val photos = ArrayList<ProductImage>(messagesSize)
            repeat(messagesSize) {
                photos.add(ProductImage.CREATOR.createFromParcel(parcel))
            }
            val anchor = parcel.readString()
            OtherProductData(
                click,
                view,
                status,
                message,
                controlName,
                sendButton,
                inputControlName,
                text,
                blocked,
                expired,
                police_,
                policeDepartment,
                messages,
                photos,
                anchor
            )
        }
        24 -> {
            val userId = parcel.readString()
            val postType = parcel.readString()
            StoryMedia(userId, postType)
        }
        25 -> {
            // A presence flag comes first. When it is 0, the long was never written and must not
            // be read.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val userId = parcel.readString()
            val author = parcel.readString()
            val text = parcel.readString()
            val pathUrl = parcel.readString()
            val returnUrl = parcel.readString()
            val type = parcel.readString()
            val blocked = parcel.readString()
            val caption = parcel.readString()
            val expired = parcel.readInt()
            val police_ = parcel.readInt()
            StoryInfo(id, userId, author, text, pathUrl, returnUrl, type, blocked, caption, expired, police_)
        }
        26 -> {
            val id = parcel.readLong()
            val authorId = parcel.readString()
            val type = parcel.readString()
            val text = parcel.readString()
            val size = parcel.readInt()
            val published = ArrayList<StoryMedia>(size)
            repeat(size) {
                published.add(StoryMedia.CREATOR.createFromParcel(parcel))
            }
            // This is the same presence-flag form as postId and groupAvatar. Each flag is read
            // even when its value is null.
            val groupId = if (parcel.readInt() == 0) null else parcel.readLong()
            val groupName = parcel.readString()
            val groupAvatar = if (parcel.readInt() == 0) null else parcel.readLong()
            val groupType = parcel.readString()
            // This is null when a null list was written, and empty when an empty list was written.
            val deletedGroups = parcel.createStringArrayList()
            val date = parcel.readString()
            val postId = if (parcel.readInt() == 0) null else parcel.readLong()
            val notificationTitle = parcel.readString()
            val notificationText = parcel.readString()
            val notificationType = parcel.readString()
            val notificationPhotoTitle = parcel.readString()
            val source = parcel.readString()
            val notificationComplete = parcel.readInt() != 0
            val notificationDeleted = parcel.readInt() != 0
            // The nested StoryInfo is written inline only when its flag is non-zero, so the flag
            // and body must stay together.
            val collections = if (parcel.readInt() == 0) null else StoryInfo.CREATOR.createFromParcel(parcel)
            val showNotification = parcel.readInt() != 0
            val seen = parcel.readInt() != 0
            Story(
                id,
                authorId,
                type,
                text,
                published,
                groupId,
                groupName,
                groupAvatar,
                groupType,
                deletedGroups,
                date,
                postId,
                notificationTitle,
                notificationText,
                notificationType,
                notificationPhotoTitle,
                source,
                notificationComplete,
                notificationDeleted,
                collections,
                showNotification,
                seen
            )
        }
        27 -> {
            val parcelableReceiver = ParcelableReceiver()
            var modalContentFragmentAccessor: ReceiverInterface? = null
            // A null binder leaves the receiver null.
            val iBinder = parcel.readStrongBinder()
            if (iBinder != null) {
                // Inside the owning process this returns the local object, so calls go straight to
                // it without a transaction.
                val iInterface = iBinder.queryLocalInterface(ReceiverInterface.DESCRIPTOR)
                modalContentFragmentAccessor = if (iInterface != null && iInterface is ReceiverInterface) {
                    iInterface
                } else {
                    // No local implementation: talk to the remote side through a proxy.
                    val proxy = ReceiverProxy()
                    proxy.remote = iBinder
                    proxy
                }
            }
            parcelableReceiver.receiver = modalContentFragmentAccessor
            parcelableReceiver
        }
        // The defaults are set first so that payload is null whenever the flag below is not 1.
        28 -> FloatPairState().apply {
            second = 0.0f
            payload = null
            first = 0.0f
            first = parcel.readFloat()
            second = parcel.readFloat()
            // Only exactly 1 marks a payload. Any other value means nothing more follows the two
            // floats.
            if (parcel.readInt() == 1) {
                payload = parcel.readParcelable(Any::class.java.classLoader)
            }
        }
        else -> {
            // Every kind outside 0..28, negative ones included, builds an IntentResult. Fields 1,
            // 2 and 3 map to versionCode, code and intent, and each defaults to 0, 0 or null when
            // absent.
            var intent: Intent? = null
            var versionCode = 0
            var code = 0
            val headerEnd = i3_2.n(parcel)
            while (parcel.dataPosition() < headerEnd) {
                val header = parcel.readInt()
                when (header and 0xFFFF) {
                    1 -> versionCode = i3_2.i(parcel, header)
                    2 -> code = i3_2.i(parcel, header)
                    3 -> intent = i3_2.b(parcel, header, Intent.CREATOR) as Intent?
                    else -> i3_2.m(parcel, header)
                }
            }
            i3_2.f(parcel, headerEnd)
            IntentResult(versionCode, code, intent)
        }
    }

    /**
     * The mapping from kind to element type must match createFromParcel, because the array's
     * runtime component type is fixed here. Storing an object of another type in it throws
     * ArrayStoreException, even though the unchecked cast to Array<Any?> succeeds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<g_2>(size)
        1 -> arrayOfNulls<j_2>(size)
        2 -> arrayOfNulls<k_2>(size)
        3 -> arrayOfNulls<androidx.media3.extractor.metadata.vorbis.a_2>(size)
        4 -> arrayOfNulls<U_2>(size)
        5 -> arrayOfNulls<T0_2>(size)
        6 -> arrayOfNulls<U0_2>(size)
        7 -> arrayOfNulls<r_2>(size)
        8 -> arrayOfNulls<B_2>(size)
        9 -> arrayOfNulls<Scope>(size)
        10 -> arrayOfNulls<Status>(size)
        11 -> arrayOfNulls<com.google.android.material.datepicker.c_2>(size)
        12 -> arrayOfNulls<com.google.android.material.datepicker.f_2>(size)
        13 -> arrayOfNulls<s_2>(size)
        14 -> arrayOfNulls<v_2>(size)
        15 -> arrayOfNulls<BusinessAccountData>(size)
        16 -> arrayOfNulls<CarProductOption>(size)
        17 -> arrayOfNulls<CarProductData>(size)
        18 -> arrayOfNulls<CarProductPartData>(size)
        19 -> arrayOfNulls<MyProductEntry>(size)
        20 -> arrayOfNulls<ProductImage>(size)
        21 -> arrayOfNulls<FormField>(size)
        22 -> arrayOfNulls<NewsItem>(size)
        23 -> arrayOfNulls<OtherProductData>(size)
        24 -> arrayOfNulls<StoryMedia>(size)
        25 -> arrayOfNulls<StoryInfo>(size)
        26 -> arrayOfNulls<Story>(size)
        27 -> arrayOfNulls<ParcelableReceiver>(size)
        28 -> arrayOfNulls<FloatPairState>(size)
        else -> arrayOfNulls<IntentResult>(size)
    } as Array<Any?>
}
