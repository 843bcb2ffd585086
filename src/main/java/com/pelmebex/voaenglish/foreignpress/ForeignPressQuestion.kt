package com.pelmebex.voaenglish.foreignpress

/**
 * One choice question of the quiz; selectedIndex is the user's pick (null until one is made) and
 * revealed is set once the answers are checked.
 */
data class ForeignPressQuestion(
    val number: Int,
    val text: String,
    val options: List<String>,
    val correctIndices: Set<Int>,
    val explanation: String?
) {
    /**
     * These two are declared in the body, so equals, hashCode and copy ignore them.
     */
    var selectedIndex: Int? = null
    var revealed: Boolean = false
}
