/*
 * Gives DiffUtil the old and new pad lists so a RecyclerView adapter can compute updates. Two rows
 * count as the same item when their pad codes are equal, and a null list is treated as empty for
 * the sizes. Every matched pair is reported as changed, with the old pad code as the change
 * payload.
 */
package com.brivitor.device.helper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.brivitor.databaseapi.pad.entity.PadEntity;

import java.util.List;

public class PadDiffUtil extends DiffUtil.Callback {
    private List<PadEntity> mOldPads;
    private List<PadEntity> mNewPads;

    public PadDiffUtil(List<PadEntity> oldPads, List<PadEntity> newPads) {
        mOldPads = oldPads;
        mNewPads = newPads;
    }

    @Override
    public int getOldListSize() {
        return mOldPads != null ? mOldPads.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewPads != null ? mNewPads.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // equals is called on the old pad's code, so old codes must be non-null.
        return mOldPads.get(oldItemPosition).getPadCode().equals(mNewPads.get(newItemPosition).getPadCode());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return mOldPads.get(oldItemPosition).getPadCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }
}
