/*
 * Shows one episode cover in a RecyclerView row and opens the comic viewer on tap. The nested
 * Factory inflates the row layout and builds a holder for a fixed language. The constructor wires
 * the click listener and prepares a pulse animation and a grayscale matrix. bind stores the
 * episode the listener later reads, picks a localized or default image URL, starts the pulse and
 * loads the image through Glide. The Glide listener then stops the pulse and greys out episodes
 * that lack the holder's language.
 */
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;

import nightlock.peppercarrot.R;
import nightlock.peppercarrot.activities.ComicViewerActivity;

import app.data.DataUtils;
import app.data.Episode;
import app.data.Language;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewHolder extends BaseViewHolder {

    /**
     * Shared instance; the Factory's public constructor exists only so that this can be built, and
     * its marker argument is ignored.
     */
    public static final Factory FACTORY = new Factory(null);
    private final ImageView image;
    private final Context context;
    private final ColorMatrix saturationMatrix;
    private final Animation animation;
    /**
     * Fixed at creation, so every episode bound to this holder is tested against the same
     * language.
     */
    private final Language language;

    /**
     * Set only through bind. Calling getEpisode before the first bind throws
     * UninitializedPropertyAccessException.
     */
    public Episode episode;

    private EpisodeViewHolder(
            View v,
            Language language
    ) {
        super(v);

        this.language = language;

        View findViewById = v.findViewById(R.id.episode_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.episode_image)");

        image = (ImageView) findViewById;

        // checkNotNull fails fast if the image view has no context, since the click listener and
        // Glide both need it.
        Context context = image.getContext();
        Intrinsics.checkNotNull(context);
        this.context = context;

        image.setOnClickListener(view -> {
            // This is the same getPncCode membership test that bind uses. An untranslated episode
            // shows a long Snackbar anchored to the row view instead of opening the viewer.
            if (getEpisode().getSupportedLanguages().contains(this.language.getPncCode())) {
                Intent intent = new Intent(this.context, ComicViewerActivity.class);

                // The viewer receives the episode under key ep and the Language under key lang.
                intent.putExtra("ep", getEpisode());
                intent.putExtra("lang", this.language);

                this.context.startActivity(intent);
            } else {
                Snackbar.make(v, R.string.untranslated_episode_toast, Snackbar.LENGTH_LONG)
                        .show();
            }
        });

        // Loaded once and reused on every bind
        animation = AnimationUtils.loadAnimation(context, R.anim.loading_pulse);

        // Grayscale matrix for episodes not available in the selected language
        saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(0);
    }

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
            // This call always throws, so the return null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("episode");
            return null;
        } else {
            return episode;
        }
    }

    public final void setEpisode(Episode episode) {
        Intrinsics.checkNotNullParameter(episode, "<set-?>");
        this.episode = episode;
    }

    public void bind(Episode data) {
        Intrinsics.checkNotNullParameter(data, "data");
        setEpisode(data);

        // Example: if the episode's supported codes include the holder's code, the localized URL
        // is used; otherwise the default URL is used, and that image is then shown grey.
        String episodeUrl = data.getSupportedLanguages().contains(language.getPncCode())
                ? DataUtils.getLocalizedImageUrl(data, language)
                : DataUtils.getDefaultImageUrl(data);

        // The pulse runs until one of the listener callbacks clears it.
        image.startAnimation(animation);

        // DATA caches the fetched source data on disk; the placeholder shows while loading, and
        // the error drawable replaces it on failure.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.error_placeholder);

        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026awable.error_placeholder)");

        // thumbnail(0.3f) first shows the image at 30 percent of the target size while the full
        // request finishes.
        Glide.with(context)
                .load(episodeUrl)
                .thumbnail(0.3f)
                .listener(new RequestListener() {

                    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstRes) {
                        Intrinsics.checkNotNullParameter(target, "target");
                        ImageView view = EpisodeViewHolder.getImage(EpisodeViewHolder.this);

                        // On failure, the pulse, the tint and the half alpha left by an earlier
                        // bind are reset, so the error drawable shows at full strength; the
                        // language check is not applied here.
                        view.clearAnimation();
                        view.clearColorFilter();
                        view.setAlpha(1F);

                        // Returning false lets Glide still put the error drawable into the view.
                        return false;
                    }

                    public boolean handleResource(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Intrinsics.checkNotNullParameter(resource, "resource");
                        Intrinsics.checkNotNullParameter(model, "model");
                        Intrinsics.checkNotNullParameter(dataSource, "dataSource");

                        ImageView view = EpisodeViewHolder.getImage(EpisodeViewHolder.this);

                        view.clearAnimation();

                        float alpha;
                        // This must be the same language test as in bind and the click listener,
                        // or the tint and the tap action disagree. It uses the data captured by
                        // this bind call. If the holder was rebound before this load finished,
                        // that can differ from getEpisode.
                        if (data.getSupportedLanguages().contains(getLanguage().getPncCode())) {
                            view.clearColorFilter();
                            alpha = 1F;
                        } else {
                            view.setColorFilter(
                                    new ColorMatrixColorFilter(getSaturationMatrix())
                            );

                            // Half alpha plus zero saturation marks an untranslated episode.
                            alpha = 0.5F;
                        }

                        view.setAlpha(alpha);

                        // Returning false leaves Glide to set the drawable on the view itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Glide passes the resource as Object; load without an as-call requests a
                        // Drawable, which this cast relies on.
                        return handleResource((Drawable) resource, model, target, dataSource, isFirstResource);
                    }
                })
                .apply(options)
                .into(image);
    }

    public final static class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final EpisodeViewHolder create(ViewGroup viewGroup, Language language) {
            Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
            Intrinsics.checkNotNullParameter(language, "language");

            // attachToRoot is false because RecyclerView adds the row view itself; the parent
            // still supplies the layout params.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(
                            R.layout.layout_episode,
                            viewGroup,
                            false
                    );

            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new EpisodeViewHolder(view, language);
        }
    }
}
