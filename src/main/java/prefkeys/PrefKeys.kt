package prefkeys

/**
 * Keys of flags kept in the "Settings" preferences (PrefsUtil).
 */
object PrefKeys {
    /** Set once the homework anti-cheat intro dialog has been shown. */
    @JvmStatic
    fun antiCheatIntroShownKey(): String = "hw_anti_cheat_intro_shown"
}
