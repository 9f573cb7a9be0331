package com.example.pklibrary.bean

import com.luck.picture.lib.entity.LocalMedia

/**
 * A feedback being written; code is its kind (suggestion, complaint, ...).
 */
class FeekBackBean(
    var code: String? = null,
    var zhishiId: String? = null,
    var questionId: String? = null,
    var ztType: String? = null,
    var content: String? = null,
    var selectImages: List<LocalMedia>? = null
)
