package com.mitanix.g3;

/**
 * The backend address. The base URL is a setting: the system property "g3.base.url".
 */
public class Config {
    public static String URL = withSlash(System.getProperty("g3.base.url", "http://127.0.0.1:8080/"));

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
