/*
 * A data class wrapping one required VoaInfo value.
 */
package com.valtalia.net.model

import com.valtalia.net.model.VoaInfo

data class StopPlayEvent (val info: VoaInfo){

}
