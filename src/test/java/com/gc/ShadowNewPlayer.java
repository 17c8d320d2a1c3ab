// Stand-in for the native player library behind com.gc.new_brivitor.NewPlayer (its .so is not in the tree): a
// Robolectric shadow of the natives the network check calls. Set with shadows=ShadowNewPlayer and
// instrumentedPackages=com.gc. There is no network here: connection tests fail.
package com.gc;

import com.gc.new_brivitor.NewPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NewPlayer.class)
public class ShadowNewPlayer {
    /** What a failed connection test returns. */
    public static final int CONNECT_FAILED = -1;

    @Implementation
    protected static int connectControlTest(String ip, int port) {
        return CONNECT_FAILED;
    }

    @Implementation
    protected static int telnet(String ip, int port) {
        return CONNECT_FAILED;
    }

    @Implementation
    protected static String getErrMsg(int errCode) {
        return "error " + errCode;
    }
}
