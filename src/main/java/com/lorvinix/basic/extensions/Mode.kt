/*
 * Enum with two values that names a light or a dark appearance mode.
 */
package com.lorvinix.basic.extensions

enum class Mode{
    LIGHT, DARK
}
