/*
 * Declares an empty event class that carries no data.
 */
package com.pelmebex.voaenglish.event

class CpEvent{}
