package com.example.pklibrary.bean

/** One entry of the AI answer list: the question and its answer (source). */
class AiDetailsBean(
    var name: String? = null,
    var source: Source = Source()
) {
    class Source(
        var id: String? = null,
        var answner: String? = null
    )
}
