package com.brivitor.global.fragment;

import androidx.fragment.app.Fragment;

/**
 * Shows the photo chosen in the album of PhotoAlbumActivity.
 */
public class PhotoFragment extends Fragment {

    private String photoPath;

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
