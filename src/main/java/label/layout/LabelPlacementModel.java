package label.layout;

import app.base.LabelCandidateList;
import app.geom.LabelBox;
import app.geom.LabelPoint;
import app.geom.LabelSize;
import app.geom.NodeRealizer;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import label.util.LongKey;

/**
 * <code>LabelPlacementModel</code> computes label positions around and inside
 * a node. Applicable flags for label placement are predefined as constants.
 */
public class LabelPlacementModel
    implements
      LabelModel {

  // placement flags; computeLabelPosition defines the position of each
  public static final int EAST = 1;

  /**
   * Flags occupy bits 0 to 16, one bit each. computeLabelPosition defines where each places the
   * label, whatever its name says.
   */
  public static final int NORTH = 1 << 1;

  public static final int WEST_OUTSIDE = 1 << 2;

  public static final int INNER_MASK = 1 << 3;

  public static final int NORTH_WEST = 1 << 4;

  public static final int NORTH_EAST = 1 << 5;

  public static final int WEST = 1 << 6;

  /**
   * Flag for describing the southeast position of a label.
   */
  public static final int SOUTH_EAST = 1 << 7;

  /**
   * Flag for placing the label centered on the node.
   */
  public static final int ANCHOR = 1 << 8;

  public static final int CENTER = 1 << 9;

  public static final int NORTH_OUTSIDE = 1 << 10;

  public static final int SOUTH_EAST_OUTSIDE_UNUSED_PLACEHOLDER = 1 << 11;

  public static final int ANCHOR_PLACEHOLDER = 1 << 12;

  public static final int SOUTH_OUTSIDE = 1 << 13;

  public static final int NORTH_EAST_OUTSIDE = 1 << 14;

  public static final int SOUTH_WEST_OUTSIDE = 1 << 15;

  public static final int SOUTH_EAST_OUTSIDE = 1 << 16;

  /**
   * 1 | 32 = 33.
   */
  public static final int NORTH_MASK = EAST | NORTH_EAST;

  /**
   * Bits 8 to 16, all flags that createCandidates marks as outside. This is the default
   * constructor's mask.
   */
  public static final int OUTSIDE_MASK = ANCHOR | CENTER | NORTH_OUTSIDE
      | SOUTH_EAST_OUTSIDE_UNUSED_PLACEHOLDER | ANCHOR_PLACEHOLDER
      | SOUTH_OUTSIDE | NORTH_EAST_OUTSIDE | SOUTH_WEST_OUTSIDE
      | SOUTH_EAST_OUTSIDE;

  /**
   * 1 | 8 | 16 | 32 = 57.
   */
  public static final int OPPOSITE_MASK = EAST | INNER_MASK | NORTH_WEST
      | NORTH_EAST;

  /**
   * 2 | 4 | 64 | 128 = 198.
   */
  public static final int POSITION_FLAGS = NORTH | WEST_OUTSIDE | WEST
      | SOUTH_EAST;

  /**
   * Bits 0 to 7 = 255. Together with OUTSIDE_MASK this covers every flag.
   */
  public static final int ALL_MASK = EAST | NORTH | WEST_OUTSIDE
      | INNER_MASK | NORTH_WEST | NORTH_EAST | WEST | SOUTH_EAST;

  /**
   * Candidates are created in this order, which is ascending bit order.
   */
  static final Integer[] POSITION_FLAGS_LIST = new Integer[]{
      new Integer(EAST), new Integer(NORTH),
      new Integer(WEST_OUTSIDE), new Integer(INNER_MASK),
      new Integer(NORTH_WEST), new Integer(NORTH_EAST),
      new Integer(WEST), new Integer(SOUTH_EAST),
      new Integer(ANCHOR),
      new Integer(CENTER),
      new Integer(NORTH_OUTSIDE),
      new Integer(SOUTH_EAST_OUTSIDE_UNUSED_PLACEHOLDER),
      new Integer(ANCHOR_PLACEHOLDER), new Integer(SOUTH_OUTSIDE),
      new Integer(NORTH_EAST_OUTSIDE),
      new Integer(SOUTH_WEST_OUTSIDE), new Integer(SOUTH_EAST_OUTSIDE),};

  private static final Object ANCHOR_KEY = new Integer(ANCHOR);

  private static final Object WEST_OUTSIDE_KEY = new Integer(WEST_OUTSIDE);

  private static final Object EAST_KEY = new Integer(EAST);

  private static final Object INNER_MASK_KEY = new Integer(INNER_MASK);

  /**
   * Gap between node border and label.
   */
  private double labelDistance;

  /**
   * The position mask of this model.
   * 
   * @see #getPositionMask()
   */
  private final int positionMask;

  // key derived when the class is loaded
  private static final long KEY = LongKey.of(-6354520988340377816L,
      5726014218143488979L, null).derive(154393478693016L);

  /**
   * Creates an instance of a label model with default parameters. The label
   * model gets initialized with the position mask {@link #OUTSIDE_MASK}.
   */
  public LabelPlacementModel() {
    this(OUTSIDE_MASK, 4.0d);
  }

  /**
   * Creates an instance of a label model with given parameters.
   * 
   * @param positionMask
   *          a bitmask of supported label placement flags.The applicable
   *          flags are represented by the label position constants of this
   *          class.
   */
  public LabelPlacementModel(int positionMask) {
    this(positionMask, 4.0d);
  }

  /**
   * Creates an instance of a label model with given parameters.
   * 
   * @param positionMask
   *          a bitmask of supported label placement flags.The applicable
   *          flags are represented by the label position constants of this
   *          class.
   * @param labelDistance
   *          the gap between node border and label.
   */
  public LabelPlacementModel(int positionMask, double labelDistance) {
    this.labelDistance = labelDistance;
    this.positionMask = positionMask;
  }

  /**
   * get the current position mask.
   * 
   * @return an integer bitmask defining the set of positions to consider for
   *         placing a label.
   */
  public int getPositionMask() {
    return this.positionMask;
  }

  /**
   * get the current label distance.
   */
  public double getLabelDistance() {
    return this.labelDistance;
  }

  /**
   * Sets the label distance.
   * 
   * @param distance
   *          the gap between node border and label.
   */
  public void setLabelDistance(double distance) {
    this.labelDistance = distance;
  }

  /**
   * Returns a default parameter that represents a suggestion to use a
   * default label placement position.
   * 
   * @return an <code>Integer</code> number that represents one of the
   *         following constants defined by this class:
   *         {@link #ANCHOR}, {@link #WEST_OUTSIDE}, {@link #EAST},
   *         {@link #INNER_MASK}.
   */
  public Object getDefaultParameter() {
    // Priority is ANCHOR, WEST_OUTSIDE, EAST, INNER_MASK. If the mask has none of these,
    // ANCHOR_KEY is still returned.
    if ((positionMask & ANCHOR) != 0) {
      return ANCHOR_KEY;
    } else if ((positionMask & WEST_OUTSIDE) != 0) {
      return WEST_OUTSIDE_KEY;
    } else if ((positionMask & EAST) != 0) {
      return EAST_KEY;
    } else if ((positionMask & INNER_MASK) != 0) {
      return INNER_MASK_KEY;
    } else {
      return ANCHOR_KEY;
    }
  }

  /**
   * Tests whether this model supports a custom model specific parameter
   * flag.
   * 
   * @param flag
   *          an <code>Object</code> that identifies a model specific
   *          parameter setting.
   * @return <code>true</code> if this model supports the specified flag;
   *         <code>false</code> otherwise.
   */
  public boolean matchesFlag(Object flag) {
    if (flag instanceof Integer) {
      // True if any bit is shared, so a combined mask also matches. Zero or a non-Integer never
      // matches.
      return (positionMask & ((Integer) flag).intValue()) != 0;
    }
    return false;
  }

  /**
   * Computes a new label position for the given node layout and label layout
   * according to this <code>LabelModel</code>s configuration.
   * 
   * @param label
   *          a <code>LabelSize</code> instance describing the label
   *          dimension.
   * @param node
   *          the node receiving the label.
   * @param parameter
   *          an <code>Integer</code> placement flag
   * @return a <code>LabelBox</code> label layout instance which contains
   *         the computed position.
   * @see #matchesFlag(Object)
   */
  public LabelBox getLabelPosition(
      LabelSize label, NodeBounds node,
      Object parameter) {
    // parameter must be an Integer, or the cast throws. A combined or unknown flag matches no case
    // and yields a NaN position.
    return computeLabelPosition(label, node,
        ((Integer) parameter).intValue());
  }

  /**
   * Creates a candidate list for the computation of a LabelBox position. The
   * created candidate list has the candidates in the same order as
   * defined by the POSITION_FLAGS_LIST field.
   * 
   * @param context
   *          the label layout context
   * @param node
   *          the node the label belongs to
   * @return the candidates for all positions in the position mask
   * @see #POSITION_FLAGS_LIST
   */
  public LabelCandidateList createCandidates(
      LabelLayoutContext context, NodeBounds node) {
    boolean b = LayoutGraph.flag;
    LabelCandidateList list = new LabelCandidateList();
    // The context's node layout is what gets passed as the size argument to computeLabelPosition.
    NodeRealizer nr = context.getNodeLayout();
    for (int i = 0; i < POSITION_FLAGS_LIST.length; i++) {
      final int genericPositionFlag = POSITION_FLAGS_LIST[i].intValue();
      if ((positionMask & genericPositionFlag) != 0) {
        boolean isOutside = false;
        // Exactly the OUTSIDE_MASK flags are marked as outside.
        switch (genericPositionFlag) {
          case ANCHOR:
          case CENTER:
          case NORTH_OUTSIDE:
          case SOUTH_EAST_OUTSIDE_UNUSED_PLACEHOLDER:
          case ANCHOR_PLACEHOLDER:
          case SOUTH_OUTSIDE:
          case NORTH_EAST_OUTSIDE:
          case SOUTH_WEST_OUTSIDE:
          case SOUTH_EAST_OUTSIDE:
            isOutside = true;
            break;
          default:
        }
        final LabelBox labelPos = computeLabelPosition(nr, node,
            genericPositionFlag);

        LabelCandidate candidate = new LabelCandidate(labelPos,
            POSITION_FLAGS_LIST[i], context, isOutside);

        list.add(candidate);
      }
      if (b) {
        break;
      }
    }
    return list;
  }

  /**
   * Computes a new label position for the given node layout and label layout
   * according to this <code>LabelModel</code>s configuration.
   * 
   * @return a <code>LabelBox</code> label layout instance which
   *         contains the computed position.
   */
  protected LabelBox computeLabelPosition(LabelSize labelSize,
      NodeBounds nodeBounds, int position) {
    boolean b = LayoutGraph.flag;
    // NaN stays in place when position matches no case, for example with a combined mask.
    double x = Double.NaN;
    double y = Double.NaN;

    // while the flag is set, each case also runs the cases below it
    switch (position) {
      // The label is centered on the node. Example: node x=0, width=100, label width=40 gives
      // x=30.
      case ANCHOR:
        x = nodeBounds.getX()
            + (nodeBounds.getWidth() - labelSize.getWidth()) / 2.0d;
        y = nodeBounds.getY()
            + (nodeBounds.getHeight() - labelSize.getHeight()) / 2.0d;
        if (!b) {
          break;
        }
      // Horizontally centered, with the bottom edge labelDistance above the node's bottom.
      case CENTER:
        x = nodeBounds.getX()
            + (nodeBounds.getWidth() - labelSize.getWidth()) / 2.0d;
        y = nodeBounds.getY()
            + (nodeBounds.getHeight() - labelSize.getHeight())
            - getLabelDistance();
        if (!b) {
          break;
        }
      case NORTH_OUTSIDE:
        x = nodeBounds.getX()
            + (nodeBounds.getWidth() - labelSize.getWidth()) / 2.0d;
        y = nodeBounds.getY() + getLabelDistance();
        if (!b) {
          break;
        }
      case SOUTH_EAST_OUTSIDE_UNUSED_PLACEHOLDER:
        x = nodeBounds.getX() + getLabelDistance();
        y = nodeBounds.getY()
            + (nodeBounds.getHeight() - labelSize.getHeight()) / 2.0d;
        if (!b) {
          break;
        }
      case ANCHOR_PLACEHOLDER:
        x = nodeBounds.getX()
            + (nodeBounds.getWidth() - labelSize.getWidth())
            - getLabelDistance();
        y = nodeBounds.getY()
            + (nodeBounds.getHeight() - labelSize.getHeight()) / 2.0d;
        if (!b) {
          break;
        }
      case SOUTH_OUTSIDE:
        x = nodeBounds.getX() + getLabelDistance();
        y = nodeBounds.getY() + getLabelDistance();
        if (!b) {
          break;
        }
      case NORTH_EAST_OUTSIDE:
        x = nodeBounds.getX()
            + (nodeBounds.getWidth() - labelSize.getWidth())
            - getLabelDistance();
        y = nodeBounds.getY() + getLabelDistance();
        if (!b) {
          break;
        }
      case SOUTH_WEST_OUTSIDE:
        x = nodeBounds.getX() + getLabelDistance();
        y = nodeBounds.getY()
            + (nodeBounds.getHeight() - labelSize.getHeight())
            - getLabelDistance();
        if (!b) {
          break;
        }
      case SOUTH_EAST_OUTSIDE:
        x = nodeBounds.getX()
            + (nodeBounds.getWidth() - labelSize.getWidth())
            - getLabelDistance();
        y = nodeBounds.getY()
            + (nodeBounds.getHeight() - labelSize.getHeight())
            - getLabelDistance();
        if (!b) {
          break;
        }
      // Horizontally centered above the node, with a gap of labelDistance. Example: node y=50,
      // label height=20, distance 4 gives y=26.
      case EAST:
        x = nodeBounds.getX()
            + (nodeBounds.getWidth() - labelSize.getWidth()) / 2.0d;
        y = nodeBounds.getY() - labelSize.getHeight() - getLabelDistance();
        if (!b) {
          break;
        }
      // Left of the node with a gap, with the label's bottom at the node's top.
      case NORTH:
        x = nodeBounds.getX() - labelSize.getWidth() - getLabelDistance();
        y = nodeBounds.getY() - labelSize.getHeight();
        if (!b) {
          break;
        }
      case WEST_OUTSIDE:
        x = nodeBounds.getX() + nodeBounds.getWidth() + getLabelDistance();
        y = nodeBounds.getY() - labelSize.getHeight();
        if (!b) {
          break;
        }
      // Right of the node with a gap, vertically centered.
      case INNER_MASK:
        x = nodeBounds.getX() + nodeBounds.getWidth() + getLabelDistance();
        y = nodeBounds.getY()
            + (nodeBounds.getHeight() - labelSize.getHeight()) / 2.0d;
        if (!b) {
          break;
        }
      case NORTH_WEST:
        x = nodeBounds.getX() - labelSize.getWidth() - getLabelDistance();
        y = nodeBounds.getY()
            + (nodeBounds.getHeight() - labelSize.getHeight()) / 2.0d;
        if (!b) {
          break;
        }
      // Horizontally centered below the node, with a gap.
      case NORTH_EAST:
        x = nodeBounds.getX()
            + (nodeBounds.getWidth() - labelSize.getWidth()) / 2.0d;
        y = nodeBounds.getY() + nodeBounds.getHeight() + getLabelDistance();
        if (!b) {
          break;
        }
      case WEST:
        x = nodeBounds.getX() - labelSize.getWidth() - getLabelDistance();
        y = nodeBounds.getY() + nodeBounds.getHeight();
        if (!b) {
          break;
        }
      case SOUTH_EAST:
        x = nodeBounds.getX() + nodeBounds.getWidth() + getLabelDistance();
        y = nodeBounds.getY() + nodeBounds.getHeight();
        break;
      default:
    }

    // x and y are the label's top-left corner. The box is built from the point one label height
    // lower.
    return new LabelBox(new LabelPoint(x, y + labelSize.getHeight()), labelSize);
  }

  /**
   * Gets the parameter of the candidate that best matches the given label
   * bounds.
   * 
   * @param labelBounds
   *          the current bounds of the label
   * @param node
   *          the node the label belongs to
   * @return the parameter of the matching candidate, or the default
   *         parameter if there are no candidates.
   */
  public Object getLabelParameter(LabelBox labelBounds,
      NodeBounds node) {
    long key = KEY ^ 0x5059a6862977L;
    // Bounds that BoundsCheck rejects throw here, before any candidate is built.
    if (BoundsCheck.isInvalid(labelBounds)) {
      throw new IllegalArgumentException("Invalid label bounds: "
          + labelBounds);
    }

    // The context carries only the label bounds.
    final BasicLabelLayoutContext ctx = new BasicLabelLayoutContext();
    ctx.setLabelBounds(labelBounds);

    final LabelCandidateList candidates = createCandidates(ctx, node);

    // An empty list happens when positionMask has none of the listed flag bits.
    if (candidates.isEmpty()) {
      return getDefaultParameter();
    } else {
      // The candidate closest to the label's current anchor wins.
      return CandidateSelector.closest(candidates, labelBounds.getAnchor()).getParameter();
    }
  }
}
