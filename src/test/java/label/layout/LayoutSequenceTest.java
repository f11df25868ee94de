/*
 * Checks that LayoutSequence links its steps into a chain that ends at its final stage, both when
 * a step is prepended and when one is appended after a run. Every stage appends its name to one
 * shared log, so the log records the order of the calls.
 */
package label.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.layout.LayoutGraph;
import layout.layout.AbstractLayoutStage;
import layout.layout.LayoutStage;

import org.junit.Test;

public class LayoutSequenceTest {
	private final LayoutGraph graph = new LayoutGraph();
	private final StringBuilder log = new StringBuilder();

	/**
	 * Each step logs its name and then hands on to its core. The expected logs show that the
	 * sequence makes the next step, or the final stage, that core.
	 */
	private LayoutStep step(final String name) {
		return new AbstractLayoutStage() {
			public boolean canLayout(LayoutGraph g) {
				log.append(name);
				return canLayoutCore(g);
			}

			public void doLayout(LayoutGraph g) {
				log.append(name);
				doLayoutCore(g);
			}
		};
	}

	private final LayoutStage finalStage = new LayoutStage() {
		public boolean canLayout(LayoutGraph g) {
			log.append("F");
			return false;
		}

		public void doLayout(LayoutGraph g) {
			log.append("F");
		}
	};

	@Test
	public void chainsStepsToTheFinalStage() {
		LayoutSequence sequence = new LayoutSequence(step("b"), finalStage);
		sequence.prependLayout(step("a"));
		sequence.doLayout(graph);
		assertEquals("abF", log.toString());
		// canLayout walks the same chain and returns the final stage's false, logging abF a second
		// time.
		assertFalse(sequence.canLayout(graph));
		assertEquals("abFabF", log.toString());
	}

	@Test
	public void relinksAfterAppendLayout() {
		LayoutSequence sequence = new LayoutSequence(step("a"), finalStage);
		sequence.doLayout(graph);
		// The appended b goes between a and F, so the second run logs abF after the first run's
		// aF.
		sequence.appendLayout(step("b"));
		sequence.doLayout(graph);
		assertEquals("aFabF", log.toString());
	}
}
