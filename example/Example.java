import app.geom.LabelBox;
import app.geom.LabelPoint;
import app.geom.LabelSize;
import app.layout.NodeBounds;
import label.layout.LabelPlacementModel;

/**
 * Places a label around a node for a few flags, then finds the flag for a label box.
 */
public class Example {
    public static void main(String[] args) {
        LabelPlacementModel model = new LabelPlacementModel(LabelPlacementModel.ALL_MASK, 4);
        NodeBounds node = new NodeBounds(0, 50, 100, 60);
        LabelSize label = new LabelSize(40, 20);
        int[] flags = {LabelPlacementModel.EAST, LabelPlacementModel.INNER_MASK, LabelPlacementModel.NORTH_EAST};
        for (int i = 0; i < flags.length; i++) {
            System.out.println("flag " + flags[i] + ": " + model.getLabelPosition(label, node, Integer.valueOf(flags[i])));
        }
        LabelBox box = new LabelBox(new LabelPoint(110, 92), label);
        System.out.println("parameter for " + box + ": " + model.getLabelParameter(box, node));
    }
}
