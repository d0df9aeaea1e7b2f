package com.lorsator.domain.core.exceptions

/** No configuration has been stored yet. */
class ConfigurationUnsetException : Exception("Configuration unset")
