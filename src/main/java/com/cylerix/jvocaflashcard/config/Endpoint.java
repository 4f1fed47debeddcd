/*
 * Holds two fixed HTTP base URLs, both on port 3000.
 */
package com.cylerix.jvocaflashcard.config;

public class Endpoint {
    public static final String OTHER = "http://203.0.113.1:3000";
    public static final String VN = "http://203.0.113.2:3000";
}
