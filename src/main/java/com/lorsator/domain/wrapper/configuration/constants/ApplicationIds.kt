/*
 * Defines eight application id constants; GOOGLE_PLAY_APPLICATION_IDS holds five of them and is
 * what ConfigurationHelper.isInMarketApp tests, so ids left out, such as APPLICATION_ID_DE, get
 * false there.
 */
package com.lorsator.domain.wrapper.configuration.constants

const val APPLICATION_ID_DE = "com.lorsator.app"
const val APPLICATION_ID_UK = "co.uk.lorsator.app"
const val APPLICATION_ID_IE = "ie.lorsator.app"
const val APPLICATION_ID_AUSTRALIA = "com.au.lorsator.app"
const val APPLICATION_ID_ROW = "se.lorsator.app"
const val APPLICATION_ID_LROW = "lrow.lorsator.app"
const val APPLICATION_ID_CZ = "cz.lorsator.app"
const val APPLICATION_ID_MX = "mx.lorsator.app"

val GOOGLE_PLAY_APPLICATION_IDS = listOf(
    APPLICATION_ID_AUSTRALIA,
    APPLICATION_ID_IE,
    APPLICATION_ID_LROW,
    APPLICATION_ID_MX,
    APPLICATION_ID_UK
)
