/**
 * Pairs a RowBox child with its share of the row; null weight keeps the child's own length.
 */
class WeightedEntry {
    Float weight;
    DefaultInteraction panel;

    public WeightedEntry(Float weight, DefaultInteraction panel) {
        this.weight = weight;
        this.panel = panel;
    }
}
