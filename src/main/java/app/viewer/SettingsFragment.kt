package app.viewer

import android.os.Bundle
import android.content.SharedPreferences
import android.os.Handler
import androidx.preference.PreferenceFragmentCompat
import app.data.PrefUtils
import nightlock.peppercarrot.R

class SettingsFragment : PreferenceFragmentCompat() {

    // SharedPreferences holds its listeners only weakly; this field keeps the one below registered.
    private lateinit var listener: SharedPreferences.OnSharedPreferenceChangeListener
    private val handler = Handler()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The preference list is added 250 ms after creation, not immediately, unless the fragment is destroyed first.
        handler.postDelayed({
            addPreferencesXml()
        }, 250)

        // Only a change to "download_on_mobile_network" reapplies the network setting, and only
        // while a context is attached.
        listener = SharedPreferences.OnSharedPreferenceChangeListener { _: SharedPreferences, key: String? ->
            if (key == "download_on_mobile_network") {
                context?.let {
                    PrefUtils.applyNetworkSetting(it)
                }
            }
        }

        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun addPreferencesXml() {
        addPreferencesFromResource(R.xml.prefs)
    }
}
