package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import h1.j_2;
import h1.q_2;

import h4.k_2;

import nightlock.peppercarrot.R;
import nightlock.peppercarrot.activities.ComicViewerActivity;

import app.data.DataUtils;
import app.data.Episode;
import app.data.Language;

import x1.i_2;

/**
 * Shows one episode cover. Episodes without the holder's language are drawn gray at half opacity,
 * and tapping them shows a snackbar instead of opening the viewer.
 */
public final class EpisodeViewHolder extends BaseViewHolder {

    public static final Factory FACTORY = new Factory(null);
    private final ImageView image;
    private final Context context;
    private final ColorMatrix saturationMatrix;
    private final Animation animation;
    private final Language language;

    /**
     * Set only through bind. Calling getEpisode before the first bind goes to k_2.n and then
     * returns null.
     */
    public Episode episode;

    private EpisodeViewHolder(
            View v,
            Language language
    ) {
        super(v);

        this.language = language;

        View findViewById = v.findViewById(R.id.episode_image);
        k_2.d(findViewById, "v.findViewById(R.id.episode_image)");

        image = (ImageView) findViewById;

        Context context = image.getContext();
        k_2.b(context);
        this.context = context;

        // The listener reads the episode at click time, so after recycling it follows the latest
        // bind.
        image.setOnClickListener(view -> {
            if (getEpisode().getSupportedLanguages().contains(this.language.getPncCode())) {
                Intent intent = new Intent(this.context, ComicViewerActivity.class);

                intent.putExtra("ep", getEpisode());
                intent.putExtra("lang", this.language);

                this.context.startActivity(intent);
            } else {
                // 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(v, R.string.untranslated_episode_toast, 0)
                        .V();
            }
        });

        // Loaded once and reused on every bind
        animation = AnimationUtils.loadAnimation(context, R.anim.loading_pulse);

        // Grayscale matrix for episodes not available in the selected language
        saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(0);
    }

    /**
     * Static accessor used by the load listener below.
     */
    public static final ImageView getImage(EpisodeViewHolder holder) {
        return holder.image;
    }

    public final ColorMatrix getSaturationMatrix() {
        return saturationMatrix;
    }

    public final Language getLanguage() {
        return language;
    }

    public final Episode getEpisode() {
        Episode episode = this.episode;
        if (episode == null) {
            k_2.n("episode");
            return null;
        } else {
            return episode;
        }
    }

    public final void setEpisode(Episode episode) {
        k_2.e(episode, "<set-?>");
        this.episode = episode;
    }

    public void bind(Episode data) {
        k_2.e(data, "data");
        setEpisode(data);

        // Untranslated episodes load the default image, and the listener grays them out.
        String episodeUrl = data.getSupportedLanguages().contains(language.getPncCode())
                ? DataUtils.getLocalizedImageUrl(data, language)
                : DataUtils.getDefaultImageUrl(data);

        // The pulse runs until one of the listener callbacks clears it, on either failure or
        // success.
        image.startAnimation(animation);

        w1.f_2 options = new w1.f_2()
                .m()
                .i(j_2.c)
                .Y(R.drawable.placeholder)
                .k(R.drawable.error_placeholder);

        k_2.d(options, "RequestOptions()\n       \u2026awable.error_placeholder)");

        Glide.with(context)
                .v(episodeUrl)
                .F0(0.3f)
                .A0(new w1.e_2() {

                    // On failure, clears the pulse plus any gray filter and alpha left from an
                    // earlier bind of this recycled view.
                    public boolean b(q_2 exception, Object model, i_2 target, boolean isFirstRes) {
                        k_2.e(target, "target");
                        ImageView view = EpisodeViewHolder.getImage(EpisodeViewHolder.this);

                        view.clearAnimation();
                        view.clearColorFilter();
                        view.setAlpha(1F);

                        return false;
                    }

                    public boolean handleResource(Drawable resource, Object model, i_2 target, f1.a_2 dataSource, boolean isFirstResource) {
                        k_2.e(resource, "resource");
                        k_2.e(model, "model");
                        k_2.e(dataSource, "dataSource");

                        ImageView view = EpisodeViewHolder.getImage(EpisodeViewHolder.this);
                        // Uses the data captured by this bind call. If the holder was rebound
                        // before this load finished, that can differ from getEpisode.
                        Episode episode = data;
                        EpisodeViewHolder episodeViewHolder = EpisodeViewHolder.this;

                        view.clearAnimation();

                        float alpha;
                        // This must be the same language test as in bind and the click listener,
                        // or the tint and the tap action disagree.
                        if (episode.getSupportedLanguages().contains(episodeViewHolder.getLanguage().getPncCode())) {
                            view.clearColorFilter();
                            alpha = 1F;
                        } else {
                            view.setColorFilter(
                                    new ColorMatrixColorFilter(episodeViewHolder.getSaturationMatrix())
                            );

                            alpha = 0.5F;
                        }

                        // Alpha is set on both branches, so a view recycled from a gray bind
                        // returns to full opacity.
                        view.setAlpha(alpha);

                        return false;
                    }

                    @Override
                    public boolean a(Object resource, Object model, i_2 target, f1.a_2 dataSource, boolean isFirstResource) {
                        // Casts to Drawable; a resource of another type throws ClassCastException.
                        return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                    }
                })
                .b(options)
                .y0(image);
    }

    public final static class Factory {
        public Factory(h4.g_2 marker) {
            this();
        }

        private Factory() {
        }

        public final EpisodeViewHolder create(ViewGroup viewGroup, Language language) {
            k_2.e(viewGroup, "viewGroup");
            k_2.e(language, "language");

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(
                            R.layout.layout_episode,
                            viewGroup,
                            false
                    );

            k_2.d(view, "view");
            return new EpisodeViewHolder(view, language);
        }
    }
}
