/*
 * Verifies ScrollbarHelper's offset, extent and range on a real RecyclerView laid out by
 * Robolectric, once in item units and once in pixels. A LinearLayoutManager subclass routes
 * RecyclerView's vertical scrollbar queries to ScrollbarHelper, passing the first and last
 * attached children and the smooth flag. As a result, the list's own computeVerticalScroll methods
 * return the helper's numbers.
 */
package com.taltevia.widget;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollbarHelperTest {
    /** a list of 20 rows 50 px high in a 300 px window, its scrollbar from ScrollbarHelper */
    private static int[] scrollbar(boolean smooth) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context) {
            // The which argument selects the quantity: 0 gives the offset, 1 the extent, and any
            // other value the range.
            private int bar(RecyclerView.State state, int which) {
                OrientationHelper helper = OrientationHelper.createVerticalHelper(this);
                // With 50 px rows in a 300 px window after a 120 px scroll, the first and last
                // attached children are rows 2 and 8.
                View start = getChildAt(0), end = getChildAt(getChildCount() - 1);
                return which == 0 ? ScrollbarHelper.computeScrollOffset(state, helper, start, end, this, smooth, false)
                        : which == 1 ? ScrollbarHelper.computeScrollExtent(state, helper, start, end, this, smooth)
                        : ScrollbarHelper.computeScrollRange(state, helper, start, end, this, smooth);
            }

            @Override public int computeVerticalScrollOffset(RecyclerView.State state) { return bar(state, 0); }

            @Override public int computeVerticalScrollExtent(RecyclerView.State state) { return bar(state, 1); }

            @Override public int computeVerticalScrollRange(RecyclerView.State state) { return bar(state, 2); }
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override public int getItemCount() { return 20; }
        });
        // Exact 100 by 300 measure specs fix the window height that the pixel extent depends on.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 300);
        // 120 px over 50 px rows puts row 2 (100 to 150) at the top with 20 px cut off. The window
        // ends at 420 px, inside row 8 (400 to 450).
        list.scrollBy(0, 120); // rows 2 (20 px hidden) to 8 show
        return new int[]{list.computeVerticalScrollOffset(), list.computeVerticalScrollExtent(), list.computeVerticalScrollRange()};
    }

    @Test
    public void offsetExtentAndRangeInRowsAndInPixels() {
        // In rows, offset 2 is the first visible row, extent 7 counts rows 2 through 8, and range
        // 20 is the item count.
        assertArrayEquals(new int[]{2, 7, 20}, scrollbar(false));
        // In pixels, offset 120 is the scroll distance, extent 300 is the window height, and range
        // 1000 is 20 rows times 50 px.
        assertArrayEquals(new int[]{120, 300, 1000}, scrollbar(true));
    }
}
