/*
 * Declares GotoMenu, an empty class with no members or behavior.
 */
package com.pelmebex.voaenglish.todaysign

class GotoMenu
