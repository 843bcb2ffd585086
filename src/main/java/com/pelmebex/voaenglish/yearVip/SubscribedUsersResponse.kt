/*
 * Wraps the subscriber bean with an Int status; data may be null.
 */
package com.pelmebex.voaenglish.yearVip

data class SubscribedUsersResponse(var status: Int, var data: SubscribedUsersBean?)
