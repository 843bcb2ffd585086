/*
 * Serializable pair of a nullable title and a nullable image string.
 */
package com.pelmebex.voaenglish

import java.io.Serializable

class AudioTitleImgInfo(var title: String?, var img: String?) : Serializable {

}
