package com.lorsator.domain.core.exceptions

/**
 * A request failed at the transport level. Callers check the common type with `is`.
 */
sealed class ConnectionException(cause: Throwable) : Exception(cause)

/** No internet connectivity. */
class InternetConnectionException(cause: Throwable) : ConnectionException(cause)

/** The internet is up but the server could not be reached. */
class EndpointUnreachableException(cause: Throwable) : ConnectionException(cause)
