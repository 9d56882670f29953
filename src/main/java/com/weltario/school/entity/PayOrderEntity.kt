/*
 * Pairs an order number with its price, which is held as a Double.
 */
package com.weltario.school.entity

class PayOrderEntity {
    var price: Double = 0.0
    var orderNum: String = ""
}
