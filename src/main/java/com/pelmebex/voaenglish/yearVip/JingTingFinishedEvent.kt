/*
 * Has no fields, so only its type tells it apart.
 */
package com.pelmebex.voaenglish.yearVip

class JingTingFinishedEvent {

}
