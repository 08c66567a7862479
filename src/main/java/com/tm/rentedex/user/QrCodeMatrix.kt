package com.tm.rentedex.user

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/** The app's own QR helper: the QR code matrix that buildQrBitmap draws. */
object QrCodeMatrix {
    /** The QR code of [payload] as a [width] x [height] matrix; true marks a dark module. */
    @JvmStatic
    fun encode(width: Int, height: Int, payload: String): BitMatrix =
        QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
}
