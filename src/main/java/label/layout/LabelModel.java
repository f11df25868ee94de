package label.layout;

import app.base.LabelCandidateList;
import app.geom.LabelBox;
import app.geom.LabelSize;
import app.layout.NodeBounds;

/**
 * Common interface of label models.
 *
 */
public interface LabelModel {

  /**
   * Returns a default parameter of this model.
   * @return an Object that might be used to compute a default location for
   *         a label via getLabelPosition(LabelSize label, NodeBounds node,
   *         Object parameter).
   */
  Object getDefaultParameter();

  /**
   * Computes a new label position for the given node layout and label
   * layout according to this <code>LabelModel</code>s configuration.
   * @param label a <code>LabelSize</code> instance describing the label
   *        dimension.
   * @param node the node receiving the label.
   * @param parameter an Object that is processed by the implementation of
   *        this model, e.g. a constant of
   *        <code>LabelPlacementModel</code>.
   * @return a <code>LabelBox</code> label layout instance which contains
   *         the computed position.
   */
  LabelBox getLabelPosition(LabelSize label,
                          NodeBounds node,
                          Object parameter);

  /**
   * Creates a list of candidates for the computation of a LabelBox position
   * within a label layout context.
   *
   * @param context the label layout context
   * @param node the current node the label belongs to
   * @return the candidates for the label
   */
  LabelCandidateList createCandidates(LabelLayoutContext context,
      NodeBounds node);

  /**
   * Gets the parameter that fits the given label bounds.
   *
   * @param labelBounds the current bounds of the label
   * @param node the node the label belongs to
   * @return the parameter for the given label bounds.
   */
  Object getLabelParameter(LabelBox labelBounds, NodeBounds node);

}
