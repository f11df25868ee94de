package b.value;

/**
 * A value that is read back scaled.
 */
public interface ScalableValue {
    double getScaledValue();

    void setValue(double value);
}
