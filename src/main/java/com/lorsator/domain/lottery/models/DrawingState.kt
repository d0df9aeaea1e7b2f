/*
 * Lists the states a drawing can take. Declaration order fixes each ordinal.
 */
package com.lorsator.domain.lottery.models

enum class DrawingState {
    IN_PLAY,
    RESULTS_PENDING,
    RESULTS_WINNING_NUMBERS,
    RESULTS_PRIZES,
    CLOSED,
    SUSPENDED
}
