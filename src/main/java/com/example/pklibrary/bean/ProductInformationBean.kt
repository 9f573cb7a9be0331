/*
 * Holds a product's fields as mutable properties, each defaulted so an instance can be built empty
 * and filled in afterwards.
 */
package com.example.pklibrary.bean

/**
 * Not a data class, so equality is by identity; the Any-typed fields start as bare objects.
 */
class ProductInformationBean(
    var createDate: Any = Any(),
    var dxTemplate: Any = Any(),
    var id: String = "",
    var imageUrl: String = "",
    var productImg: String = "",
    var infoCplb: String = "",
    var infoPxcpId: String = "",
    var infoPxcpName: String = "",
    var infoYear: Any = Any(),
    var infoZxfx: String = "",
    var name: String = "",
    var page: Any = Any(),
    var price: Int = 0,
    var remarks: String = "",
    var tmUrl: String = "",
    var updateDate: Any = Any(),
    var useable: String = "",
    var yhPrice: Double = 0.0
)
