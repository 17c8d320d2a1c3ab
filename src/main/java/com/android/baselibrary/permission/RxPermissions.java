package com.android.baselibrary.permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Rx form of the permission request: requestEach emits one Permission per name, granted ones at
 * once and the others after the system dialog answers.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (PermissionManager.instance().isGrant(activity, permission)) {
                        emitter.onNext(new Permission(permission, true, false));
                    } else {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                PermissionFragment.request(activity, missing.toArray(new String[0]), new PermissionFragment.OnResultListener() {
                    @Override
                    public void onResult(Permission[] results) {
                        for (Permission result : results) {
                            emitter.onNext(result);
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
