package com.weltario.school.entity.event

/**
 * Asks the main screen to select the tab at index.
 */
class MainTabEvent(var index: Int)
