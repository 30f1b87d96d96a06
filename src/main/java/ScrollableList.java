import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Mouse;

/**
 * A series of rows of packed interactions which the user
 * can scroll through.
 */
public class ScrollableList extends DefaultInteraction{
	public static final float SCROLLBAR_WIDTH = 5;
	public static final float THUMB_HEIGHT = 30;
	List<DefaultInteraction> items = new ArrayList<DefaultInteraction>();
	int scrollOffset;
	float scrollbarGap = 0;
	float rowGap = 0;
	int visibleCount;
	boolean dragging = false;
	
	public ScrollableList(float scrollbarGap, float rowGap, int visibleCount) {
		this.scrollbarGap = scrollbarGap;
		this.rowGap = rowGap;
		this.visibleCount = visibleCount;
	}

	/**
	 * Computes the height of a row.
     */
	public float computeRowHeight() {
		return (this.context.getY() - rowGap*(visibleCount - 1))/ visibleCount;
	}

	/**
	 * Sets up row sizing.
     */
	@Override
	public void init() {
		if(!Mouse.isButtonDown(0))
			dragging = false;
		
		for(DefaultInteraction item : items) {
			if(needsScrollbar()){
				item.dispatch(new Vector2f(
						this.context.getX() - SCROLLBAR_WIDTH - this.scrollbarGap ,
						this.computeRowHeight()
						));
			}else{
				item.dispatch(new Vector2f(
						this.context.getX() ,
						this.computeRowHeight()
						));
			}
			item.init();
		}
	}

	/**
	 * Renders the scrollbar and each of the items.
	 * @param pointerWithin - Whether the mouse is over the list
	 * @param mouseAbsolute - The mouse position as if there is only instance of this matrix context in the entire game window
     */
	@Override
	public void handleEvent(boolean pointerWithin, Vector2f mouseAbsolute) {
		
		if(this.dragging) {
			float mouseF = mouseAbsolute.getY();
			if(mouseF < THUMB_HEIGHT/2)
				scrollOffset = 0;
			else if(mouseF > this.context.getY() - THUMB_HEIGHT/2)
				scrollOffset = getMaxScroll();
			else {
				float ratio = (mouseF-THUMB_HEIGHT/2)/(this.context.getY() - THUMB_HEIGHT);
				scrollOffset = (int)(getMaxScroll() * ratio);
			}
		}
		
		clampScroll();
		
		if(needsScrollbar()) {
			BaseComponent.drawRect((int)(this.context.getX()-SCROLLBAR_WIDTH), 0, (int)(this.context.getX()), (int)(this.context.getY()), 0x55000000);
			
			float percentage = (float)scrollOffset / getMaxScroll();
			float thumbY = (this.context.getY() - THUMB_HEIGHT) * (percentage);
			boolean hover = mouseAbsolute.isBetween(
					new Vector2f(this.context.getX()-SCROLLBAR_WIDTH, thumbY) , 
					new Vector2f(this.context.getX() , thumbY + THUMB_HEIGHT)
					);
			if(this.dragging)
				hover = !hover;
			
			BaseComponent.drawRect((int)(this.context.getX()-SCROLLBAR_WIDTH), (int)(thumbY), (int)(this.context.getX()), (int)(thumbY + THUMB_HEIGHT), hover ? 0x7fffffff : 0x80000000);
		}
		
		// offset mouse
		final int offset = scrollOffset;
		boolean first = true;
		MutableVector2f mouse = mouseAbsolute.mutableCopy();
		GlState.pushMatrix();
		for(int i = offset; i < offset+visibleCount; i++) {
			if(first) 
				first = false;
			else {
				GlState.translate(0 , rowGap, 0);
				mouse.subtractXY( 0 , rowGap );
			}
			
			if(items.size() <= i)
				break;
			
			DefaultInteraction item = items.get(i);
			item.handleEvent(mouse.isBetween( Vector2f.ZERO , item.context ), mouse);
			mouse.subtractXY( 0 , item.context.getY() );
			GlState.translate(0 , item.context.getY(), 0);
		}
		
		if(!needsScrollbar() && items.size() < this.visibleCount) {
			final int drawStart = this.visibleCount - items.size();
			final int drawHeight = (int) (drawStart * this.computeRowHeight() + (drawStart-1)*rowGap);
			BaseComponent.drawRect(
					0 ,
					0 ,
					(int) this.context.getX() ,
					drawHeight, 
					0x80000000);
		}
		
		GlState.popMatrix();
	}

	/**
	 * Returns the maximum scroll offset of the list.
     */
	public int getMaxScroll() {
		return Math.max( 0 , items.size() - visibleCount );
	}

	/**
	 * Checks if the list needs a scrollbar to be displayed.
     */
	public boolean needsScrollbar() {
		return items.size() > visibleCount;
	}

	/**
	 * Clamps the scroll offset of the list.
	 */
	public void clampScroll() {
		this.scrollOffset = MathUtil.clamp(scrollOffset, 0 , getMaxScroll());		
	}

	/**
	 * Handles mouse clicks and dragging of the scrollbar.
	 * @param pointerWithin - Whether the mouse is over the list
	 * @param mousePos - Local position of the mouse
	 * @param eventData - The information about the particular mouse event
     */
	@Override
	public void handleEventWithData(boolean pointerWithin, Vector2f mousePos, Event eventData) {
		clampScroll();
		
		if(pointerWithin) {
			if(eventData instanceof AmountEvent) {
				AmountEvent amountEvent = (AmountEvent) eventData;
				if(amountEvent.amount < 0)
					scrollOffset += 1;
				else
					scrollOffset -= 1;
			}
			
			clampScroll();
		}
		
		if(needsScrollbar()) {
			float percentage = (float)scrollOffset / getMaxScroll();
			float thumbY = (this.context.getY() - THUMB_HEIGHT) * (percentage);
			
			if(mousePos.isBetween(
					new Vector2f(this.context.getX()-SCROLLBAR_WIDTH, thumbY) , 
					new Vector2f(this.context.getX() , thumbY + THUMB_HEIGHT)
					) && eventData instanceof ClickEvent
					&& ((ClickEvent)eventData).index == 0) {
				this.dragging = true;
				return;
			}
		}
		
		
		// offset mouse
		final int offset = scrollOffset;
		boolean first = true;
		MutableVector2f mouse = mousePos.mutableCopy();
		for(int i = offset; i < offset+visibleCount; i++) {
			if(first)
				first = false;
			else {
				mouse.subtractXY( 0 , rowGap );
			}
			
			if(items.size() <= i)
				break;
			
			DefaultInteraction item = items.get(i);
			item.handleEventWithData(mouse.isBetween( Vector2f.ZERO , item.context ), mouse , eventData);
			mouse.subtractXY( 0 , item.context.getY() );
		}
		
	}
	
	/**
	 * Sets all of the items within this object.
	 */
	public void setItems(List<DefaultInteraction> items) {
		this.items.clear();
		this.items.addAll(items);
		clampScroll();
	}
	
	/**
	 * Removes all items from this object.
	 */
	public void clearItems() {
		this.items.clear();
		clampScroll();
	}
	
	/**
	 * Adds an item to the end of this list.
	 */
	public void addItem(DefaultInteraction item) {
		this.items.add(item);
	}
	
	@Override
	public void onUpdate() {
		for(DefaultInteraction item : items) {
			item.onUpdate();
		}
	}
}
