/*
 * Bundles a VoaInfo and a ForeignPressArticle into one value, compared by both fields.
 */
package com.pelmebex.voaenglish.foreignpress

import com.valtalia.net.model.VoaInfo

data class ForeignPressItem(
    val info: VoaInfo,
    val article: ForeignPressArticle
)
