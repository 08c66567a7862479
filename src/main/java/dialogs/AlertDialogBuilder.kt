/*
 * Extends Material's alert dialog builder. Every overridden setter calls the parent setter and
 * returns this same instance typed as AlertDialogBuilder, so chains stay on the subtype. Params is
 * an inner class whose properties store a value and pass it straight to the builder's own setter,
 * so assigning params.message does the same as calling setMessage. a, alert and params all return
 * the one Params instance.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's alert dialog builder: Material's builder whose chained setters keep this type, plus
 * [params] (also reached as [a] and [alert]) to set the message, the cancelable flag and the
 * dismiss listener as properties.
 */
open class AlertDialogBuilder(context: Context) : MaterialAlertDialogBuilder(context) {

    /**
     * Being inner, Params calls the enclosing builder's setters. Its getters return only what was
     * assigned through Params, so a value set by calling setMessage or setCancelable directly is
     * not seen here.
     */
    inner class Params {
        var message: CharSequence? = null
            set(value) {
                field = value
                setMessage(value)
            }

        /**
         * Starts true, and the builder is told only when a value is assigned.
         */
        var cancelable: Boolean = true
            set(value) {
                field = value
                setCancelable(value)
            }

        var onDismissListener: DialogInterface.OnDismissListener? = null
            set(value) {
                field = value
                setOnDismissListener(value)
            }

        /** The message, under its short name. */
        var g: CharSequence?
            get() = message
            set(value) {
                message = value
            }

        /** The dismiss listener, under its short name. */
        var n: DialogInterface.OnDismissListener?
            get() = onDismissListener
            set(value) {
                onDismissListener = value
            }
    }

    /**
     * Exposed as a Java field, so Java callers reach it as params without a getter.
     */
    @JvmField val params = Params()
    val a: Params get() = params
    val alert: Params get() = params

    /** Shows the dialog (short name of [show]). */
    fun f(): AlertDialog = show()

    /**
     * apply runs the parent setter and returns this builder. A chain such as
     * setTitle(...).setMessage(...) therefore stays an AlertDialogBuilder and keeps access to
     * params and f.
     */
    override fun setTitle(titleId: Int): AlertDialogBuilder = apply { super.setTitle(titleId) }

    override fun setTitle(title: CharSequence?): AlertDialogBuilder = apply { super.setTitle(title) }

    override fun setMessage(messageId: Int): AlertDialogBuilder = apply { super.setMessage(messageId) }

    override fun setMessage(message: CharSequence?): AlertDialogBuilder = apply { super.setMessage(message) }

    override fun setView(view: View?): AlertDialogBuilder = apply { super.setView(view) }

    override fun setView(layoutResId: Int): AlertDialogBuilder = apply { super.setView(layoutResId) }

    override fun setCancelable(cancelable: Boolean): AlertDialogBuilder = apply { super.setCancelable(cancelable) }

    override fun setPositiveButton(textId: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { super.setPositiveButton(textId, listener) }

    override fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { super.setPositiveButton(text, listener) }

    override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { super.setNegativeButton(textId, listener) }

    override fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { super.setNegativeButton(text, listener) }

    override fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { super.setNeutralButton(textId, listener) }

    override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): AlertDialogBuilder =
        apply { super.setOnDismissListener(onDismissListener) }
}
