/*
 * Reads three static String fields from a config class looked up by name through reflection. It
 * returns a Config only when the class exists and all three values are non-empty, and null
 * otherwise.
 */
package com.pelmebex.voaenglish.foreignpress

/**
 * 外刊 Tab 特性开关：仅当工程中存在 ForeignPressTabConfig 且各字段均非空时返回配置。
 */
object ForeignPressTabFeature {

    private const val CONFIG_CLASS = "com.pelmebex.voaenglish.foreignpress.ForeignPressTabConfig"

    data class Config(
        val tabId: String,
        val tabDisplayName: String,
        val tabDescription: String
    )

    fun getConfig(): Config? {
        return try {
            val cls = Class.forName(CONFIG_CLASS)
            val tabId = cls.getField("TAB_ID").get(null) as? String
            val tabDisplayName = cls.getField("TAB_DISPLAY_NAME").get(null) as? String
            val tabDescription = cls.getField("TAB_DESCRIPTION").get(null) as? String
            // A null, empty or non-String value in any one field turns the whole feature off.
            if (tabId.isNullOrEmpty() || tabDisplayName.isNullOrEmpty() || tabDescription.isNullOrEmpty()) null
            else Config(tabId, tabDisplayName, tabDescription)
        } catch (e: Throwable) {
            // A missing class or field, or any other reflection error, also means the feature is
            // off.
            null
        }
    }
}
