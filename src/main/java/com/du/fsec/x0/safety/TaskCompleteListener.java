package com.du.fsec.x0.safety;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ignores every completed task, whether it succeeded or failed.
 */
public class TaskCompleteListener<TResult> implements OnCompleteListener<TResult> {
    @Override
    public void onComplete(@NonNull Task<TResult> task) {
    }
}
