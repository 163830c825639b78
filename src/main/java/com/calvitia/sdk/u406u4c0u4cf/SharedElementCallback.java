package com.calvitia.sdk.u406u4c0u4cf;

public class SharedElementCallback {
    public static int position;
    public static int scratch;
    public static final Object lock = new Object();

    // Chars whose key bit equals bit fill the first four slots while room is left, the others follow from index 4
    public static char[] permuteChars(long key, char[] input, int bit) {
        char[] output = new char[input.length];
        int tail = 4;
        int head = 0;
        for (int index = 0; index < input.length; index++) {
            if (((key >>> index) & 1) == bit && head < 4) {
                output[head] = input[index];
                head++;
            } else if (tail < output.length) {
                output[tail] = input[index];
                tail++;
            } else {
                output[head] = input[index];
                head++;
            }
        }
        return output;
    }
}
