package com.ixlerel.dev481626.app744869;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Base of the list screens: a grid of getLayoutColumns() columns in R.id.list, filled by the
 * adapter from createAdapter with the rows swapCursor hands it.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity {

    private CursorAdapterBase adapter;

    protected abstract RecyclerView.Adapter createAdapter();

    public abstract ItemBindingUtils getItemBindingUtils();

    protected abstract int getLayoutStyle();

    protected abstract int getLayoutColumns();

    protected abstract boolean getLayoutMatchNaturalSpanSize();

    protected abstract float getLayoutMinSpanSize();

    protected abstract float getLayoutMaxSpanSize();

    protected abstract int getLayoutMinSpans();

    protected abstract int getLayoutMaxSpansPortrait();

    protected abstract int getLayoutMaxSpansLandscape();

    /**
     * The list screens all give type 1, which draws nothing between the grid cells: the rows'
     * own margins space them.
     */
    protected abstract int getDecorationType();

    protected abstract float getDecorationSize();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, getLayoutColumns()));
        adapter = (CursorAdapterBase) createAdapter();
        adapter.bindingUtils = getItemBindingUtils();
        recyclerView.setAdapter(adapter);
    }

    protected void swapCursor(Cursor cursor) {
        adapter.swapCursor(cursor);
    }
}
