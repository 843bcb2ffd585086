/*
 * Wraps a VoaUserInfo, which may be null.
 */
package com.pelmebex.voaenglish.event

import com.valtalia.database.dao.VoaUserInfo

class InsertUserEvent (val info: VoaUserInfo?){

}
