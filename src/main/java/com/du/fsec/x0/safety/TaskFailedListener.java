package com.du.fsec.x0.safety;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Discards every failure; the exception is neither logged nor rethrown.
 */
public class TaskFailedListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
    }
}
