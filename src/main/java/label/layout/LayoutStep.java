package label.layout;

import layout.layout.LayoutStage;

/**
 * A stage that reaches the rest of its chain through its next stage.
 */
public interface LayoutStep extends LayoutStage {
	void setNextStage(LayoutStage next);
}
