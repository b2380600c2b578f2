/*
 * Passes one fixed request to the owner's loader and returns its result.
 */
package app.data.loading

internal class RequestLoader(
    private val owner: LoaderOwner,
    private val request: LoadRequest
) {

    suspend fun load(): Any = owner.loader.execute(request)

}
