package com.lorsator.app.web.browser

/**
 * Scripts and timings used to hide the site header on pages of the app's own server.
 */
object ExternalWebConstants {

    /**
     * Both scripts need jQuery on the page; without it nothing changes.
     */
    const val SCRIPT_HIDE_HEADER = "\$('header').hide()"
    const val SCRIPT_REMOVE_CONTENT_MARGIN_TOP = "\$('.mobile-app .page-menu-and-main-restyle .page-main').css({top: 0})"
    const val DELAY_AFTER_SCRIPT = 300L

    const val FADE_IN_WEB_VIEW_DURATION = 300L
}
