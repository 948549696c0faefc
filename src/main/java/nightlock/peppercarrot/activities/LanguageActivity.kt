/*
 * Reads all languages from LanguageTable on the main thread and marks the one LanguageResolver
 * picks for the device. It shows them in a vertical list whose rows are bound to pairs of a
 * language and that flag.
 */
package nightlock.peppercarrot.activities

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.Language
import app.data.LanguageResolver
import app.data.LanguageTable
import app.ui.adapters.LanguageViewHolder

/** The language picker: every stored language, the device's own marked as recommended. */
class LanguageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val languages = LanguageTable(this).getAll() as List<Language>
        val deviceLanguage = LanguageResolver.findDeviceLanguage(languages)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        // When no device language is found, every flag is false; the comparison uses equals.
        list.adapter = LanguageAdapter(languages.map { Pair(it, it == deviceLanguage) })
        setContentView(list)
    }

    /**
     * The rows are fixed when the screen is created.
     */
    private class LanguageAdapter(private val rows: List<Pair<Language, Boolean>>) :
        RecyclerView.Adapter<LanguageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder.FACTORY.create(parent)

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) = holder.bind(rows[position])

        override fun getItemCount() = rows.size
    }
}
