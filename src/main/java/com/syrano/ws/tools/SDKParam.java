package com.syrano.ws.tools;

/**
 * Constant parameters of the SDK
 */
public class SDKParam {

    /**
     * Both constants are sent through APIpref.getSdkName and getSdkVersion.
     */
    public static final String SDK_NAME = "com.syrano.ws";
    public static final String SDK_VERSION = "1.0";

    /**
     * Scale of the icons drawn by the SDK; a default icon is IMAGE_RATIO * 12 pixels
     */
    public static final int IMAGE_RATIO = 2;

    /**
     * Name of the folder, in the application cache, where the images to send are written
     */
    public static final String IMAGE_CACHE_DIRECTORY = "images";
}
