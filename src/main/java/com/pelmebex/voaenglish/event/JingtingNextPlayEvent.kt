/*
 * An empty marker class, distinguished only by its type.
 */
package com.pelmebex.voaenglish.event

class JingtingNextPlayEvent {
}
