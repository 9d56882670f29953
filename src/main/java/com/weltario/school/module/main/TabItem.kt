/*
 * One bottom-tab entry: title plus normal and selected icons.
 */
package com.weltario.school.module.main

data class TabItem(var text: String, var imageResNormal: Int, var imageResSelected: Int)
