package com.pelmebex.common.update

import java.io.Serializable

/**
 * The newest published version, as appVersionInfo returns it (JSON).
 */
class VersionInfo : Serializable {
    /** Version code. */
    var version: Int = 0
    /**
     * Null when the JSON leaves it out.
     */
    var downloadUrl: String? = null
}
