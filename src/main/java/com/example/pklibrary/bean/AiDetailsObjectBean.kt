package com.example.pklibrary.bean

/**
 * Reply of the AI answering list request: one page of answers.
 */
class AiDetailsObjectBean(
    var list: List<AiDetailsBean> = emptyList()
)
