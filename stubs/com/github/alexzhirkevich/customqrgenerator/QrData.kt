// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): the content a QR code encodes.
package com.github.alexzhirkevich.customqrgenerator

interface QrData {
    fun encode(): String

    class Text(val value: String) : QrData {
        override fun encode() = value
    }
}
