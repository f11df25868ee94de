package app.util;

import java.util.Random;

/**
 * A random generator whose sequence is fixed by its seed.
 */
public class SeededRandom extends Random {
    public SeededRandom(long seed) {
        super(seed);
    }
}
