package com.brivitor.global.adapter;

import androidx.cardview.widget.CardView;

import com.brivitor.global.BriviTor;

public interface IPadAdapter {

    /**
     * Interface fields are static final, so this is read from BriviTor.PadSize once, when the
     * interface is initialised.
     */
    int MAX_ELEVATION_FACTOR = BriviTor.PadSize;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
