/*
 * A plain news article record; createTime stays a raw string here.
 */
package com.weltario.school.entity

class NewsEntity{
    var bannerImg:String = ""
    var categoryName:String = ""
    var content:String = ""
    var createTime:String = ""
    var id:Long = 0
    var title:String = ""
}
