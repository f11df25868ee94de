package b.d;

/**
 * A record of four placement values.
 */
public class Placement {
	public double c;
	public double e;
	public double a;
	public double b_3;

	public Placement(double c, double e, double a, double b_3) {
		this.c = c;
		this.e = e;
		this.a = a;
		this.b_3 = b_3;
	}
}
