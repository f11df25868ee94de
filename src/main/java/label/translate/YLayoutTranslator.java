package label.translate;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.Graph;
import app.base.Item;
import app.base.ItemCursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates an input graph into an output graph, one output item per input item and one output
 * edge per input edge.
 * Subclasses carry data over in the hooks, which translate calls in order.
 */
public class YLayoutTranslator {
	private final LayoutContext context;

	public YLayoutTranslator(LayoutContext context) {
		this.context = context;
	}

	/**
	 * Runs prepare, then creates an output item for each input item and calls setLayoutValues
	 * for the pair, then an output edge for each input edge between the translated ends, then
	 * applyLabelLayout with both item maps.
	 */
	public void translate(Graph inputGraph, Graph outputGraph) {
		prepare(inputGraph, outputGraph);
		Map source2Target = new HashMap();
		Map target2Source = new HashMap();
		for (ItemCursor ic = inputGraph.items(); ic.ok(); ic.next()) {
			Item source = ic.current();
			Item target = outputGraph.createNode();
			source2Target.put(source, target);
			target2Source.put(target, source);
			setLayoutValues(source, target);
		}
		for (EdgeCursor ec = inputGraph.edges(); ec.ok(); ec.next()) {
			Edge edge = ec.current();
			outputGraph.createEdge((Item) source2Target.get(edge.source()), (Item) source2Target.get(edge.target()));
		}
		applyLabelLayout(inputGraph, outputGraph, source2Target, target2Source);
	}

	protected void prepare(Graph inputGraph, Graph outputGraph) {
	}

	protected void setLayoutValues(Item sourceNode, Item targetNode) {
	}

	protected void applyLabelLayout(Graph inputGraph, Graph outputGraph, Map source2TargetItems, Map target2SourceItems) {
	}
}
