/*
 * Mutable three-component vector whose length is the Euclidean norm; for example, (2, 3, 6) gives
 * 7.
 */
package app.layout.group;

final class Vector3 {
    public double x;

    public double y;

    public double z;

    public double length() {
        return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }
}
