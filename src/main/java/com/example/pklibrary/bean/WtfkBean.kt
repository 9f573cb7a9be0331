/*
 * Holds one record as an immutable data class and turns its pipe-delimited image string into a
 * list of strings. It does this by rewriting the string as a JSON array and parsing it with Moshi;
 * any failure is printed and gives an empty list.
 */
package com.example.pklibrary.bean

import app.util.JsonUtil

data class WtfkBean(
    val code: String,
    val codeName: String?,
    val content: String,
    val createDate: Any,
    val id: String,
    val image: String,
    val messageId: String,
    val page: Any,
    val questionId: String,
    val source: Any,
    val state: String,
    val submitDate: Long,
    val updateDate: Any,
    val userId: String,
    val userName: Any,
    val userPhone: String,
    val zhishiId: String
) {
    fun getImageList(): ArrayList<String> {
        val sList = ArrayList<String>()
        // An empty image string gives an empty list without parsing.
        if (image.isEmpty())
            return sList
        var ss = this.image
        var res: Any? = null
        // Drops one trailing pipe so "a|b|" yields two entries, not an extra empty one.
        if (ss.endsWith("|")) {
            ss = ss.substring(0, ss.length - 1);
        }
        // "a|b|c" becomes the JSON array ["a","b","c"]
        ss = ss.replace("|", "\",\"")
        try {
            val adapter = JsonUtil.moshi.adapter(List::class.java)
            try {
                // Wrapping a","b in [" and "] gives ["a","b"]; if parsing throws, res stays null.
                res = adapter.fromJson("[\"$ss\"]")
            } catch (e: java.lang.Exception) {
                println("################################################")
                e.printStackTrace()
                println("################################################")
            }
            @Suppress("UNCHECKED_CAST")
            val list = res!! as List<String>
            if (list.isNotEmpty()) {
                sList.addAll(list)
            }
        } catch (e: java.lang.Exception) {
            println("################################################")
            e.printStackTrace()
            println("################################################")
        }
        return sList
    }
}
