/*
 * Holds a catalog section's title and the flag that turns it blue.
 */
package com.weltario.school.module.course.play.catalog

class SectionItemEntity(var title: String, var isPlay: Boolean)
