// Stand-in for Vungle's AdMob mediation adapter; only its class is named in ad requests.
package com.vungle.mediation;

public class VungleAdapter {
}
