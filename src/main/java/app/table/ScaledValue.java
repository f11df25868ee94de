/*
 * Stores a raw value and reports it times a fixed factor; e.g. factor 2.5 and value 4 give 10.
 */
package app.table;

import b.value.ScalableValue;

final class ScaledValue implements ScalableValue {
    private double value;
    private final double factor;

    @Override
    public double getScaledValue() {
        return this.value * this.factor;
    }

    @Override
    public void setValue(double value) {
        this.value = value;
    }

    public ScaledValue(double factor) {
        this.factor = factor;
    }
}
