package com.badlogic.gdx.gdpr;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED;

    /** Only an explicit consent allows personalized ads. */
    public boolean isNonPersonalized() {
        return this != PERSONALIZED;
    }
}
