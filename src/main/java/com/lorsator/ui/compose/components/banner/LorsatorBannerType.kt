package com.lorsator.ui.compose.components.banner

/**
 * Every value needs a branch in each mapping in LorsatorBannerUtils.
 */
enum class LorsatorBannerType {
    ERROR,
    INFO,
    SUCCESS,
    WARNING
}
