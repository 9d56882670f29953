/*
 * Mutable watermark settings: a position, an image URL and a flag that defaults to true.
 */
package com.weltario.school.entity

class VideoLogoEntity {

    var referPos: String = ""
    var watermarkUrl: String = ""
    var flag: Boolean = true
}
