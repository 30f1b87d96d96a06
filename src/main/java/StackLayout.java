/*
 * Stacks children along the direction vector taken from the alignment, first measuring them in
 * init and then walking them in the same order for drawing and events. init adds each child's size
 * and the gaps into context, widens any axis with a zero direction component to the largest child,
 * and collects cursor, the start translation needed for negative directions. handleEvent
 * translates the GL matrix and moves the mouse by the gap and child size at each step.
 * handleEventWithData moves only the mouse. Both event paths use the child sizes and cursor from
 * the last init, so init must run first.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * A container where elements are stacked in the direction provided in the constructor. <br />
 * Handles renderer context translations.
 */
public class StackLayout extends InteractionBase {
	private final List<InteractionBase> children = new ArrayList<InteractionBase>();
	/**
	 * A zero component marks an axis the stack does not advance along.
	 */
	private final Vector2f childOffset;
	/**
	 * Direction scaled by the gap amount, e.g. offset (0,1) with gap 4 gives (0,4).
	 */
	private final Vector2f gap;
	private final boolean padFirst;
	private final boolean padLast;
	/**
	 * Start translation for negative directions, rebuilt on every init.
	 */
	private final MutableVector2f cursor = new MutableVector2f( 0 , 0 );
	
	public StackLayout(Alignment alignment, float gap, boolean padFirst, boolean padLast) {
		super(new MutableVector2f());
		this.childOffset = alignment.paddingOffset;
		this.gap = this.childOffset.scale(gap);
		this.padFirst = padFirst;
		this.padLast = padLast;
	}

	@Override
	public void init() {
		// Resetting both keeps repeated init calls from piling up sizes.
		this.context.setZero();
		cursor.setZero();
		
		boolean startPadded = false;
		
		for(InteractionBase child : children) {
			if(!startPadded) {
				if(padFirst) {
					this.context.addInPlace(this.gap);
					// A negative gap moves the start point by its magnitude.
					if(this.gap.getX() < 0)
						cursor.addX(Math.abs(this.gap.getX()));
					if(this.gap.getY() < 0)
						cursor.addY(Math.abs(this.gap.getY()));
				}
				startPadded = true;
			} else
				this.context.addInPlace(this.gap);
			
			child.init();
			
			// On a cross axis the stack is as wide as its widest child.
			if(this.childOffset.getX() == 0)
				this.context.maxX(child.context.getX());
			if(this.childOffset.getY() == 0)
				this.context.maxY(child.context.getY());
			
			// E.g. offset (-1,0) and child (50,20) give add (-50,0), so width grows by 50 and
			// cursor x by 50.
			Vector2f add = child.context.multiply(this.childOffset);
			this.context.addInPlace(add.abs());
			if(add.getX() < 0)
				cursor.addX(Math.abs(add.getX()));
			if(add.getY() < 0)
				cursor.addY(Math.abs(add.getY()));
		}
		
		// Adds only to the size; no child follows the trailing gap.
		if(padLast)
			this.context.addInPlace(this.gap);
	}

	@Override
	public void handleEvent(boolean pointerWithin, Vector2f mousePos) {
		// Returning before the push leaves the matrix untouched.
		if(this.children.isEmpty())
			return;
		
		GlState.pushMatrix();
		GlState.translate(cursor.getX() , cursor.getY(), 0);
		
		boolean startPadded = false;
		
		MutableVector2f mutableMousePos = mousePos.mutableCopy();
		for(InteractionBase child : children) {
			if(!startPadded) {
				if(padFirst) {
					GlState.translate(this.gap.getX() , this.gap.getY(), 0);
					mutableMousePos.subtractInPlace(this.gap);
				}
				startPadded = true;
			} else {
				GlState.translate(this.gap.getX() , this.gap.getY(), 0);
				mutableMousePos.subtractInPlace(this.gap);
			}
			Vector2f add = child.context.multiply(this.childOffset);
			
			child.handleEvent(mutableMousePos.isBetween(Vector2f.ZERO, child.context), mutableMousePos);
			
			// Advances past the child only after it has handled the event at its own origin.
			mutableMousePos.subtractInPlace(add);
			GlState.translate(add.getX() , add.getY(), 0);
		}
		
		GlState.popMatrix();
	}
	
	/**
	 * Adds a child that this object will contain.
	 */
	public void addChild(InteractionBase child) {
		// The child is measured only at the next init.
		this.children.add(child);
	}

	@Override
	public void handleEventWithData(boolean pointerWithin, Vector2f mousePos, Event event) {
		// Must mirror handleEvent's gap order so that clicks land on the child that was drawn
		// there.
		boolean startPadded = false;
		MutableVector2f mutableMousePos = mousePos.mutableCopy();
		for(InteractionBase child : children) {
			if(!startPadded) {
				if(padFirst)
					mutableMousePos.subtractInPlace(this.gap);
				startPadded = true;
			} else
				mutableMousePos.subtractInPlace(this.gap);
			
			Vector2f add = child.context.multiply(this.childOffset);
			child.handleEventWithData(mutableMousePos.isBetween(Vector2f.ZERO, child.context), mutableMousePos, event);
			mutableMousePos.subtractInPlace(add);
		}
	}

	@Override
	public void onUpdate() {
		// Updates follow insertion order.
		for(InteractionBase child : children)
			child.onUpdate();
	}
}
