package com.zerog.ia.installer.util;

/**
 * Checks a serial number against the settings a SetSerialNumber action stores encoded. The
 * settings were encoded with a key sequence drawn from a seed, and decoding draws the same keys
 * again: each decode goes on where the last one stopped until setSeed starts the sequence over.
 */
public class SerialNumberManager {
    public int seed;
    public int count;

    public void setSeed(final int seed) {
        this.seed = seed;
        this.count = 0;
    }

    /** The next key of the sequence, from lo to hi */
    public int nextKey(final int lo, final int hi) {
        ++this.count;
        int x = this.seed ^ (this.count * 0x9E3779B9);
        x ^= x >>> 16;
        x *= 0x85EBCA6B;
        x ^= x >>> 13;
        x *= 0xC2B2AE35;
        x ^= x >>> 16;
        return lo + (x & 0x7fffffff) % (hi - lo + 1);
    }

    /** Each character was raised by a key from lo to hi */
    public String decodeString(final String s, final int lo, final int hi) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            sb.append((char)(s.charAt(i) - this.nextKey(lo, hi)));
        }
        return sb.toString();
    }

    /** Each digit was raised, modulo 10, by a key below range; other characters stay */
    public String decodeNumber(final String s, final int range) {
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); ++i) {
            final int d = Character.digit(s.charAt(i), 10);
            sb.append((d < 0) ? s.charAt(i) : (char)('0' + (d - this.nextKey(0, range - 1) + 10) % 10));
        }
        return sb.toString();
    }

    /**
     * Which of the products the serial is for. The serial (case, dashes and spaces aside) is a
     * row of codes of codeLength characters: the static string, then the digits (prefix), or
     * the digits, then the static string. A code is for product p when its digits, weighted by
     * p's keys, sum to p's check key modulo 97.
     */
    public boolean[] matchProducts(final String serial, final int products, final boolean prefix, final String staticStr, final int codeLength) {
        final boolean[] match = new boolean[products];
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < serial.length(); ++i) {
            if (serial.charAt(i) != '-' && serial.charAt(i) != ' ') {
                sb.append(Character.toUpperCase(serial.charAt(i)));
            }
        }
        final String s = sb.toString();
        final String fixed = staticStr.toUpperCase();
        final int digits = codeLength - fixed.length();
        if (digits <= 0 || s.length() == 0 || s.length() % codeLength != 0) {
            return match;
        }
        for (int p = 0; p < products; ++p) {
            final int[] weights = new int[digits];
            for (int j = 0; j < digits; ++j) {
                weights[j] = this.nextKey(1, 96);
            }
            final int check = this.nextKey(0, 96);
            for (int at = 0; at < s.length(); at += codeLength) {
                final String code = s.substring(at, at + codeLength);
                final String fixedPart = prefix ? code.substring(0, fixed.length()) : code.substring(digits);
                final String digitPart = prefix ? code.substring(fixed.length()) : code.substring(0, digits);
                if (fixedPart.equals(fixed) && weightedSum(digitPart, weights) == check) {
                    match[p] = true;
                }
            }
        }
        return match;
    }

    /** The digits weighted and summed modulo 97, or -1 if one is not a digit */
    private static int weightedSum(final String digits, final int[] weights) {
        int sum = 0;
        for (int j = 0; j < digits.length(); ++j) {
            final int d = Character.digit(digits.charAt(j), 10);
            if (d < 0) {
                return -1;
            }
            sum += d * weights[j];
        }
        return sum % 97;
    }
}
