// Stand-in for the Audience Network SDK's AdSettings under its shortened name.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class l {

    static final Set<String> TEST_DEVICES = new HashSet<>();

    /** addTestDevice */
    public static void a(String deviceHash) {
        TEST_DEVICES.add(deviceHash);
    }
}
