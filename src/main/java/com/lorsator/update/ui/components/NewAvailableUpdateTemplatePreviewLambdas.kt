package com.lorsator.update.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.lorsator.ui.compose.components.button.LorsatorButton
import com.lorsator.update.R

/**
 * Typed with a ColumnScope receiver so it can be passed as the template's actionContent.
 */
private val templatePreviewLambda1: @Composable (ColumnScope.() -> Unit) = {
    LorsatorButton(
        buttonClick = { },
        buttonText = "Button",
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Mandatory-update preview with no secondary action. The texts use stringResource, which only
 * works during composition, so they are read inside the lambda.
 */
private val templatePreviewLambda2: @Composable () -> Unit = {
    NewAvailableUpdateTemplate(
        text = stringResource(R.string.new_update_available_intro_mandatory_message),
        headline = stringResource(R.string.new_update_available_intro_mandatory_title),
        imageIconResId = R.drawable.ic_new_available_update_intro_mandatory,
        actionContent = templatePreviewLambda1,
        secondaryActionContent = null,
        onCloseClick = { },
        modifier = Modifier.fillMaxSize().background(Color.White)
    )
}
