package app.callback

/**
 * Hands one value back to the screen that set it (a submitted PK answer, a tapped result or
 * question). Callers call onResult; a screen overrides onResult, or onItemClick where it takes a
 * tapped item.
 */
interface Callback<T> {
    fun onResult(value: T?) = onItemClick(value)

    fun onItemClick(value: T?) {}
}
