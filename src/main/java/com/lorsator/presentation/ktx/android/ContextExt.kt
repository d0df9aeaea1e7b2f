/*
 * Context helpers for looking up resources by name, resolving theme and resource colors, building
 * ColorStateLists, and launching email, dial and other external intents. Name lookups go through
 * getResourceId and throw when the resource is absent. The intent helpers validate their input and
 * check that some app can handle the intent; when either check fails they log a warning and return
 * instead of throwing.
 */
package com.lorsator.presentation.ktx.android

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.MailTo
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.util.Patterns
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.lorsator.domain.core.exceptions.ResourceNotFoundException
import java.util.Locale
import timber.log.Timber

/**
 * Fallback returned by resolveColorByAttr when the attribute holds no color.
 */
const val INVALID_COLOR = -1

fun Context.getColorResourceId(name: String): Int =
    getResourceId(name, "color")

fun Context.getDrawableResourceId(name: String): Int =
    getResourceId(name, "drawable")

fun Context.getStringResourceId(name: String): Int =
    getResourceId(name, "string")

/**
 * Lowercases with Locale.ROOT so the name does not change with the device language; e.g. id "ABC"
 * looks up the drawable lottery_icon_abc.
 */
fun Context.getLotteryDrawableId(lotteryId: String): Int =
    getDrawableResourceId("lottery_icon_${lotteryId.lowercase(Locale.ROOT)}")

@ColorInt
fun Context.resolveColorByAttr(@AttrRes attr: Int): Int {
    // obtainStyledAttributes takes an array of attributes; this one holds only attr, so index 0
    // reads it.
    val attrs = IntArray(1).apply { this[0] = attr }
    val typedArray = obtainStyledAttributes(TypedValue().resourceId, attrs)
    val color = typedArray.getColor(0, INVALID_COLOR)
    // A TypedArray must be recycled after use; the color is read first because the array cannot be
    // used after recycle.
    typedArray.recycle()
    return color
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(this, colorRes)

fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? =
    ContextCompat.getColorStateList(this, colorRes)

fun Context.buildColorStateListRes(
    vararg params: Pair<Int?, IntArray>
): ColorStateList {
    // Null resource ids stay null here so buildColorStateList can drop them; every other id is
    // resolved to a color int.
    val colors = params.map { (it.first?.let(::getColorCompat) to it.second) }.toTypedArray()
    return buildColorStateList(*colors)
}

fun Context.buildColorStateList(
    vararg params: Pair<Int?, IntArray>
): ColorStateList {
    // States and colors come from the same filtered list, so their indices stay aligned.
    // ColorStateList picks the first state set that matches, so a catch-all empty state should be
    // passed last.
    val finalColors = params.filter { it.first != null }
    return ColorStateList(
        finalColors.map { it.second }.toTypedArray(),
        finalColors.map { it.first!! }.toIntArray()
    )
}

fun Context.sendEmailTo(to: String) {
    // Only a well-formed address becomes a mailto URL; otherwise nothing is launched.
    if (!Patterns.EMAIL_ADDRESS.matcher(to).matches()) {
        Timber.w("Error sending email - email address is not valid")
        return
    }
    sendEmailFromUrl("mailto:$to")
}

fun Context.sendEmailFromUrl(url: String) {
    if (!MailTo.isMailTo(url)) {
        Timber.w("Error sending email - Invalid mailto url -> %s", url)
        return
    }
    val uri = Uri.parse(url)
    // ACTION_SENDTO with a mailto URI targets apps that handle email.
    val intent = Intent(Intent.ACTION_SENDTO, uri)
    startExternalActivity(intent)
}

/**
 * Open the phone app and make a call to the requested number.
 * Note that it doesn't dial the number just open the apps (call confirmation is on user's side)
 */
fun Context.callTo(phoneNumber: String) {
    // Separators such as spaces and dashes are removed before validation, so the same cleaned
    // number is both checked and dialed.
    val formattedPhone = PhoneNumberUtils.stripSeparators(phoneNumber)
    if (!PhoneNumberUtils.isGlobalPhoneNumber(formattedPhone)) {
        Timber.w("Error calling to invalid phone number")
        return
    }
    val intent = Intent(Intent.ACTION_DIAL, "tel:$formattedPhone".toUri())
    startExternalActivity(intent)
}

/***
 * Start an activity for a external intent as long as a pp that could resolve the activity is found
 */
fun Context.startExternalActivity(intent: Intent) {
    val resolvedActivity = intent.resolveActivity(packageManager)
    // Without this check, startActivity would throw ActivityNotFoundException when no app handles
    // the intent.
    if (resolvedActivity == null) {
        Timber.w("No app installed to handle this intent. Action: ${intent.action} and data ${intent.data}")
        return
    }
    startActivity(intent)
}

private fun Context.getResourceId(name: String, type: String): Int {
    // getIdentifier returns 0 when no resource matches, and that 0 is turned into
    // ResourceNotFoundException.
    return resources.getIdentifier(name, type, packageName).takeIf { it != 0 }
        ?: throw ResourceNotFoundException("Resource id not found: $name, $type, $packageName")
}
