package com.example.pklibrary.bean

/** One AI answer (its question and answer), or the course an activation code opened (name). */
class AiAnswerDetailsBean(
    var name: String? = null,
    var id: String? = null,
    var answer: String? = null
)
