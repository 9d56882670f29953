/*
 * Update details: file size, new-version flag, version number and name, description and download
 * URL.
 */
package com.weltario.school.entity

class Data {

    var buildFileSize = 0L

    var buildHaveNewVersion = false

    var buildVersionNo = 0

    var buildUpdateDescription = ""

    var buildVersion = ""

    var downloadURL = ""
}
