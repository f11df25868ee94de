package b.i;

/**
 * Compares numbers.
 */
public class aH {
	private aH() {
	}

	/** Negative, zero or positive as the first value is less than, equal to or greater than the second. */
	public static int a(double first, double second) {
		return Double.compare(first, second);
	}
}
