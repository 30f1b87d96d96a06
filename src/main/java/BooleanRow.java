/**
 * Row whose subclasses report an on or off state through isEnabled.
 */
public abstract class BooleanRow extends StackBox {

    public abstract boolean isEnabled();
}
