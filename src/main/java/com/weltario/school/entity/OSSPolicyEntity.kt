/*
 * Carries the fields of an OSS upload policy, including its signature and expiry, all as strings.
 */
package com.weltario.school.entity

class OSSPolicyEntity {
    var accessKeyId: String = ""
    var expire: String = ""
    var host: String = ""
    var key: String = ""
    var policy: String = ""
    var signature: String = ""
    var uuid: String = ""
}
