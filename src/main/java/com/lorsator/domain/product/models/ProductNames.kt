package com.lorsator.domain.product.models

/**
 * Key prefixes used to look up product names in the product names map.
 * A key is built as "<prefix>_<productId>".
 */
const val PRODUCT_NAMES_GAME_PREFIX = "games_gameName"
/**
 * No trailing underscore here, because the lookup adds the separator itself.
 */
const val PRODUCT_NAMES_LOTTERY_PREFIX = "lottery"
