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
 * Typed with a ColumnScope receiver so it can be passed as the template's bottom content.
 */
private val templatePreviewButton: @Composable (ColumnScope.() -> Unit) = {
    LorsatorButton(
        onClick = { },
        text = "Button",
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Mandatory-update preview with one action. The texts use stringResource, which only
 * works during composition, so they are read inside the lambda.
 */
private val mandatoryTemplatePreview: @Composable () -> Unit = {
    NewAvailableUpdateTemplate(
        message = stringResource(R.string.new_update_available_intro_mandatory_message),
        title = stringResource(R.string.new_update_available_intro_mandatory_title),
        imageContentDescription = null,
        imageResId = R.drawable.ic_new_available_update_intro_mandatory,
        bottom = templatePreviewButton,
        onBackPressed = { },
        modifier = Modifier.fillMaxSize().background(Color.White)
    )
}
