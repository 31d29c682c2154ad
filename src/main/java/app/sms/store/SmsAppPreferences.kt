/*
 * Four operations, taking a string or an int, implemented by SmsAppPreferencesImpl.
 */
package app.sms.store

interface SmsAppPreferences {
    fun setPreviousSmsApp(optionValue: String)
    fun comparePackages(originPackage: String, targetPackage: String): Int
    fun clearSmsApp(optionValue: String)
    fun setDefaultState(optionValue: Int)
}
