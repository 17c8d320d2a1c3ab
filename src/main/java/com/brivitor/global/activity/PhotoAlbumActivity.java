/*
 * Lets the user pick a photo from an album and returns it to the caller. An AlbumFragment fed by
 * the shared MediaLoader is shown first. When it reports a chosen path through onPhotoChosen, a
 * PhotoFragment for that path replaces it in the container. The back button shows the album again
 * or, when the album is already visible, acts as system back. When a request with code 1 comes
 * back with RESULT_OK, the image and the chosen path are returned with result code 321.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.brivitor.global.R;
import com.brivitor.global.fragment.AlbumFragment;
import com.brivitor.global.fragment.PhotoFragment;
import com.brivitor.global.util.MediaLoader;

import java.io.IOException;
import java.io.InputStream;

public class PhotoAlbumActivity extends BaseActivity implements AlbumFragment.OnPhotoChosenListener {

    MediaLoader mediaSource;
    AlbumFragment albumFragment;
    PhotoFragment photoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_chose);

        mediaSource = MediaLoader.getInstance();

        albumFragment = new AlbumFragment();
        // The album gets its media from the MediaLoader singleton held in mediaSource.
        albumFragment.setMediaLoader(mediaSource);

        setViewText(R.id.title, "PhotoAlbum");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumFragment.isVisible()) {
                    PhotoAlbumActivity.this.onBackPressed();
                } else {
                 PhotoAlbumActivity.this.showFragment(albumFragment);
                }
            }
        });

        addFragment(albumFragment);
    }

    @Override
    public void onPhotoChosen(String photoPath) {
        // A new PhotoFragment is made for each choice, and this field keeps the latest one, whose
        // path onActivityResult sends back.
        photoFragment = new PhotoFragment();
        photoFragment.setPhotoPath(photoPath);
        showFragment(photoFragment);
    }

    /**
     * Swaps the container's content without adding a back-stack entry, so going back to the album
     * happens through the back button's call to showFragment.
     */
    @Override
    protected void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes, and request codes other than 1, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:

                    Bitmap bitmap = null;
                    Uri uri = data.getData();

                    if (uri != null) {
                        // The uri's content is opened through the content resolver and decoded.
                        try {
                            // The uri's content is read through the content resolver. An
                            // IOException leaves bitmap null, and the result below is still sent.
                            InputStream in = getContentResolver().openInputStream(uri);
                            if (in != null) {
                                bitmap = BitmapFactory.decodeStream(in);
                                in.close();
                            }
                        } catch (IOException e) {
                            bitmap = null;
                        }
                    }

                    // without a uri the image comes back in the extras
                    if (uri == null) {
                        bitmap = (Bitmap) data.getExtras().getParcelable("data");
                    }

                    // The activity's own launch intent is reused as the result, so its original
                    // extras go back too. Added to them are a bundle holding the bitmap under
                    // "bitmap", stored as "data", and the path from photoFragment, which
                    // onPhotoChosen must have set.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bitmap", bitmap);
                    intent.putExtra("data", bundle);
                    intent.putExtra("filePath", photoFragment.getPhotoPath());
                    setResult(321, intent);
                    finish();
                    break;
                default:
            }

        }
    }
}
