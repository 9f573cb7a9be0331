package com.example.pklibrary.bean

/**
 * An order; status "1" unpaid, "2" paid, "3" cancelled, "4" refunded.
 */
class OrderBean(
    var roleName: String? = "",
    var tid: String? = "",
    var rolePrice: String? = "",
    var sfMoney: String? = "",
    var createDate: Long = 0,
    var status: String? = "",
    var roleId: String = ""
)
