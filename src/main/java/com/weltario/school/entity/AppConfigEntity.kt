/*
 * Holds the app config's logo URL, empty until set.
 */
package com.weltario.school.entity

class AppConfigEntity {

    var logoUrl = ""

}
