// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): the free space kept around the logo.
package com.github.alexzhirkevich.customqrgenerator.vector.style

interface QrVectorLogoPadding {
    /** Added on each side of the logo, as a part of the logo's side. */
    val value: Float

    /** Modules whose centre falls in the logo or its padding are left out. */
    data class Natural(override val value: Float) : QrVectorLogoPadding
}
