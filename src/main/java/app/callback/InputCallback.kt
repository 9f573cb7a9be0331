package app.callback

import callback.TextCallback

/** The input dialog's callback: it is handed the text typed (onText). */
fun interface InputCallback : TextCallback
