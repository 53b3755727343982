package com.a.a.a;

import java.util.Random;

/**
 * Stand-in for the letter-icon library's colour generator: a() picks a colour from its palette.
 */
public class a_2 {

    public static final a_2 a = new a_2(new int[]{
            0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6,
            0xFF4FC3F7, 0xFF4DD0E1, 0xFF4DB6AC, 0xFF81C784, 0xFFAED581, 0xFFFF8A65,
            0xFFD4E157, 0xFFFFD54F, 0xFFFFB74D, 0xFFA1887F, 0xFF90A4AE});

    private final int[] colors;
    private final Random random = new Random();

    a_2(int[] colors) {
        this.colors = colors;
    }

    public int a() {
        return colors[random.nextInt(colors.length)];
    }
}
