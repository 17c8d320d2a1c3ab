// Stand-in for the native network_test library behind com.gc.NetWork (its .so is not in the tree): a
// Robolectric shadow of NetWork's native methods. Set with shadows=ShadowNetWork and instrumentedPackages=com.gc
// (System.loadLibrary in an instrumented class is a no-op under Robolectric). There is no network here, so every
// probe answers the way the tools do when nothing replies.
package com.gc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NetWork.class)
public class ShadowNetWork {

    @Implementation
    protected static void onInit(String workDir) {
    }

    @Implementation
    protected static String ping(String host) {
        return "PING " + host + "\n3 packets transmitted, 0 received, 100% packet loss";
    }

    @Implementation
    protected static String traceroute(String host) {
        return "traceroute to " + host + "\n 1  * * *\n";
    }

    @Implementation
    protected static String tcPing(String address, int port) {
        return "Probing " + address + ":" + port + "/tcp - 0 successful, 20 failed.";
    }

    @Implementation
    protected static void tracerouteBylow(String host, NetWork netWork, int isRoot) {
        String log = traceroute(host);
        netWork.onTracerouteLow(log);
        netWork.onTraceroteCompile(log);
    }
}
