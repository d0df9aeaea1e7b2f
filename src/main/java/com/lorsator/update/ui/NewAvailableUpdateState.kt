package com.lorsator.update.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * Remembers the state of the "New Available Update" flow for the given update and nav controller.
 */
@Composable
fun rememberNewAvailableUpdateState(
    availableUpdateUI: AvailableUpdateUI,
    controller: NavHostController = rememberNavController(),
): NewAvailableUpdateState =
    remember(availableUpdateUI, controller) {
        // Keyed on both arguments, so a new state is built only when the update or the controller
        // changes; otherwise recompositions reuse the same instance.
        NewAvailableUpdateState(availableUpdateUI, controller)
    }
