/*
 * Empty marker class with no properties or members.
 */
package com.pelmebex.voaenglish

class UpdateUserEvent
