/*
 * Remote config key names for the update feature: one config key, plus localization keys built by
 * joining their parts with underscores.
 */
package com.lorsator.update

public object NewAvailableUpdateRemoteConstants {

    public const val UpdateConfig: String = "updateConfig"

    public object Localization {

        private const val Separator: String = "_"
        private const val Feature = "update"
        private const val LocalizationKey: String = "localization"

        /**
         * Joins to "localization_update_permission"; the Intro keys add the screen part, giving
         * for example "localization_update_intro_mandatory".
         */
        public val Permission: String = listOf(LocalizationKey, Feature, "permission").joinToString(Separator)
        public val Download: String = listOf(LocalizationKey, Feature, "download").joinToString(Separator)

        public object Intro {
            private const val Screen = "intro"
            public val Mandatory: String = listOf(LocalizationKey, Feature, Screen, "mandatory").joinToString(Separator)
            public val Optional: String = listOf(LocalizationKey, Feature, Screen, "optional").joinToString(Separator)
        }
    }
}
