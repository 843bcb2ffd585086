/*
 * Has no members; an instance carries meaning only through its type.
 */
package com.pelmebex.voaenglish

class PrintEvent
