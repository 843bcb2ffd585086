/*
 * Serializable holder of four optional strings, all null by default.
 */
package com.pelmebex.voaenglish

import java.io.Serializable

class OriginalInfoData(
    var source: String? = null,
    var author: String? = null,
    var title: String? = null,
    var publishedAt: String? = null
) : Serializable {
}
