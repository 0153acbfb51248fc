/*
 * A vertical letter index: setSections supplies the letters, onDraw spaces them evenly over the
 * height, and a touch maps its y position to a letter, shows it in the overlay and scrolls the
 * list to that section. setListView and setOverlay must be called before the first touch. The
 * list's adapter, under any header wrapper, must be a SectionIndexer, and a letter missing from
 * its sections scrolls nothing.
 */
package com.veldania.souyue.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Draws the section letters; touching one shows it in the overlay and scrolls the list to its section.
 */
public class AlphaSideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> letters = new ArrayList<String>();
    private ListView listView;
    private TextView overlay;

    public AlphaSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // A 12 dp text size, converted to pixels with the screen density.
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    /** The letters are the map's keys, "#" last. */
    public void setSections(Map<String, ?> sections) {
        letters.clear();
        letters.addAll(sections.keySet());
        // As a string, "#" sorts before the letters, so it is moved to the end: keys {B, #, A}
        // give A, B, #.
        Collections.sort(letters);
        if (letters.remove("#")) {
            letters.add("#");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal band, with its baseline 0.7 of the way down; with height 260
        // and 26 letters the step is 10 and the first letter draws at y 7.
        float step = letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, step * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            overlay.setVisibility(View.INVISIBLE);
            return true;
        }
        // Maps y to a band: y 55 on height 260 with 26 letters gives 5.5, truncated to 5. A drag
        // above or below the bar is clamped to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.size());
        String letter = letters.get(Math.max(0, Math.min(letters.size() - 1, index)));
        overlay.setText(letter);
        overlay.setVisibility(View.VISIBLE);
        ListAdapter adapter = listView.getAdapter();
        // With header views the adapter is wrapped, so the sections come from the inner adapter,
        // and the header count is added back to the position.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        SectionIndexer indexer = (SectionIndexer) adapter;
        int section = Arrays.asList(indexer.getSections()).indexOf(letter);
        if (section >= 0) {
            listView.setSelection(indexer.getPositionForSection(section) + listView.getHeaderViewsCount());
        }
        return true;
    }
}
