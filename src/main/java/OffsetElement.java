/**
 * Holds a position as an offset, specified by a margin
 *
 */
public class OffsetElement extends DefaultInteraction {
	public Vector2f position;
	public Vector2f margin;
	/**
	 * Optional; when set, it is sized to the space left after subtracting position and margin, and
	 * it may be the same object as body.
	 */
	private DefaultInteraction header;
	public InteractionBase body;

	public OffsetElement(MutableVector2f context , Vector2f position , Vector2f margin , DefaultInteraction header , InteractionBase body) {
		super(context);
		this.position = position;
		this.margin = margin;
		this.header = header;
		this.body = body;
	}

	public void setHeader( DefaultInteraction header ) {
		this.header = header;
		
		// Sizes a newly set header right away from the current context, e.g. context (200,100),
		// position (10,20), margin (5,5) gives (185,75).
		if(header != null)
			header.dispatch(this.context.subtract(this.position).subtract(this.margin));
	}
	
	@Override
	public void dispatch( Vector2f maxPosition ) {
		super.dispatch( maxPosition );
		
		if(header != null)
			header.dispatch(maxPosition.subtract( this.position ).subtract( margin ));
		
		// Re-initialises after the header is resized, so header and body lay out against the new
		// size.
		this.init();
	}
	
	@Override
	public void init() {
		if(this.header != null)
			this.header.init();
		
		// When body and header are one object, init runs only once.
		if(this.body != this.header)
			this.body.init();
	}

	@Override
	public void handleEvent(boolean pointerWithin, Vector2f mouseAbsolute) {
		GlState.pushMatrix();
		// The body is drawn and hit-tested in coordinates shifted by position, and pointerWithin
		// is recomputed against the body's own size.
		GlState.translate( this.position.getX() , this.position.getY() , 0 );
		
		Vector2f localized = mouseAbsolute.subtract( this.position );
		
		this.body.handleEvent(localized.isBetween(Vector2f.ZERO, this.body.context), localized);
		
		GlState.popMatrix();
	}

	@Override
	public void handleEventWithData(boolean pointerWithin, Vector2f mouseAbsolute, Event eventData) {
		// Shifts the mouse the same way as handleEvent, with no matrix push.
		Vector2f localized = mouseAbsolute.subtract( this.position );
		this.body.handleEventWithData(localized.isBetween(Vector2f.ZERO, this.body.context), localized, eventData);
	}

	@Override
	public void onUpdate() {
		if(header != null)
			this.header.onUpdate();
		if(body != null)
			this.body.onUpdate();
	}
}
