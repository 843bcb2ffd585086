/*
 * Declares an empty class whose instances carry no data or behavior.
 */
package com.pelmebex.common.utils

class UpdateUserEvent {
}
