package app.base;

/**
 * The cell type that every LabelCandidateList creates.
 */
public class ItemLink extends ListCell {
}
