/*
 * Converts between bytes and standard Base64 text (A to Z, a to z, 0 to 9, '+', '/', with '='
 * padding) through two lookup tables built once in the static block. decode strips spaces, tabs,
 * CR and LF, then turns each four-character group into three bytes, treating only the last group
 * specially for padding; encode packs each three bytes into four characters and pads a short tail.
 * Most malformed input makes decode return null, and null input gives null both ways.
 */
package com.quavizo.app.core.pay.alipay;

public final class Base64 {

    /**
     * Upper bound of accepted characters; sizes DECODE_TABLE so any char below 128 can index it
     * directly.
     */
    private static final int MAX_CHAR_VALUE = 128;

    /**
     * Alphabet size; sizes ENCODE_TABLE.
     */
    private static final int BASE64_GROUP_BITS = 64;

    private static final int BITS_PER_GROUP = 24;

    private static final int BITS_PER_BYTE_SHIFT = 8;

    private static final int NIBBLE_SHIFT = 16;

    /**
     * Characters per encoded group; decode rejects lengths not divisible by it.
     */
    private static final int BYTES_PER_GROUP = 4;

    /**
     * Masks the top bit of a byte to test whether it is negative.
     */
    private static final int SIGN_BIT_MASK = -128;

    private static char PAD_CHAR = '=';

    /**
     * Maps a char to its 6-bit value, or -1 for chars outside the alphabet, including '='.
     */
    private static byte[] DECODE_TABLE = new byte[MAX_CHAR_VALUE];

    private static char[] ENCODE_TABLE = new char[BASE64_GROUP_BITS];

    static {
        // Marking every entry -1 first makes anything not assigned below invalid.
        for (int i = 0; i < MAX_CHAR_VALUE; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        // ENCODE_TABLE is the inverse of DECODE_TABLE: index 0 is 'A', 26 is 'a', 52 is '0'.
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    public static byte[] decode(String base64String) {

        if (base64String == null) {
            return null;
        }

        char[] base64CharArray = base64String.toCharArray();
        // Whitespace is removed before the length check, so "TWFu" followed by a newline counts as
        // 4 characters.
        int actualLength = stripWhitespace(base64CharArray);
        // Lengths not divisible by 4 are rejected, e.g. 6 characters returns null; padding
        // characters count toward the length.
        if ((actualLength % BYTES_PER_GROUP) != 0) {
            return null;
        }
        int numberQuadruple = actualLength / BYTES_PER_GROUP;

        // Empty or whitespace-only input gives an empty array.
        if (numberQuadruple == 0) {
            return new byte[0];
        }
        byte decodedValueArray1;
        byte decodedValueArray2;
        byte decodedValueArray3;
        byte decodedValueArray4;

        // Sized for full groups; trimmed below only when the last group is padded.
        byte[] decodedByteArray = new byte[(numberQuadruple) * 3];
        int quadrupleIndex = 0;
        int byteArrayIndex = 0;

        char base64Char1;
        char base64Char2;
        char base64Char3;
        char base64Char4;
        // All groups but the last are decoded here and must hold four alphabet chars, so '='
        // inside them fails.
        for (int i = 0; i < numberQuadruple - 1; i++) {
            base64Char1 = base64CharArray[quadrupleIndex++];
            base64Char2 = base64CharArray[quadrupleIndex++];
            base64Char3 = base64CharArray[quadrupleIndex++];
            base64Char4 = base64CharArray[quadrupleIndex++];

            if (!isValidBase64Char(base64Char1) || !isValidBase64Char(base64Char2) || !isValidBase64Char(base64Char3) || !isValidBase64Char(base64Char4)) {
                return null;
            }
            decodedValueArray1 = DECODE_TABLE[base64Char1];
            decodedValueArray2 = DECODE_TABLE[base64Char2];
            decodedValueArray3 = DECODE_TABLE[base64Char3];
            decodedValueArray4 = DECODE_TABLE[base64Char4];
            // Each char supplies 6 bits: byte 1 is char1's 6 bits plus char2's top 2, byte 2 is
            // char2's low 4 plus char3's top 4, byte 3 is char3's low 2 plus char4's 6, and the
            // casts drop bits shifted past 8. E.g. "TWFu" has T=19, W=22, F=5, u=46, giving 77, 97
            // and (5<<6|46)=366 cast to 110.
            decodedByteArray[byteArrayIndex++] = (byte) ((decodedValueArray1 << 2) | (decodedValueArray2 >> 4));
            decodedByteArray[byteArrayIndex++] = (byte) (((decodedValueArray2 & 0xf) << 4) | ((decodedValueArray3 >> 2) & 0xf));
            decodedByteArray[byteArrayIndex++] = (byte) ((decodedValueArray3 << 6) | (decodedValueArray4));
        }
        // Last group: its first two chars are required in every form.
        base64Char1 = base64CharArray[quadrupleIndex++];
        base64Char2 = base64CharArray[quadrupleIndex++];
        if (!isValidBase64Char(base64Char1) || !isValidBase64Char(base64Char2)) {
            return null;
        }
        decodedValueArray1 = DECODE_TABLE[base64Char1];
        decodedValueArray2 = DECODE_TABLE[base64Char2];

        base64Char3 = base64CharArray[quadrupleIndex++];
        base64Char4 = base64CharArray[quadrupleIndex++];
        // Four alphabet chars mean no padding, so the full array is returned.
        if (isValidBase64Char(base64Char3) && isValidBase64Char(base64Char4)) {
            decodedValueArray3 = DECODE_TABLE[base64Char3];
            decodedValueArray4 = DECODE_TABLE[base64Char4];
            decodedByteArray[byteArrayIndex++] = (byte) ((decodedValueArray1 << 2) | (decodedValueArray2 >> 4));
            decodedByteArray[byteArrayIndex++] = (byte) (((decodedValueArray2 & 0xf) << 4) | ((decodedValueArray3 >> 2) & 0xf));
            decodedByteArray[byteArrayIndex++] = (byte) ((decodedValueArray3 << 6) | (decodedValueArray4));
        } else if (isPadChar(base64Char3) && isPadChar(base64Char4)) {
            if ((decodedValueArray2 & 0xf) != 0) {
                return null;
            }
            byte[] lastBlock = new byte[byteArrayIndex + 1];
            System.arraycopy(decodedByteArray, 0, lastBlock, 0, byteArrayIndex);

            lastBlock[byteArrayIndex] = (byte) ((decodedValueArray1 << 2) | (decodedValueArray2 >> 4));
            return lastBlock;
        } else if (!isPadChar(base64Char3) && isPadChar(base64Char4)) {
            decodedValueArray3 = DECODE_TABLE[base64Char3];
            if ((decodedValueArray3 & 0x3) != 0) {
                return null;
            }
            byte[] lastBlock = new byte[byteArrayIndex + 2];
            System.arraycopy(decodedByteArray, 0, lastBlock, 0, byteArrayIndex);
            lastBlock[byteArrayIndex++] = (byte) ((decodedValueArray1 << 2) | (decodedValueArray2 >> 4));
            lastBlock[byteArrayIndex] = (byte) (((decodedValueArray2 & 0xf) << 4) | ((decodedValueArray3 >> 2) & 0xf));
            return lastBlock;
        } else {
            return null;
        }
        return decodedByteArray;
    }

    public static String encode(byte[] decodedByteArray) {

        if (decodedByteArray == null) {
            return null;
        }

        // Empty input encodes to an empty string.
        int numberBits = decodedByteArray.length * 8;
        if (numberBits == 0) {
            return "";
        }

        int numberBytes = decodedByteArray.length % 3;
        int numberTriples = decodedByteArray.length / 3;
        // A partial triple still takes a full group of four chars: 4 bytes give 1 triple plus 1
        // leftover, so 2 groups and 8 chars.
        int totalGroups = (numberBytes != 0) ? (numberTriples + 1) : numberTriples;
        int numberQuadruple = totalGroups * 4;
        char encodedCharArray[] = new char[numberQuadruple];

        int byteArrayIndex = 0;
        int quadrupleArrayIndex = 0;

        byte byte1;
        byte byte2;
        byte byte3;

        for (int i = 0; i < numberTriples; i++) {

            byte1 = decodedByteArray[byteArrayIndex++];
            byte2 = decodedByteArray[byteArrayIndex++];
            byte3 = decodedByteArray[byteArrayIndex++];

            byte lowerFourBits = (byte) (byte2 & 0x0f);
            byte lowerTwoBits = (byte) (byte1 & 0x03);

            // byte is signed, so >> fills the top with ones for negative values, and the XOR
            // clears those copies within the low byte. E.g. 0x80 (-128) >> 2 is -32 (0xFFFFFFE0);
            // XOR 0xC0 leaves low byte 0x20 = 32, the unsigned top 6 bits.
            byte byte1Signed = (byte) (((byte1 & SIGN_BIT_MASK) == 0) ? (byte1 >> 2) : (byte1 >> 2 ^ 0xc0));
            byte byte2Signed = (byte) (((byte2 & SIGN_BIT_MASK) == 0) ? (byte2 >> 4) : (byte2 >> 4 ^ 0xf0));
            byte byte3Signed = (byte) (((byte3 & SIGN_BIT_MASK) == 0) ? (byte3 >> 6) : (byte3 >> 6 ^ 0xfc));
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[byte1Signed];
            // The second char joins byte1's low 2 bits with byte2's top 4, the third joins byte2's
            // low 4 with byte3's top 2, and the fourth is byte3's low 6; bytes 77, 97, 110 map to
            // 19, 22, 5, 46.
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[(byte2Signed | (lowerTwoBits << 4))];
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[byte3Signed | (lowerFourBits << 2) ];
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[byte3 & 0x3F];
        }

        // One leftover byte: its 8 bits fill one char plus 2 bits of the next, followed by two
        // pads.
        if (numberBytes == 1) {
            byte1 = decodedByteArray[byteArrayIndex];
            byte lowerTwoBits = (byte) (byte1 & 0x03);
            byte byte1Signed = (byte) (((byte1 & SIGN_BIT_MASK) == 0) ? (byte1 >> 2) : (byte1 >> 2 ^ 0xc0));
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[byte1Signed];
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[lowerTwoBits << 4];
            encodedCharArray[quadrupleArrayIndex++] = PAD_CHAR;
            encodedCharArray[quadrupleArrayIndex++] = PAD_CHAR;
        } else if (numberBytes == 2) {
            byte1 = decodedByteArray[byteArrayIndex++];
            byte2 = decodedByteArray[byteArrayIndex];

            byte lowerFourBits = (byte) (byte2 & 0x0f);
            byte lowerTwoBits = (byte) (byte1 & 0x03);

            byte byte1Signed = (byte) (((byte1 & SIGN_BIT_MASK) == 0) ? (byte1 >> 2) : (byte1 >> 2 ^ 0xc0));
            byte byte2Signed = (byte) (((byte2 & SIGN_BIT_MASK) == 0) ? (byte2 >> 4) : (byte2 >> 4 ^ 0xf0));
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[byte1Signed];
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[byte2Signed | (lowerTwoBits << 4)];
            encodedCharArray[quadrupleArrayIndex++] = ENCODE_TABLE[lowerFourBits << 2];
            encodedCharArray[quadrupleArrayIndex++] = PAD_CHAR;
        }
        return new String(encodedCharArray);
    }

    private static boolean isValidBase64Char(char base64Char) {
        // The < 128 test guards the table lookup; '=' and non-ASCII chars are invalid.
        return base64Char < MAX_CHAR_VALUE && DECODE_TABLE[base64Char] != -1;
    }

    private static boolean isPadChar(char base64Char) {
        return (base64Char == PAD_CHAR);
    }

    /**
     * Compacts non-whitespace chars to the front of the array in place and returns their count;
     * chars past that count are leftovers that decode ignores.
     */
    private static int stripWhitespace(char base64CharArray[]) {
        if (base64CharArray == null) {
            return 0;
        }
        int actualLenght = base64CharArray.length;
        int length = 0;
        for (int i = 0; i < actualLenght; i++) {
            if (!isWhitespaceChar(base64CharArray[i])) {
                base64CharArray[length++] = base64CharArray[i];
            }
        }
        return length;
    }

    private static boolean isWhitespaceChar(char base64Char) {
        return base64Char == ' ' || base64Char == '\r' || base64Char == '\n' || base64Char == '\t';
    }

}
