/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.pelmebex.common

class OnForegroundEvent {
}
