/*
 * Holds the help contact email, qq and service phone, each defaulting to empty.
 */
package com.weltario.school.module.help

class HelpEntity {
    var email = ""
    var qq = ""
    var serviceTel = ""
}
