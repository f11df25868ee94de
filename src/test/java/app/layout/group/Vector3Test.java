/*
 * Checks that Vector3.length gives the Euclidean norm: 9 + 16 + 144 = 169, whose square root is
 * 13.
 */
package app.layout.group;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Vector3Test {
    @Test
    public void lengthIsTheEuclideanNorm() {
        Vector3 v = new Vector3();
        v.x = 3;
        v.y = -4;
        v.z = 12;
        assertEquals(13, v.length(), 1e-12);
    }
}
