package com.lorsator.domain.product.ext

import com.lorsator.domain.product.models.PRODUCT_NAMES_GAME_PREFIX
import com.lorsator.domain.product.models.PRODUCT_NAMES_LOTTERY_PREFIX

fun Map<String, String>.getGameNameById(productId: String?) =
    getNameByPrefixAndId(PRODUCT_NAMES_GAME_PREFIX, productId)

fun Map<String, String>.getLotteryNameById(productId: String?) =
    getNameByPrefixAndId(PRODUCT_NAMES_LOTTERY_PREFIX, productId)

// Falls back to the id itself when no name is found, and to "" when the id is null
private fun Map<String, String>.getNameByPrefixAndId(
    prefix: String, productId: String?
) = productId?.let {
    // For example, prefix "lottery" and id "7" look up "lottery_7". A missing key yields "7".
    this["${prefix}_$it"] ?: it
} ?: ""
