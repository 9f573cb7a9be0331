package com.example.pklibrary.bean

/**
 * A failed request as a view model posts it: the caller's request tag, the server's code (null
 * for network and parse failures) and the message to show.
 */
class BaseErrorBean(
    var tag: String? = null,
    var code: String? = null,
    var msg: String? = null,
)
