/*
 * Lists three product kinds: lotto, scratchcard and bundle.
 */
package com.lorsator.domain.ticket

enum class ProductType {
    LOTTO,
    SCRATCHCARD,
    BUNDLE
}
