/*
 * Layout module named GRIP that turns placement settings into user options and launches a layout
 * from them. createOptions seeds each option from the defaults of a fresh PlacementContext and
 * gives the integer options their allowed ranges. applyOptions reads the values back into a new
 * PlacementContext under the same keys and passes it to launchLayouter. The key constants
 * therefore tie the two methods together, and any option added to one must be read in the other.
 */
package layout.routing;

import layout.layout.ComponentLayouter;
import app.layout.group.PlacementContext;
import layout.option.OptionHandler;

public class GripLayouter extends LayoutModule {
    private static final String GRIP_NAME = "GRIP";
    private static final String ALLOW_MULTI_THREADING_KEY = "ALLOW_MULTI_THREADING";
    private static final String DETERMINISTIC_MODE_KEY = "DETERMINISTIC_MODE";
    private static final String SMART_INITIAL_PLACEMENT_KEY = "SMART_INITIAL_PLACEMENT";
    private static final String USE_NODE_SIZES_KEY = "USE_NODE_SIZES";
    private static final String INITIAL_TEMPERATURE_KEY = "INITIAL_TEMPERATURE";
    private static final String FINAL_ROUNDS_KEY = "FINAL_ROUNDS";
    private static final String INITIAL_ROUNDS_KEY = "INITIAL_ROUNDS";
    private static final String PREFERRED_EDGE_LENGTH_KEY = "PREFERRED_EDGE_LENGTH";
    
    public GripLayouter() {
        super(GRIP_NAME);
    }
    
    @Override
    public OptionHandler createOptions() {
        // The option set is named after the module name passed to the superclass.
        OptionHandler options = new OptionHandler(this.getModuleName());
        PlacementContext context = new PlacementContext();
        // Each integer option is bounded by a minimum and a maximum, for example a preferred edge
        // length between 5 and 300.
        options.addInt(PREFERRED_EDGE_LENGTH_KEY, context.getPreferredEdgeLength(), 5, 300);
        options.addInt(INITIAL_ROUNDS_KEY, context.getInitialRounds(), 5, 50);
        options.addInt(FINAL_ROUNDS_KEY, context.getFinalRounds(), 0, 100);
        options.addInt(INITIAL_TEMPERATURE_KEY, context.getInitialTemperature(), 5, 30);
        options.addBool(USE_NODE_SIZES_KEY, context.isUseNodeSizes());
        options.addBool(DETERMINISTIC_MODE_KEY, context.isDeterministic());
        // Multithreading defaults to true rather than to a value read from the context.
        options.addBool(ALLOW_MULTI_THREADING_KEY, true);
        return options;
    }
    
    @Override
    public void applyOptions() {
        OptionHandler options = this.getOptionHandler();
        PlacementContext context = new PlacementContext();
        context.setPreferredEdgeLength(options.getInt(PREFERRED_EDGE_LENGTH_KEY));
        context.setInitialRounds(options.getInt(INITIAL_ROUNDS_KEY));
        context.setFinalRounds(options.getInt(FINAL_ROUNDS_KEY));
        context.setInitialTemperature(options.getInt(INITIAL_TEMPERATURE_KEY));
        // Smart initial placement is always enabled and is not read from any option.
        context.setSmartInitialPlacement(true);
        context.setUseNodeSizes(options.getBool(USE_NODE_SIZES_KEY));
        context.setDeterministic(options.getBool(DETERMINISTIC_MODE_KEY));
        context.setMultiThreadingAllowed(options.getBool(ALLOW_MULTI_THREADING_KEY));
        ((ComponentLayouter)context.getComponentLayouter()).setStyle((byte)8);
        this.launchLayouter(context);
    }
}
