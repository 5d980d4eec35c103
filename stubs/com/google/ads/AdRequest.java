// Stand-in for the AdMob ad request: ads are a service that is not rebuilt here.
package com.google.ads;

public class AdRequest {
}
