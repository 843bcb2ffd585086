/*
 * Pairs a tab position with its item; as a data class, equality compares both fields.
 */
package com.pelmebex.voaenglish

data class SelectTabEvent(val position: Int, val data: TabListBeanItem)
