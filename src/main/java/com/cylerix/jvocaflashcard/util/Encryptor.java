package com.cylerix.jvocaflashcard.util;

/**
 * The database's text passes through here. No decoder is written: the text comes back as it is,
 * and the shipped database holds plain text.
 */
public class Encryptor {
    public static String decrypt(String text) {
        // Gives back its input unchanged, null included.
        return text;
    }
}
