package com.badlogic.gdx.gdpr;

public class ConsentState {
    /**
     * Final and never reassigned, so status is always UNKNOWN.
     */
    private final ConsentStatus status = ConsentStatus.UNKNOWN;

    public ConsentStatus getStatus() {
        return status;
    }
}
