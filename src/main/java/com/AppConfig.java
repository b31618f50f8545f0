/*
 * Public, mutable static base address that any code can reassign.
 */
package com;

public class AppConfig {
    public static String BASE_URL = "http://app-server.example";
}
