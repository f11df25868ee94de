/*
 * Keeps an ordered list of steps, and each canLayout or doLayout call links every step's next
 * stage to the step after it and the last step to the final stage, then passes the graph to the
 * first step. Because the links are rebuilt on each call, steps added between calls join the
 * chain.
 */
package label.layout;

import java.util.ArrayList;
import java.util.List;

import app.layout.LayoutGraph;
import layout.layout.LayoutStage;

/**
 * Runs a chain of layout steps that ends in a final stage.
 */
public class LayoutSequence implements LayoutStage {
	private List layouts = new ArrayList();
	private LayoutStage finalStage;

	public LayoutSequence(LayoutStep layout, LayoutStage finalStage) {
		prependLayout(layout);
		this.finalStage = finalStage;
	}

	public void prependLayout(LayoutStep layout) {
		layouts.add(0, layout);
	}

	public List getLayouts() {
		return layouts;
	}

	public void appendLayout(LayoutStep layout) {
		layouts.add(layout);
	}

	public boolean canLayout(LayoutGraph graph) {
		boolean b = LayoutGraph.flag;
		// Links step i to step i+1; with a single step this loop is skipped.
		for (int i = 0; i < layouts.size() - 1; i++) {
			getLayout(i).setNextStage(getLayout(i + 1));
			if (b) {
				return getLayout(0).canLayout(graph);
			}
		}
		getLayout(layouts.size() - 1).setNextStage(finalStage);
		return getLayout(0).canLayout(graph);
	}

	public void doLayout(LayoutGraph graph) {
		boolean b = LayoutGraph.flag;
		for (int i = 0; i < layouts.size() - 1; i++) {
			getLayout(i).setNextStage(getLayout(i + 1));
			if (b) {
				return;
			}
		}
		getLayout(layouts.size() - 1).setNextStage(finalStage);

		getLayout(0).doLayout(graph);
	}

	private LayoutStep getLayout(
	  int i
	) {
		return (LayoutStep) layouts.get(i);
	}
}
