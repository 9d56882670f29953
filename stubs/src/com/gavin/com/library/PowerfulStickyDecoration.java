// Stand-in for StickyDecoration's PowerfulStickyDecoration (not served here). The app only
// declares a field of this type and never builds one, so it is the plain decoration type.
package com.gavin.com.library;

import androidx.recyclerview.widget.RecyclerView;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
}
