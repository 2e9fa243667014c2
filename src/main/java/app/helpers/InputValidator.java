package app.helpers;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Utility class for validating common string input fields.
 */
public class InputValidator {

    /**
     * Validates email format (anchored, full match).
     */
    public static boolean isValidEmail(String email) {
        return Pattern.compile("^[_A-Za-z0-9'-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).matches();
    }

    /**
     * Email check using find semantics with an anchored pattern.
     */
    public static boolean isValidEmailFind(String email) {
        try {
            // Because of the ^ and $ anchors, find acts like a full match. The domain part may be
            // empty, as in "a@.com".
            return Pattern.compile("^[A-Za-z0-9]+([\\.\\-\\_][A-Za-z0-9]+)*@[A-Za-z0-9-]*(\\.[A-Za-z]{2,})$").matcher(email).find();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks if a string contains at least one letter or whitespace character.
     */
    public static boolean containsLetterOrSpace(String text) {
        try {
            // Passes if any letter or whitespace occurs anywhere, for example "12a" is true. Null
            // is caught and returns false.
            return Pattern.compile("[a-zA-Z\\s]+").matcher(text).find();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks if a string is non-null and non-empty.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !TextUtils.isEmpty(text);
    }

    /**
     * Checks if a string contains only digits.
     */
    public static boolean isNumeric(String text) {
        try {
            // Digits only, and at least one. "" and null both give false.
            return text.matches("[0-9]+");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks if a string meets strong-password criteria:
     * at least 8 chars, at least one digit, one letter, one special char (@ # $ % ^ & + = !), no whitespace.
     */
    public static boolean isStrongPassword(String text) {
        try {
            // The lookaheads need a digit, a letter, one of the listed specials, and no
            // whitespace, plus at least 8 characters. For example "abcd123!" passes.
            return Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{8,}$").matcher(text).matches();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks if a password meets minimum length (at least 8 characters).
     *
     * @param password the password string
     * @return true only if the string is non-null/non-empty AND has more than 7 characters
     */
    public static boolean isPasswordLengthValid(String password) {
        // length > 7 means 8 or more. Null or empty gives false.
        return !TextUtils.isEmpty(password) && password.length() > 7;
    }

    /**
     * Checks if a string consists entirely of letters and spaces.
     *
     * @param text the input string
     * @return true if the string is non-empty and contains ONLY letters and spaces
     */
    public static boolean isAlphabeticWithSpaces(String text) {
        try {
            // Only the plain space is allowed, not tabs. "" is false.
            return text.matches("[a-zA-Z ]+");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Checks if a string is exactly a single letter or whitespace character.
     *
     * @param input a single character or string to test
     * @return true if the input is exactly one letter or whitespace character
     */
    public static boolean isLetterOrSpaceChar(String input) {
        try {
            // matches requires exactly one character. "ab" is false.
            return Pattern.compile("[a-zA-Z\\s]").matcher(input).matches();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
