package com.example.pklibrary.bean

import java.io.Serializable

/**
 * A new template, sent as JSON; veidoo "1" is by batch, otherwise by year.
 */
class TemplateAddBean(
    var veidoo: String = ""
) : Serializable
