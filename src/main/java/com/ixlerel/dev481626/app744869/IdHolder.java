package com.ixlerel.dev481626.app744869;

/**
 * Names the row layout an adapter inflates for each item.
 */
public final class IdHolder {

    public final int layoutId;

    public IdHolder(int layoutId) {
        this.layoutId = layoutId;
    }
}
