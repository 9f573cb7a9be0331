package callback

/**
 * Hears how each request of a BaseModel ended, by the tag the caller gave it.
 */
interface ResultListener {
    fun onSuccess(tag: String?, data: Any?)

    fun onError(tag: String?, code: String?, msg: String?)
}
