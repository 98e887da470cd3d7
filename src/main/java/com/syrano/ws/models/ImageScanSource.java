package com.syrano.ws.models;

/**
 * Where an image comes from
 */
public enum ImageScanSource {
    /**
     * The tests expect an image's source to be the name of this constant, "WEBSERVICE".
     */
    WEBSERVICE
}
