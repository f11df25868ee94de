package layout.routing;

import app.layout.LayoutGraph;
import layout.layout.LayoutStage;
import layout.option.OptionHandler;

/**
 * A named layout module: its options, and how they turn into a layout run on a graph.
 */
public abstract class LayoutModule {
    private final String moduleName;

    private OptionHandler optionHandler;

    private LayoutGraph graph;

    protected LayoutModule(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    /** Builds the module's options with their defaults. */
    public abstract OptionHandler createOptions();

    /** Reads the options and launches the layouter they describe. */
    public abstract void applyOptions();

    /** The module's options, built by createOptions on first use and kept. */
    public OptionHandler getOptionHandler() {
        if (optionHandler == null) {
            optionHandler = createOptions();
        }
        return optionHandler;
    }

    /** Runs the module on the graph: its options go to applyOptions, which lays the graph out. */
    public void start(LayoutGraph graph) {
        this.graph = graph;
        try {
            applyOptions();
        } finally {
            this.graph = null;
        }
    }

    /** Runs the layouter on the graph of the current start, if it can lay it out. */
    protected void launchLayouter(LayoutStage layouter) {
        if (layouter.canLayout(graph)) {
            layouter.doLayout(graph);
        }
    }
}
