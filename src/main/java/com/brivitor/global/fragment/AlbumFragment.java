package com.brivitor.global.fragment;

import androidx.fragment.app.Fragment;

import com.brivitor.global.util.MediaLoader;

/**
 * Album page of PhotoAlbumActivity: lists the photos of its MediaLoader; the activity is told which one is chosen.
 */
public class AlbumFragment extends Fragment {

    private MediaLoader mediaLoader;

    public void setMediaLoader(MediaLoader mediaLoader) {
        this.mediaLoader = mediaLoader;
    }

    public interface OnPhotoChosenListener {
        void onPhotoChosen(String photoPath);
    }
}
