// Stand-in for the Audience Network SDK's Ad under its shortened name.
package com.facebook.ads;

public interface a_2 {
}
