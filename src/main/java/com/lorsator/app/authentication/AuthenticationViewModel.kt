/*
 * Runs biometric login for a web login page. It captures credentials from web login-attempt
 * events, offers to save them after the first normal login, and later replays saved credentials
 * into the page as a JavaScript call through the web navigator. Web events enter through
 * manageLorsatorEvent, which either records username and password or posts to one of the two
 * LiveData prompts. The UI then answers through enableBiometric, disableBiometric, skipBiometric
 * or the authentication callbacks. Every status decision goes through getBiometricStatus, and
 * reads and writes of stored status run on the IO dispatcher inside viewModelScope.
 */
package com.lorsator.app.authentication

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsator.app.authentication.biometric.BIOMETRIC_TRACKING_ACTION_LOGIN_MANUALLY
import com.lorsator.app.authentication.biometric.BIOMETRIC_TRACKING_ACTION_LOGIN_SKIPPED
import com.lorsator.app.authentication.biometric.BIOMETRIC_TRACKING_ACTION_LOGIN_SUCCEEDED
import com.lorsator.app.authentication.biometric.BIOMETRIC_TRACKING_CLICK_LOGIN_DISABLED
import com.lorsator.app.authentication.biometric.BIOMETRIC_TRACKING_CLICK_LOGIN_ENABLED
import com.lorsator.app.authentication.biometric.BIOMETRIC_TRACKING_CLICK_LOGIN_NOT_NOW
import com.lorsator.app.authentication.biometric.BIOMETRIC_TRACKING_PAGE_VIEW_AUTH_PROMPT
import com.lorsator.app.authentication.biometric.BIOMETRIC_TRACKING_PAGE_VIEW_PERMISSIONS_PROMPT
import com.lorsator.app.authentication.biometric.BiometricHelper
import com.lorsator.app.core.models.Event
import com.lorsator.app.core.providers.CoroutinesDispatcherProvider
import com.lorsator.app.navigation.web.WebNavigationDirection
import com.lorsator.app.navigation.web.WebNavigator
import com.lorsator.app.web.models.LorsatorWebEvent
import com.lorsator.app.web.models.LorsatorWebEventParameters
import com.lorsator.domain.core.ext.isNotBlank
import com.lorsator.domain.wrapper.authentication.models.BiometricStatus
import com.lorsator.domain.wrapper.authentication.usecases.GetBiometricStatusUseCase
import com.lorsator.domain.wrapper.authentication.usecases.StoreBiometricStatusUseCase
import com.lorsator.domain.wrapper.configuration.usecases.GetConfigurationReactiveUseCase
import com.lorsator.tracking.Tracking
import com.lorsator.tracking.models.TrackingEvent
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthenticationViewModel(
    private val getBiometricStatusUseCase: GetBiometricStatusUseCase,
    private val getConfigurationReactiveUseCase: GetConfigurationReactiveUseCase,
    private val storeBiometricStatusUseCase: StoreBiometricStatusUseCase,
    private val biometricHelper: BiometricHelper,
    private val tracking: Tracking,
    private val webNavigator: WebNavigator,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * Filled by login-attempt web events and read later, both to decide whether to offer enrolment
     * and to build the stored credentials; logout leaves them in place.
     */
    var username: String? = null
    var password: String? = null

    /**
     * Written with postValue from IO coroutines, so observers receive the value on the main
     * thread.
     */
    private val _showEnableBiometricPrompt = MutableLiveData<Event<Boolean>>()
    val showEnableBiometricPrompt: LiveData<Event<Boolean>>
        get() = _showEnableBiometricPrompt

    private val _showBiometricLoginPrompt = MutableLiveData<Event<Boolean>>()
    val showBiometricLoginPrompt: LiveData<Event<Boolean>>
        get() = _showBiometricLoginPrompt

    /**
     * Allows the enrolment prompt to be considered once per session: the first normal login clears
     * it, and logout sets it back to true.
     */
    var isFirstLoginAttempt = true

    /**
     * Re-checks status on IO. Only a Saved status injects the credentials and tracks success. Any
     * other status is logged, and nothing is navigated or tracked.
     */
    fun authenticateWithBiometric() {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            when (val status = getBiometricStatus()) {
                is BiometricStatus.Saved -> {
                    // Each value is escaped before it is quoted. For example, the username O'Neil
                    // becomes 'O\'Neil', so the quote cannot end the JavaScript string literal
                    // early.
                    val javaScriptAction = WebNavigationDirection.JsAction(
                        "loginWithParams(" +
                                "'${status.username.toJsStringContent()}', " +
                                "'${status.password.toJsStringContent()}'" +
                                ")"
                    )
                    webNavigator.navigateTo(javaScriptAction)

                    // Tracked as soon as the script is handed to the navigator, not after the page
                    // confirms the login.
                    tracking.trackEvent(BIOMETRIC_TRACKING_ACTION_LOGIN_SUCCEEDED)
                }
                else -> {
                    Timber.e("Biometric - Unexpected status in login injection -> $status")
                }
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun String.toJsStringContent(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    /**
     * Only the negative button (the user chose manual login) and a user cancel are tracked. Every
     * other error code is logged as a warning and yields null, so nothing is tracked.
     */
    fun errorAuthenticatingWithBiometric(errorCode: Int, errorString: CharSequence) {
        val trackingEvent = when (errorCode) {
            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BIOMETRIC_TRACKING_ACTION_LOGIN_MANUALLY
            BiometricPrompt.ERROR_USER_CANCELED -> BIOMETRIC_TRACKING_ACTION_LOGIN_SKIPPED
            else -> null
                .also { Timber.w("Biometric - authentication error: %d - %s", errorCode, errorString) }
        }

        trackingEvent?.let { tracking.trackEvent(it) }
    }

    fun failureAuthenticatingWithBiometric() {
        Timber.d("Biometric - authentication not recognised")
    }

    /**
     * Resetting the flag lets the next normal login offer enrolment again; the tracking player id
     * is cleared at the same time.
     */
    fun logout() {
        isFirstLoginAttempt = true
        tracking.setPlayerId(null)
    }

    /**
     * Needs biometric hardware and non-blank captured username and password. Missing either
     * credential produces only a warning, and nothing is stored.
     */
    fun enableBiometric() {
        if (!biometricHelper.isBiometricAvailable()) {
            return
        }

        username
            ?.takeIf { it.isNotBlank() }
            ?.let { user ->
                password
                    ?.takeIf { it.isNotBlank() }
                    ?.let { pass ->
                        val newStatus = BiometricStatus.Saved(username = user, password = pass)
                        storeBiometricsStatus(newStatus, BIOMETRIC_TRACKING_CLICK_LOGIN_ENABLED)
                            .also { Timber.i("Biometric - store credentials succeeded") }
                    } ?: run {
                    Timber.w("Biometric - store credentials found empty password")
                }
            } ?: run {
            Timber.w("Biometric - store credentials found empty username")
        }
    }

    /**
     * Stores PermanentlyDisabled. Enrolment is prompted only while status is Unknown.
     */
    fun disableBiometric() {
        if (biometricHelper.isBiometricAvailable()) {
            val newStatus = BiometricStatus.PermanentlyDisabled
            storeBiometricsStatus(newStatus, BIOMETRIC_TRACKING_CLICK_LOGIN_DISABLED)
        }
    }

    /**
     * Only tracks the choice; stored status is left as it was.
     */
    fun skipBiometric() {
        if (biometricHelper.isBiometricAvailable()) {
            tracking.trackEvent(BIOMETRIC_TRACKING_CLICK_LOGIN_NOT_NOW)
        }
    }

    /**
     * Checks run in order: device support, then the first configuration emission, then the stored
     * status. Any miss gives UnavailableFeature. For example, a supporting device whose
     * configuration has biometricAuthenticationEnabled false returns UnavailableFeature without
     * reading the store.
     */
    private suspend fun getBiometricStatus(): BiometricStatus {
        if (!biometricHelper.isBiometricAvailable()) {
            return BiometricStatus.UnavailableFeature
        }

        // Takes only the first emission of the reactive configuration; an empty flow or a failed
        // result gives null.
        val configuration = getConfigurationReactiveUseCase.execute(Unit).firstOrNull()?.peekSuccessOrNull()
        if (configuration == null || !configuration.biometricAuthenticationEnabled) {
            return BiometricStatus.UnavailableFeature
        }

        return getBiometricStatusUseCase.execute(Unit).peekSuccessOrNull() ?: BiometricStatus.UnavailableFeature
    }

    private fun storeBiometricsStatus(
        biometricStatus: BiometricStatus,
        trackingEvent: TrackingEvent
    ) {
        // The tracking event is sent only when the store succeeds; a failed store is silent.
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            val result = storeBiometricStatusUseCase.execute(
                StoreBiometricStatusUseCase.Params(biometricStatus)
            )

            if (result.isSuccess) {
                tracking.trackEvent(trackingEvent)
            }
        }
    }

    /**
     * Branches are tested in order, and only the first match runs, so an event that is both an
     * open-login and a login event is handled as open-login.
     */
    fun manageLorsatorEvent(lorsatorWebEvent: LorsatorWebEvent) {
        when {
            // Offers biometric login only when credentials were saved earlier.
            lorsatorWebEvent.type.isOpenLogin -> viewModelScope.launch(coroutinesDispatcherProvider.io) {
                val biometricStatus = getBiometricStatus()
                if (biometricStatus is BiometricStatus.Saved) {
                    _showBiometricLoginPrompt.postValue(Event(true))
                    tracking.trackEvent(BIOMETRIC_TRACKING_PAGE_VIEW_AUTH_PROMPT)
                }
            }
            lorsatorWebEvent.type.isLogin && isFirstLoginAttempt && lorsatorWebEvent.params[LorsatorWebEventParameters.LOGIN_METHOD] == LorsatorWebEvent.PARAMETER_NORMAL_LOGIN_VALUE -> {
                // The flag is cleared before the coroutine starts, so a second login event
                // arriving while status is being read cannot post the prompt again.
                isFirstLoginAttempt = false
                viewModelScope.launch(coroutinesDispatcherProvider.io) {
                    val biometricStatus = getBiometricStatus()
                    // Prompts only while no choice has been stored, and only if an earlier
                    // login-attempt event captured both credentials.
                    if (biometricStatus is BiometricStatus.Unknown) {
                        if (username.isNotBlank() && password.isNotBlank()) {
                            _showEnableBiometricPrompt.postValue(Event(true))
                            tracking.trackEvent(BIOMETRIC_TRACKING_PAGE_VIEW_PERMISSIONS_PROMPT)
                        } else {
                            Timber.w("Biometric - avoided biometric prompt without credentials")
                        }
                    }
                }

            }
            // Overwrites both fields on every attempt; whatever the event carries replaces the
            // earlier values.
            lorsatorWebEvent.type.isLoginAttempt -> {
                username = lorsatorWebEvent.params[LorsatorWebEventParameters.USERNAME]
                password = lorsatorWebEvent.params[LorsatorWebEventParameters.PASSWORD]
            }
        }
    }
}
