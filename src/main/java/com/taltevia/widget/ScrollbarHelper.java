/*
 * Computes the offset, extent and range a RecyclerView layout manager reports for its scrollbar,
 * using the first and last laid-out children passed in. Each of the three methods returns 0 for an
 * empty layout or a missing edge child. Each also works either in item positions or, with smooth
 * scrolling on, in pixels estimated from the children's average size. Callers pass the same flag
 * to all three so that offset and extent stay in the same units as range.
 */
package com.taltevia.widget;

import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollbarHelper {
    ScrollbarHelper() {
    }

    /**
     * Returns 0 when nothing is laid out or either edge child is null. When smoothScrollbarEnabled is false
     * the result is an item count; otherwise it is a pixel estimate built from the average child
     * size.
     */
    static int computeScrollOffset(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager lm, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        } else {
            int minPosition = Math.min(lm.getPosition(startChild), lm.getPosition(endChild));
            int maxPosition = Math.max(lm.getPosition(startChild), lm.getPosition(endChild));
            // In reverse layout this counts the items past the higher position instead of before
            // the lower one: with 100 items and edge positions 10 and 19 it gives 10 normally and
            // 100-19-1=80 reversed.
            int itemsBefore = reverseLayout ? Math.max(0, state.getItemCount() - maxPosition - 1) : Math.max(0, minPosition);
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            } else {
                // Math.abs keeps the area non-negative whichever order the two children sit in.
                int laidOutArea = Math.abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild));
                int itemRange = Math.abs(lm.getPosition(startChild) - lm.getPosition(endChild)) + 1;
                float avgSizePerRow = (float)laidOutArea / itemRange;
                // Estimated pixels scrolled so far: 500 px over 10 items is 50 px per item, so 10
                // items before give 500, plus 20 if startChild's start sits 20 px before the
                // padded start, giving 520.
                return Math.round(itemsBefore * avgSizePerRow + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(startChild)));
            }
        }
    }

    static int computeScrollExtent(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager lm, boolean smoothScrollbarEnabled) {
        if (lm.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return Math.abs(lm.getPosition(startChild) - lm.getPosition(endChild)) + 1;
            } else {
                int extend = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild);
                // Capped at the helper's total space so the extent is never larger than the
                // visible area, even when the edge children extend beyond it.
                return Math.min(orientationHelper.getTotalSpace(), extend);
            }
        } else {
            return 0;
        }
    }

    static int computeScrollRange(RecyclerView.State state, OrientationHelper orientationHelper, View startChild, View endChild, RecyclerView.LayoutManager lm, boolean smoothScrollbarEnabled) {
        if (lm.getChildCount() == 0 || state.getItemCount() == 0 || startChild == null || endChild == null) {
            return 0;
        } else if (!smoothScrollbarEnabled) {
            return state.getItemCount();
        } else {
            int laidOutArea = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild);
            int laidOutRange = Math.abs(lm.getPosition(startChild) - lm.getPosition(endChild)) + 1;
            // The average item size is scaled to every item, for example 500/10*100 = 5000; the
            // int cast truncates rather than rounds.
            return (int)((float)laidOutArea / laidOutRange * state.getItemCount());
        }
    }

}
