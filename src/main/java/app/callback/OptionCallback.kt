package app.callback

/** The dialog callback whose pages take the choice in onSelect. */
interface OptionCallback : StringCallback {
    fun onSelect(text: String?)

    override fun onResult(text: String?) = onSelect(text)
}
