/*
 * Abstract RecyclerView holder base that the episode and language holders in this package extend.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    
    public BaseViewHolder(View v) {
        super(v);
    }
}
