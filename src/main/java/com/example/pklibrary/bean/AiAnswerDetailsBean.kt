package com.example.pklibrary.bean

class AiAnswerDetailsBean(
    var name: String? = null
)
