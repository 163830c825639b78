/*
 * Callback for a click on a list item, receiving the clicked view, its position and its model
 * object.
 */
package com.quavizo.app.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position,Object model);
}
