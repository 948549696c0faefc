/*
 * Shows one language row with a checkbox that edits the selected-language list, kept as JSON in
 * the default SharedPreferences under selected_langs. The Factory inflates the row. The
 * constructor forwards card taps to the checkbox and installs the listener that rewrites the
 * stored list. bind records the language that listener uses, toggles the recommended label and
 * sets the checkbox from the stored text.
 */
package app.ui.adapters;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import app.data.Language;
import app.data.PrefUtils;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nightlock.peppercarrot.R;

public final class LanguageViewHolder extends BaseViewHolder {

    public static final Factory FACTORY = new Factory(null);

    private final TextView languageNameText;
    private final TextView recommendedText;
    private final CardView selectionCard;
    private final CheckBox checkBox;
    private final SharedPreferences preferences;

    /**
     * Set by bind and read by the click listener, so a tap acts on the most recently bound
     * language.
     */
    private Language language;

    private LanguageViewHolder(View v) {
        super(v);

        languageNameText = v.findViewById(R.id.language_name_text);
        recommendedText = v.findViewById(R.id.recommended_language_text);

        selectionCard = v.findViewById(R.id.language_selection_card);
        checkBox = v.findViewById(R.id.language_checkbox);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(v.getContext());
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferen…s(v.context\n            )");

        this.preferences = preferences;

        selectionCard.setOnClickListener(view -> {
            // performClick toggles the checkbox and runs its listener, so a card tap is handled
            // exactly like a checkbox tap.
            checkBox.performClick();
        });

        checkBox.setOnClickListener(view -> {
            String langString = PrefUtils.getString(preferences, "selected_langs", "[]");
            List langs;

            // An absent value and an empty list both read as "[]"; in that case a fresh list
            // holding only this code is saved.
            if (!Intrinsics.areEqual(langString, "[]")) {
                langs = PrefUtils.fromJson(langString);
                Intrinsics.checkNotNull(langs);

                // By the time the listener runs the toggle has already happened, so isChecked is
                // the new state: checked adds the code, unchecked removes it.
                if (!checkBox.isChecked()) {
                    langs.remove(language.getPncCode());
                } else {
                    langs.add(language.getPncCode());
                }
            } else {
                langs = new ArrayList();
                langs.add(language.getPncCode());
            }

            // apply commits to memory at once and writes to disk in the background.
            preferences
                    .edit()
                    .putString("selected_langs", PrefUtils.toJson(langs))
                    .apply();
        });
    }

    public void bind(Pair data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // getFirst() is cast to Language and getSecond() to Boolean; other types throw ClassCastException.
        language = (Language) data.getFirst();

        // GONE hides the recommended label without leaving its space.
        int visibility = ((Boolean) data.getSecond()).booleanValue() ? View.VISIBLE : View.GONE;
        recommendedText.setVisibility(visibility);

        languageNameText.setText(language.getLocalName());

        // Selection is read by a case-sensitive substring search on the stored JSON text, not by
        // parsing it; with no stored value, the empty default leaves the box unchecked for any
        // non-empty code.
        String selectedLangs = PrefUtils.getString(preferences, "selected_langs", "");
        checkBox.setChecked(
                StringsKt.contains(selectedLangs, language.getPncCode(), false)
        );
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final LanguageViewHolder create(ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(
                            R.layout.layout_language,
                            viewGroup,
                            false
                    );

            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new LanguageViewHolder(view);
        }
    }
}
