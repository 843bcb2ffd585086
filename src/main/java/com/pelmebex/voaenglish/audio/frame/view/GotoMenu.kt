package com.pelmebex.voaenglish.audio.frame.view

/**
 * Event posted to switch to the main menu.
 */
class GotoMenu
