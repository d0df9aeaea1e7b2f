/*
 * Holds composable lambdas that each render one LorsatorDialog layout: one button, two buttons,
 * long button labels, no title, and one built from custom content slots. The first four pass a
 * list of LorsatorDialogButtonAction with empty click handlers and a plain message string. The
 * last passes lambda-5, lambda-6 and lambda-7 as its button, message and title slots. Object
 * properties initialize in declaration order, so those three exist before lambda-8 reads them.
 */
package com.lorsator.ui.compose.components.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorsator.ui.compose.components.button.LorsatorButton
import com.lorsator.ui.compose.components.text.LorsatorText

// Shared composable content used by the dialog previews.
object `ComposableSingletons$DialogPreviewKt` {

    // Dialog with a single button.
    internal val `lambda-1`: @Composable () -> Unit = {
        LorsatorDialog(
            listOf(LorsatorDialogButtonAction({}, "button")),
            "Message",
            Modifier.fillMaxWidth(),
            title = "Title",
        )
    }

    // Dialog with two buttons.
    internal val `lambda-2`: @Composable () -> Unit = {
        LorsatorDialog(
            listOf(
                LorsatorDialogButtonAction({}, "button 1"),
                LorsatorDialogButtonAction({}, "button 2"),
            ),
            "Message",
            Modifier.fillMaxWidth(),
            title = "Title",
        )
    }

    // Dialog with two buttons carrying long labels.
    internal val `lambda-3`: @Composable () -> Unit = {
        LorsatorDialog(
            listOf(
                LorsatorDialogButtonAction({}, "button 1 with long text"),
                LorsatorDialogButtonAction({}, "button 2 with long text"),
            ),
            "Message",
            Modifier.fillMaxWidth(),
            title = "Title",
        )
    }

    // Dialog without a title.
    internal val `lambda-4`: @Composable () -> Unit = {
        LorsatorDialog(
            listOf(LorsatorDialogButtonAction({}, "button")),
            "Message",
            Modifier.fillMaxWidth(),
        )
    }

    /**
     * Button slot for lambda-8; its empty click handler makes the button render without doing
     * anything.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        LorsatorButton({}, "Custom button")
    }

    /**
     * Message slot for lambda-8, with a ColumnScope receiver that the caller must supply when it
     * invokes the slot.
     */
    internal val `lambda-6`: @Composable ColumnScope.() -> Unit = {
        LorsatorText("Message")
    }

    /**
     * Title slot for lambda-8, with the same receiver type as the message slot, passed by name as
     * title.
     */
    internal val `lambda-7`: @Composable ColumnScope.() -> Unit = {
        LorsatorText("Title")
    }

    // Dialog built from custom button, message and title content.
    internal val `lambda-8`: @Composable () -> Unit = {
        LorsatorDialog(
            `lambda-5`,
            `lambda-6`,
            Modifier.fillMaxWidth(),
            title = `lambda-7`,
        )
    }
}
