/*
 * Value copy of a popup history entry; equals and hashCode both cover id, openTime, clickTime and
 * clicked, so equal objects always hash alike.
 */
package com.tm.rentedex.popup

class PendingPopup(val openTime: Long, val clickTime: Long, val id: String, val clicked: Boolean) {
    override fun hashCode(): Int {
        var result = id.hashCode()
        // Same high-half xor fold used for Long hashing: openTime 5 gives 5 xor 0 = 5.
        result = 31 * result + (openTime xor (openTime ushr 32)).toInt()
        result = 31 * result + (clickTime xor (clickTime ushr 32)).toInt()
        result = 31 * result + clicked.hashCode()
        return result
    }

    override fun toString() = "PendingPopup(id=$id, openTime=$openTime, clickTime=$clickTime, isClicked=$clicked)"
    override fun equals(other: Any?) =
        if (this === other)
            true
        else if(other !is PendingPopup)
            false
        else if (id != other.id)
            false
        else if (openTime != other.openTime)
            false
        else if (clickTime != other.clickTime)
            false
        else
            clicked == other.clicked
}
