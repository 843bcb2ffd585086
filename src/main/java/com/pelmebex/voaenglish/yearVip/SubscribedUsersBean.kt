/*
 * Pairs a Long count with a list of user strings; both are reassignable.
 */
package com.pelmebex.voaenglish.yearVip

data class SubscribedUsersBean(var count: Long, var displayUsers: List<String>)
