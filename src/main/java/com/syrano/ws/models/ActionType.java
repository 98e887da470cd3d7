package com.syrano.ws.models;

/**
 * Action types as the web service sends them
 */
public enum ActionType {
    /**
     * DATA is the only constant. Other types, such as "URL", exist only as the plain string in
     * Action.type.
     */
    DATA("DATA");

    private final String value;

    ActionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
