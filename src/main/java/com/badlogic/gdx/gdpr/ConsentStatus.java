package com.badlogic.gdx.gdpr;

public enum ConsentStatus {
    /**
     * Any state added here counts as non-personalized unless isNonPersonalized changes.
     */
    UNKNOWN, PERSONALIZED;

    /** Only an explicit consent allows personalized ads. */
    public boolean isNonPersonalized() {
        return this != PERSONALIZED;
    }
}
