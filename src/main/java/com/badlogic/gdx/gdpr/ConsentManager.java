package com.badlogic.gdx.gdpr;

/**
 * Holds the user's ad consent; nothing records one yet, so it stays unknown.
 */
public class ConsentManager {
    /**
     * Built eagerly, so getInstance never returns null and all callers share one state.
     */
    private static final ConsentManager instance = new ConsentManager();
    private final ConsentState consentState = new ConsentState();

    public static ConsentManager getInstance() {
        return instance;
    }

    public ConsentState getConsentState() {
        return consentState;
    }
}
