/*
 * Wraps any object as a section entry, with the header flag fixed at construction.
 */
package com.weltario.school.adapter

import com.chad.library.adapter.base.entity.JSectionEntity

class MySection(private val header: Boolean, var obj: Any): JSectionEntity() {
    override val isHeader: Boolean
        get() = header
}
