/*
 * Hands an opened Uri to the controller's colors handler and suspends until done.
 */
package coroutines.input

import android.net.Uri

internal suspend fun InputController.openUri(
    uri: Uri,
) {
    colors.handleUri(uri)
}
