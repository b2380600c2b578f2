// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): colour literal helper.
package com.github.alexzhirkevich.customqrgenerator.style

/** An ARGB colour written as a Long literal (0xFF336699) as the Int that Android uses. */
fun Color(v: Long): Int = v.toInt()
