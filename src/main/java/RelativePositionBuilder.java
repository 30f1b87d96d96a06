public class RelativePositionBuilder {
    private boolean inner;
    private Alignment type;
    private Vector2f pos;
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
        boolean innerCache = this.inner;
        if(!this.innerSet){
            innerCache = RelativePosition.defaultInner();
        }
        Vector2f posCache = this.pos;
        if(!this.posSet){
            posCache = RelativePosition.defaultPosition();
        }


        return new RelativePosition(innerCache, this.type, posCache);
    }
    @java.lang.SuppressWarnings("all")
    RelativePositionBuilder() {
    }
    @java.lang.SuppressWarnings("all")
    public String toString() {
        return "RelativePosition.RelativePositionBuilder(inner$value=" + this.inner + ", type=" + this.type + ", pos$value=" + this.pos + ")";
    }
}
