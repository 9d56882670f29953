// Stand-in for StickyDecoration (com.gavin.com.library:stickyDecoration, not served here): draws a
// group header (background colour, text at the side margin, vertically centred) above the first
// item of each group named by the GroupListener; an empty or missing name draws none. With sticky
// on, the header of the first visible item stays at the top until the next group pushes it up.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.GroupListener;

public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final GroupListener groupListener;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int groupHeight;
    private final boolean sticky;
    private final int textSideMargin;

    private StickyDecoration(Builder builder) {
        groupListener = builder.groupListener;
        backgroundPaint.setColor(builder.groupBackground);
        textPaint.setColor(builder.groupTextColor);
        textPaint.setTextSize(builder.groupTextSize);
        groupHeight = builder.groupHeight;
        sticky = builder.sticky;
        textSideMargin = builder.textSideMargin;
    }

    private String groupName(int position) {
        if (position < 0) return null;
        try {
            String name = groupListener.getGroupName(position);
            return name == null || name.isEmpty() ? null : name;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        return name != null && (position == 0 || !name.equals(groupName(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The header gap goes only above the single adapter position that starts a group, so
        // headers are laid out for one column; the library also supports GridLayoutManager, and
        // this stub does not.
        if (isFirstInGroup(parent.getChildAdapterPosition(view))) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = groupName(position);
            if (name == null) continue;
            if (i == 0 && sticky) {
                int bottom = Math.max(groupHeight, child.getTop());
                if (isFirstInGroup(position + 1) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawHeader(c, name, left, right, bottom);
            } else if (isFirstInGroup(position)) {
                drawHeader(c, name, left, right, child.getTop());
            }
        }
    }

    private void drawHeader(Canvas c, String name, int left, int right, int bottom) {
        int top = bottom - groupHeight;
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + (groupHeight - fm.bottom - fm.top) / 2f;
        c.drawText(name, left + textSideMargin, baseline, textPaint);
    }

    public static class Builder {
        private final GroupListener groupListener;
        private int groupBackground = 0xFF48BDFF;
        private int groupTextSize = 50;
        private int groupHeight = 120;
        private int groupTextColor = Color.WHITE;
        private boolean sticky = true;
        private int textSideMargin = 10;

        private Builder(GroupListener groupListener) {
            this.groupListener = groupListener;
        }

        public static Builder init(GroupListener groupListener) {
            return new Builder(groupListener);
        }

        public Builder setGroupBackground(int color) {
            groupBackground = color;
            return this;
        }

        /** In px. */
        public Builder setGroupTextSize(int size) {
            groupTextSize = size;
            return this;
        }

        /** In px. */
        public Builder setGroupHeight(int height) {
            groupHeight = height;
            return this;
        }

        public Builder setGroupTextColor(int color) {
            groupTextColor = color;
            return this;
        }

        public Builder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        /** In px. */
        public Builder setTextSideMargin(int margin) {
            textSideMargin = margin;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
