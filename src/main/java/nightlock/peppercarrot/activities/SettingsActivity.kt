/*
 * Puts a single SettingsFragment into the window's content view.
 */
package nightlock.peppercarrot.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.viewer.SettingsFragment

/** Hosts the settings. */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation, the fragment manager brings the fragment back
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
        }
    }
}
