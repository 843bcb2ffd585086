/*
 * Empty class whose instances carry no data; only its type distinguishes them.
 */
package com.pelmebex.voaenglish

class RefreshEvent
