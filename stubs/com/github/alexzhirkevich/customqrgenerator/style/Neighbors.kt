// Stand-in for the QR-styling library com.github.alexzhirkevich:custom-qr-generator (not served by
// any registry): which sides of a module touch another dark module.
package com.github.alexzhirkevich.customqrgenerator.style

class Neighbors(
    val left: Boolean = false,
    val top: Boolean = false,
    val right: Boolean = false,
    val bottom: Boolean = false,
)
