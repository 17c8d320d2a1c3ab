package com.brivitor.databaseapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserDatabaseManagerTest {

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void savedUserIsReadBackFromRoom() {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] saved = new boolean[1];
        UserDatabaseManager.saveUser(app, "u1", "s1", "nick", "a@b.c", "pw", "TW", "ch", "pic", 2,
                (isSuccess, user) -> saved[0] = isSuccess);
        assertTrue(saved[0]);
        Users users = UserDatabaseManager.getDao(app).searchUserOnMainUI("u1");
        assertEquals("nick", users.getNickName());
        assertEquals("2", users.getLoginType());
        assertEquals("pw", users.getPw());
    }

    @Test
    public void passwordIsKeptOnlyWhenRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        Message[] sent = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                sent[0] = msg;
                return true;
            }
        };
        UserDatabaseManager.saveUser(app, "u2", "s2", "n", "b@c.d", "secret", "TW", "ch", "pic", 2, handler, false);
        assertEquals(34, sent[0].what);
        assertEquals("", UserDatabaseManager.getDao(app).searchUserOnMainUI("u2").getPw());
    }
}
