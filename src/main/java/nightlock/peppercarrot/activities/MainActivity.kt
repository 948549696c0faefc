/*
 * Shows the stored episodes' covers in a two-column grid and refreshes the stored lists from the
 * server in the background. onCreate applies the network preferences before anything builds a
 * server address. onResume rebuilds the grid from the tables, picking up a language chosen on
 * another screen. refresh writes what it fetched on the main thread and redraws only when an
 * upsert reported a change.
 */
package nightlock.peppercarrot.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.DataUtils
import app.data.Episode
import app.data.EpisodeTable
import app.data.Language
import app.data.LanguageResolver
import app.data.LanguageTable
import app.data.PrefUtils
import app.ui.adapters.EpisodeViewHolder
import com.google.gson.Gson
import java.net.URL
import kotlin.concurrent.thread
import nightlock.peppercarrot.R

/** The launcher: the episodes' covers in the chosen language, refreshed from the comic server. */
class MainActivity : AppCompatActivity() {

    private lateinit var grid: RecyclerView
    private lateinit var episodeTable: EpisodeTable
    private lateinit var languageTable: LanguageTable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefUtils.applyNetworkSetting(this)
        episodeTable = EpisodeTable(this)
        languageTable = LanguageTable(this)
        grid = RecyclerView(this)
        grid.layoutManager = GridLayoutManager(this, 2)
        setContentView(grid)
        refresh()
    }

    override fun onResume() {
        super.onResume()
        showEpisodes()
    }

    private fun showEpisodes() {
        @Suppress("UNCHECKED_CAST")
        val languages = languageTable.getAll() as List<Language>
        // With no stored language at all, as on a first launch before refresh has stored any, the
        // grid is left as it was.
        val language = chosenLanguage(languages) ?: return
        @Suppress("UNCHECKED_CAST")
        val episodes = (episodeTable.getAll() as List<Episode>).sortedBy { it.index }
        grid.adapter = EpisodeAdapter(episodes, language)
    }

    // The first selected language that is stored, else the device's language, else the first one.
    private fun chosenLanguage(languages: List<Language>): Language? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // fromJson gives null for stored text that is null or empty, hence orEmpty.
        val selected = PrefUtils.fromJson(PrefUtils.getString(preferences, "selected_langs", "[]")).orEmpty()
        // Selected codes are tried in order: stored ["de","fr"] with only fr in the table gives
        // fr. An empty selection falls back to the device language, then to the first stored one.
        return selected.firstNotNullOfOrNull { languageTable.findById(it as String) as Language? }
            ?: LanguageResolver.findDeviceLanguage(languages)
            ?: languages.firstOrNull()
    }

    // Reads the server's lists off the main thread, then stores each item; redraws when one changed.
    private fun refresh() {
        thread {
            try {
                // Both lists are fetched before anything is written, so a failed second fetch
                // stores neither.
                val languages = fetch(DataUtils.getLanguagesUrl(), Array<Language>::class.java)
                val episodes = fetch(DataUtils.getEpisodesUrl(), Array<Episode>::class.java)
                runOnUiThread {
                    // Table writes run on the main thread. The count adds one per upsert that
                    // returned true, so one new language and no changed episode gives 1.
                    val changed = languages.count { languageTable.upsert(it) } + episodes.count { episodeTable.upsert(it) }
                    if (changed > 0) {
                        showEpisodes()
                    }
                }
            } catch (e: Exception) {
                // Any failure while fetching or parsing ends the refresh with a log line and no
                // change.
                Log.e("crystal_ball", "refresh failed: $e")
            }
        }
    }

    /**
     * readText blocks and reads the whole body as UTF-8; Gson then fills an array of the given
     * type.
     */
    private fun <T> fetch(url: String, type: Class<T>): T = Gson().fromJson(URL(url).readText(), type)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val activity = when (item.itemId) {
            R.id.action_languages -> LanguageActivity::class.java
            R.id.action_settings -> SettingsActivity::class.java
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(Intent(this, activity))
        return true
    }

    private class EpisodeAdapter(private val episodes: List<Episode>, private val language: Language) :
        RecyclerView.Adapter<EpisodeViewHolder>() {

        /**
         * Holders are made for one language, so a different language needs a new adapter, which
         * showEpisodes builds.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EpisodeViewHolder.FACTORY.create(parent, language)

        override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) = holder.bind(episodes[position])

        override fun getItemCount() = episodes.size
    }
}
