package com.quavizo.app.base.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of every item holder's view holder: finds the row's views by id.
 */
public class AbsHolder extends RecyclerView.ViewHolder {

    public AbsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }
}
