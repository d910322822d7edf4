/*
 * Holds a mutable, process-wide base URL that any code can reassign.
 */
package com.didichuxing.security.eid.config;

public class ApiConfig {
    public static String baseUrl = "https://gateway.example";
}
