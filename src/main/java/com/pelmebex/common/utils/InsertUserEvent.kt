/*
 * Wraps a single nullable user record in a read-only property.
 */
package com.pelmebex.common.utils

import com.valtalia.database.dao.VoaUserInfo

class InsertUserEvent(val info: VoaUserInfo?)
