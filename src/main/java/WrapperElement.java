/**
 * Wraps a child element to be shown or used as needed.
 *
 */
public class WrapperElement extends InteractionBase{
	/**
	 * May be null, in which case every method does nothing and context keeps its last value.
	 */
	public InteractionBase child;
	
	public WrapperElement() {
		super(new MutableVector2f());
	}
	
	public WrapperElement(InteractionBase child) {
		super(new MutableVector2f());
		this.child = child;
	}

	@Override
	public void init() {
		if(this.child == null)
			return;
		
		this.child.init();
		// Copied after child.init so that parents measuring this wrapper see the child's current
		// size.
		this.context.set(this.child.context);
	}

	@Override
	public void handleEvent(boolean pointerWithin, Vector2f mouseAbsolute) {
		if(this.child == null)
			return;
		// Passes the pointer flag and mouse through unchanged, with no translation.
		this.child.handleEvent(pointerWithin, mouseAbsolute);
	}

	@Override
	public void handleEventWithData(boolean pointerWithin, Vector2f mouseAbsolute, Event eventData) {
		if(this.child == null)
			return;
		this.child.handleEventWithData(pointerWithin, mouseAbsolute, eventData);
	}

	@Override
	public void onUpdate() {
		if(this.child == null)
			return;
		this.child.onUpdate();
	}
	
	/**
	 * Mutator method for the child of this class.
	 */
	public void setChild(InteractionBase child) {
		// The new child's size is adopted only at the next init.
		this.child = child;
	}

}
