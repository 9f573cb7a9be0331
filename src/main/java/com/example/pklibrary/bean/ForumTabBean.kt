/*
 * A tab entry whose id, name and type default to empty strings.
 */
package com.example.pklibrary.bean

class ForumTabBean(
    var id: String = "",
    var name: String = "",
    var type: String = ""
)
