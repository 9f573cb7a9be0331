package com.example.pklibrary.bean

class AiDetailsBean(
    var source: Source = Source()
) {
    class Source(
        var id: String? = null,
        var answner: String? = null
    )
}
