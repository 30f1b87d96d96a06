/**
 * Holds an alignment, a flag for inner or outer placement, and an offset. resolve asks the
 * alignment for the inner or outer position from the parent's size and this element's size, then
 * adds the offset through addInPlace. Instances usually come from the builder, which uses
 * defaultInner and defaultPosition for fields left unset.
 */
public class RelativePosition {
    private boolean inner;
    private Alignment type;
    private Vector2f pos;
    public MutableVector2f resolve(Vector2f parentSize,Vector2f myDimensions){
        if(inner){
            return type.resolveInner(parentSize,myDimensions).addInPlace(pos);
        }else{
            return type.resolveOuter(parentSize, myDimensions).addInPlace(pos);
        }
    }
    static boolean defaultInner(){
        return true;
    }
    static Vector2f defaultPosition(){
        return Vector2f.ZERO;
    }
    public static RelativePositionBuilder builder(){
        return new RelativePositionBuilder();
    }
    public String toString() {
        return "RelativePosition(inner=" + this.getInner() + ", type=" + this.getType() + ", pos=" + this.getPos() + ")";
    }
    public RelativePosition(final boolean inner, final Alignment type, final Vector2f pos) {
        this.inner = inner;
        this.type = type;
        this.pos = pos;
    }
    public boolean getInner() {
        return this.inner;
    }
    public Alignment getType() {
        return this.type;
    }
    public Vector2f getPos() {
        return this.pos;
    }
}
