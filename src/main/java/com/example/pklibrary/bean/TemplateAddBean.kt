package com.example.pklibrary.bean

import java.io.Serializable

/**
 * A new template, sent as JSON; veidoo "1" is by batch, otherwise by year; weightList holds its
 * weight rows.
 */
class TemplateAddBean(
    var veidoo: String = "",
    var weightList: List<TemplateWeightBean> = arrayListOf()
) : Serializable
