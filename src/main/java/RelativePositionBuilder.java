/**
 * Collects the fields of a RelativePosition through chained setters; build uses the inner flag and
 * offset when they were set, and RelativePosition's defaults otherwise. The constructor is
 * package-private, so code outside the package gets a builder from RelativePosition.builder().
 */
public class RelativePositionBuilder {
    private boolean inner;
    private Alignment type;
    private Vector2f pos;
    /**
     * Record whether a setter ran, so build can tell an explicit false or null apart from a field
     * left unset.
     */
    private boolean innerSet;
    private boolean posSet;
    public RelativePositionBuilder setInner(boolean val){
        this.inner = val;
        this.innerSet=true;
        return this;
    }
    public RelativePositionBuilder setType(Alignment val){
        this.type = val;
        return this;
    }
    public RelativePositionBuilder setPos(Vector2f val){
        this.pos = val;
        this.posSet=true;
        return this;
    }
    public RelativePosition build(){
        // type has no default and stays null unless setType was called.
        return new RelativePosition(this.innerSet ? this.inner : RelativePosition.defaultInner(), this.type, this.posSet ? this.pos : RelativePosition.defaultPosition());
    }
    RelativePositionBuilder() {
    }
    public String toString() {
        return "RelativePosition.RelativePositionBuilder(inner$value=" + this.inner + ", type=" + this.type + ", pos$value=" + this.pos + ")";
    }
}
