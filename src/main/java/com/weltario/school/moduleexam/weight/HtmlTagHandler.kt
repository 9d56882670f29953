/*
 * Colors and resizes the text between an opening and a closing custom tag while Html parses
 * markup. On an opening tag, handleTag pushes the current text length and the tag's attributes,
 * which readAttributes pulls from the parser. On the matching closing tag it pops both and spans
 * the text written in between. The two lists act as one stack, so nested tags pair innermost
 * first.
 */
package com.weltario.school.moduleexam.weight

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import org.xml.sax.XMLReader

/**
 * Handles the custom tag [tagName] (e.g. `<myFont size="20" color="#FF0000">`) that Html does not
 * know: applies its `color` and `size` (dip) attributes to the enclosed text.
 */
class HtmlTagHandler(private val tagName: String) : Html.TagHandler {

    /**
     * Parallel stacks: index i in each belongs to the same still-open tag.
     */
    private val starts = ArrayList<Int>()
    private val attributes = ArrayList<Map<String, String>>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        // Case is ignored, so MYFONT also matches a tagName of myFont; any other tag is left to
        // Html.
        if (!tag.equals(tagName, ignoreCase = true)) return
        if (opening) {
            starts.add(output.length)
            attributes.add(readAttributes(xmlReader))
        } else if (starts.isNotEmpty()) {
            val start = starts.removeAt(starts.size - 1)
            val attrs = attributes.removeAt(attributes.size - 1)
            // Example: length 5 at the opening tag and 7 at the closing one spans the two
            // characters written between them.
            val end = output.length
            attrs["color"]?.let {
                try {
                    output.setSpan(ForegroundColorSpan(Color.parseColor(it)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: IllegalArgumentException) {
                }
            }
            // "20px" and "20dp" both become 20 dip, "12.7" becomes 12, and a non-number adds no
            // size span.
            attrs["size"]?.removeSuffix("px")?.removeSuffix("dp")?.toFloatOrNull()?.let {
                output.setSpan(AbsoluteSizeSpan(it.toInt(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Html gives the handler no attributes; they are read from the parser's current element.
     */
    private fun readAttributes(xmlReader: XMLReader): Map<String, String> {
        val map = HashMap<String, String>()
        try {
            // Reads the parser's private field theNewElement; any lookup or cast failure leaves
            // the map empty, so the tag gets no spans.
            val elementField = xmlReader.javaClass.getDeclaredField("theNewElement")
            elementField.isAccessible = true
            val element = elementField.get(xmlReader) ?: return map
            val attsField = element.javaClass.getDeclaredField("theAtts")
            attsField.isAccessible = true
            val atts = attsField.get(element) as org.xml.sax.Attributes
            for (i in 0 until atts.length) {
                // Keys are lowercased, so SIZE= and Color= are still found.
                map[atts.getLocalName(i).lowercase()] = atts.getValue(i)
            }
        } catch (e: Exception) {
        }
        return map
    }
}
