package com.example.pklibrary.bean

/**
 * A shop product; saleFlag "1" opens the product page, "2" the store link tmUrl, "3" a WeChat mini
 * program (appId, appUrl).
 */
class HomeShopBean(
    var id: String = "",
    var name: String? = "",
    var price: String? = "",
    var productImg: String? = null,
    var saleFlag: String = "",
    var appId: String = "",
    var appUrl: String = "",
    var tmUrl: String = ""
)
