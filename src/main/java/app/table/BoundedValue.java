package app.table;

final class BoundedValue {
    final ValueOwner owner;
    final double origin;
    final double span;
    private double current;
    private boolean initialized;

    /**
     * Offsets the origin by the candidate, but a candidate against the span's sign gives the
     * origin. With origin 10 and span 5, candidate 3 gives 13 and -3 gives 10. A zero span accepts
     * any candidate.
     */
    double clampedValue(double candidate) {
        double result;
        // A candidate pointing against the span's direction collapses to the origin.
        if (candidate < 0.0 && this.span > 0.0 || candidate > 0.0 && this.span < 0.0) {
            result = this.origin;
            if (!GraphPoint.branchFlag) return result;
        }
        result = this.origin + candidate;
        return result;
    }

    void updateValue(double value) {
        double clamped = this.clampedValue(value);
        // The first call only stores the clamped value. Later, an unchanged value returns without
        // notifying the owner, and a changed one is stored before the owner is notified.
        if (this.initialized) {
            if (this.current == clamped) return;
            this.current = clamped;
            this.owner.notifyChange();
            if (!GraphPoint.branchFlag) return;
        }
        this.current = clamped;
        this.initialized = true;
    }

    double getCurrent() {
        return this.current;
    }

    BoundedValue(ValueOwner owner, double origin, double current) {
        this.owner = owner;
        this.origin = origin;
        this.current = current;
        // The span is the distance from the origin to the starting value, and its sign fixes the
        // allowed direction.
        this.span = current - origin;
    }
}
