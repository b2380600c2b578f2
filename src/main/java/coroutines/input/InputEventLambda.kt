/*
 * Forwards an input event and its Uri to the controller's colors handler.
 */
package coroutines.input

import android.net.Uri
import android.view.InputEvent

internal suspend fun InputController.handleInputEvent(
    uri: Uri,
    event: InputEvent,
) {
    colors.handleInput(uri, event)
}
