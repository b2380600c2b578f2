/*
 * Starts input handling by suspending on the colors start call.
 */
package coroutines.input

internal suspend fun InputController.startInput() = colors.start()
