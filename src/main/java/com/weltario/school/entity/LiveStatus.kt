/*
 * Lists four live states; their ordinals follow the order of declaration.
 */
package com.weltario.school.entity

enum class LiveStatus {
    PLAYING
    , REMINISCE
    , NOT_BESPEAK
    , ALREADY_BESPEAK
}
