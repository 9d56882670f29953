// Stand-in for Curtain (jitpack only, not served here): finds the item view of a list position.
package com.qw.curtain.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewGetter {
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager == null ? null : layoutManager.findViewByPosition(position);
    }
}
