package com.lorsator.ui.compose.theme

/**
 * Content alpha that is used when content is displayed above gradient background
 */
const val CONTENT_ALPHA_WITH_BACKGROUND_GRADIENT = 0.9f
