// Stand-in for AdMob's own mediation adapter; only its class is named in ad requests.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
