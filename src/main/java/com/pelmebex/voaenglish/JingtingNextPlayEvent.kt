/*
 * Empty class: an instance carries no data, only its type.
 */
package com.pelmebex.voaenglish

class JingtingNextPlayEvent
