package com.syrano.ws.models;

/**
 * A token given by the web service, filled from its JSON answer
 */
public class AccessToken {

    /**
     * There are no setters, so both fields stay null until something fills them directly.
     */
    private String tokenType;
    private String token;

    public String getTokenType() {
        return tokenType;
    }

    public String getToken() {
        return token;
    }
}
