/*
 * Holds the type, article id and text content of one comment.
 */
package com.example.pklibrary.bean

class AddCommentBean(
    var type: String = "",
    var articleId: String = "",
    var content: String = ""
)
