package label.layout;

import app.base.DataProvider;
import app.base.Graph;
import app.base.Item;
import app.base.ItemCursor;
import app.base.MutableDataMap;
import app.layout.LayoutGraph;
import label.layout.keys.GraphKeys;
import label.translate.LayoutContext;
import label.translate.YLayoutTranslator;

import java.util.HashMap;
import java.util.Map;

/**
 * This class extends the YLayoutTranslator to carry keyed item data of the
 * input graph over to the output graph.
 */
public class LabelLayoutTranslator
		extends YLayoutTranslator
{
	/**
	 * Output maps are set only when prepare finds all three input providers, and are cleared again
	 * at the end of applyLabelLayout.
	 */
	private MutableDataMap booleanOutput;
	private MutableDataMap valueOutput;
	private MutableDataMap keyOutput;

	private DataProvider booleanInput;
	private DataProvider sourceIds;
	private DataProvider targetKeyProvider;
	
	/**
	 * Creates a new instance of <code>LabelLayoutTranslator</code>.
	 */
	public LabelLayoutTranslator() {
		this(new DefaultLayoutContext());
	}
	
	/**
	 * Creates a new instance of <code>LabelLayoutTranslator</code>.
	 */
	public LabelLayoutTranslator(LayoutContext context) {
		super(context);
	}
	
	/*
	 * Looks up the keyed data of the input graph and makes sure the output
	 * graph has maps for the same keys.
	 */
	protected void prepare(Graph inputGraph, Graph outputGraph) {
		// The super call runs first; the three lookups below only read keyed data and do not
		// depend on its result.
		super.prepare(inputGraph, outputGraph);
		booleanInput = inputGraph.getDataProvider(GraphKeys.FLAG_KEY);
		sourceIds = inputGraph.getDataProvider(GraphKeys.ID_KEY);
		targetKeyProvider = inputGraph.getDataProvider(GraphKeys.REFERENCE_ID_KEY);
		
		// If any of the three input providers is missing, the output fields stay null, so
		// applyLabelLayout and setLayoutValues skip all copying.
		if (booleanInput != null && sourceIds != null && targetKeyProvider != null) {
			// Existing output providers under these keys must be MutableDataMap instances, or
			// these casts throw ClassCastException.
			booleanOutput = (MutableDataMap)outputGraph.getDataProvider(GraphKeys.FLAG_KEY);
			valueOutput = (MutableDataMap)outputGraph.getDataProvider(GraphKeys.ID_KEY);
			keyOutput = (MutableDataMap)outputGraph.getDataProvider(GraphKeys.REFERENCE_ID_KEY);
			// A missing output map is created and registered so that later set calls always have a
			// target.
			if (booleanOutput == null) {
				outputGraph.addDataProvider(GraphKeys.FLAG_KEY,booleanOutput = outputGraph.createDataMap());
			}
			if (valueOutput == null) {
				outputGraph.addDataProvider(GraphKeys.ID_KEY,valueOutput = outputGraph.createDataMap());
			}
			if (keyOutput == null) {
				outputGraph.addDataProvider(GraphKeys.REFERENCE_ID_KEY,keyOutput = outputGraph.createDataMap());
			}
		}
	}

	/**
	 * For every translated item whose referenced item was translated too,
	 * stores the value of the translated referenced item, then releases the
	 * data of this run.
	 */
	protected void applyLabelLayout(
			Graph inputGraph,
			Graph outputGraph,
			Map source2TargetItems,
			Map target2SourceItems) 
	{
		boolean b = LayoutGraph.flag;
		super.applyLabelLayout(
				inputGraph, outputGraph, 
				source2TargetItems, target2SourceItems);
		
		// This is non-null only when prepare found all three input providers.
		if (valueOutput != null) {
			//maps each id to its item for faster lookup
			Map nodeMap = new HashMap();
			// The first pass maps each ID_KEY value to its item. With duplicate ids, the item
			// visited last wins.
			ItemCursor ic = inputGraph.items();
			while (true) {
				if (ic.ok()) {
					Item node = ic.current();
					nodeMap.put(sourceIds.get(node), node);
					ic.next();
					if (b) {
						break;
					}
					continue;
				}
				// The cursor is reset so the second pass starts again at the first item.
				ic = inputGraph.items();
				break;
			}
			
			for (; ic.ok(); ic.next()) {
				Item item = ic.current();
				Item targetItem = (Item)source2TargetItems.get(item);
				//the item whose id this item references
				Item node = (Item)nodeMap.get(targetKeyProvider.get(item));
				Item targetNode = (Item)source2TargetItems.get(node);
				if (b) {
					return;
				}
				if (targetItem != null && targetNode != null) {
					// Stores, under REFERENCE_ID_KEY, the value that setLayoutValues stored for
					// the referenced item. By default this is that item's target.
					keyOutput.set(targetItem, valueOutput.get(targetNode));
				}
			}
		}
		// Clearing the fields means each run needs its own prepare call before data is copied
		// again.
		keyOutput = null;
		valueOutput = null;
		booleanOutput = null;
		targetKeyProvider = null;
		sourceIds = null;
		booleanInput = null;
	}
	
	/**
	 * Overrides super implementation to also store the layout key and the flag
	 * of the source item at the target item.
	 */
	protected void setLayoutValues(Item sourceNode, Item targetNode) {
		super.setLayoutValues(sourceNode, targetNode);
		// booleanOutput is always set whenever valueOutput is, since prepare assigns both
		// together.
		if (sourceIds != null && valueOutput != null) {
			Object key = sourceIds.get(sourceNode);
			valueOutput.set(targetNode, getLayoutKey(key, targetNode));
			booleanOutput.setBool(targetNode, booleanInput.getBool(sourceNode));
		}
	}
	
	/**
	 * Returns the value stored for the target item; this implementation uses
	 * the target item itself.
	 */
	protected Object getLayoutKey(Object sourceKey, Item targetNode) {
		// Subclasses may override this to store something else, such as sourceKey.
		return targetNode;
	}
}
