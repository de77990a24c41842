// Stand-in for Vungle's mediation extras builder: puts the placements it is given in a Bundle.
package com.vungle.mediation;

import android.os.Bundle;

public class VungleExtrasBuilder {
    private final Bundle bundle = new Bundle();

    public VungleExtrasBuilder(String[] placements) {
        bundle.putStringArray("allPlacements", placements);
    }

    public VungleExtrasBuilder setPlayingPlacement(String placement) {
        bundle.putString("playPlacement", placement);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
