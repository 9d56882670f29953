/*
 * Holds a menu category's label and the drawable resource id shown above it.
 */
package com.weltario.school.module.main.home

data class MenuCategoryEntity(var name:String, var icon:Int)
